package controller;

import java.util.Iterator;

import model.Board;
import model.Game;
import model.InvalidMoveStringException;
import model.Move;
import model.MoveHistoryObject;
import model.Piece;

/**
 * The MachinePlayerRun class is used so that the MachinePlayer can "move" independently, allowing what it needs to 
 * do to be completed independent of the main class
 */
public class MachinePlayerRun implements Runnable 
{

	/**
	 * The turn of the MachinePlayer (T for white false for black)
	 */
	private boolean isWhite;
	
	/**
	 * The Game this Player is a part of
	 */
    private Game g;
    
    private MachinePlayer player;
    
    private Board board;
	
	/**
	 * Constructor for MachinePlayerRun that stores the player/game locally 
	 * @param g the game being played
	 * @param isWhite whether the player plays white
	 * @param player the player making the move
	 * @param board the player's board
	 */
	public MachinePlayerRun(Game g, boolean isWhite, MachinePlayer player, Board board)
	{
		this.g = g;
		this.isWhite = isWhite;
		this.player = player;
		this.board = board;
	}
	
	/**
	 * The run class takes the game data and passes it to the actual MachinePlayer's 
	 * move making function to make the move
	 */
	public void run()
	{
		
		if (g.isWhiteTurn() == isWhite)
		{
			String opponentMove = "";
			Move oppoMove = null;
			// Walks the history to its end, keeping only the most recent move.
			Iterator<MoveHistoryObject> i = g.getMoveHistory();
			while(i.hasNext())
			{
				oppoMove = i.next().getMove();
				opponentMove = oppoMove.toString();
			}
			
			String myMove;
			
			if (oppoMove == null)
			{
				myMove = player.makeMove(opponentMove, g.getSecondsLeft(isWhite) * 1000, g.getSecondsLeft(!isWhite) * 1000);
			}
			// After its own move the from-square on the player's board is empty, so the last move
			// was its own and is not replayed.
			else if (board.getPiece(oppoMove.getFromSquare()).equals(Piece.getEmptyPiece()))
			{
				myMove = player.makeMove("", g.getSecondsLeft(isWhite) * 1000, g.getSecondsLeft(!isWhite) * 1000);
			}
			else
			{
				myMove = player.makeMove(opponentMove, g.getSecondsLeft(isWhite) * 1000, g.getSecondsLeft(!isWhite) * 1000);
			}
			
			try
			{
				player.makeMove(Move.makeMove(myMove));
			}
			catch(InvalidMoveStringException e)
			{
				// should never happen
				return;
			}
		}
		
	}
	
}
