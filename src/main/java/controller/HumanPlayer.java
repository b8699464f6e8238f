package controller;

import java.util.Observable;

import model.ChessEvent;
import model.Game;
import model.Move;

/**
 * This class is the human version of the player
 */
public class HumanPlayer extends Player
{

	/**
	 * Tells whether the player is white
	 */
	private boolean isWhite;
	
	/**
	 * The name of the player
	 */
	private String pName;
    
	/**
	 * The Game this Player is a part of
	 */
    private Game g;
    
    /**
     * Constructor for the Player that sets the values
     * @param g is the Game to be associated with this
     * @param isWhite is the truth value for whether the player is playing as white
     * @param name is the name of the Player
     */
    public HumanPlayer(Game g, boolean isWhite, String name) {
    	
    	this.g = g;
    	this.isWhite = isWhite;
    	pName = name;
    }
    
    /**
     * Makes the move in the game, returns whether a move was made
     * @param move the move to make
     */
	@Override
	public boolean makeMove(Move move) {
		
		// The player does not check the move itself; validation is left to the game.
		if (g.makeMove(move))
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
    
	/**
	 * Observes the Game to update the Player
	 */
	@Override
	public void update(Observable o, Object arg) {
		
		// Only game events are handled; the game is captured from the first notice, because the
		// constructor's reference is replaced here.
		if (!(o instanceof Game))
		{
			return;
		}
		
		g = (Game)o;
		
		// Asks observers for a move only when the turn that starts is this player's own.
		if((arg == ChessEvent.TURN_CHANGED || arg == ChessEvent.GAME_STARTED || 
				arg == ChessEvent.GAME_LOADED) && g.isWhiteTurn() == this.isWhite)
		{
			super.setChanged();
			super.notifyObservers(ChessEvent.ASK_MOVE);
		}
	}
	
	@Override
	public boolean isWhite() {
		return this.isWhite;
	}

	@Override
	public String getName() {
		
		return pName;
	}


}
