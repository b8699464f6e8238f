package controller;

import java.util.Observable;
import java.util.Observer;

import model.Move;

/**
 * The abstract version of a Player
 */
public abstract class Player extends Observable implements Observer
{
   
	/**
	 * Gives the Player permission to make their move
	 * @return whether the move was made
	 */
	public abstract boolean makeMove(Move m);
	
	/**
	 * Returns true when the player plays white.
	 */
	public abstract boolean isWhite();

	public abstract String getName();
}
