package controller;

import ai.Minimax;

import java.util.Observable;

import model.Board;
import model.ChessEvent;
import model.Game;
import model.Move;
import model.MoveValidation;
import model.PlayerClock;

import net.nortatra.ai.AiPlayer;

/**
 * The machine-controlled version of a Player
 */
public class MachinePlayer extends Player implements AiPlayer
{

	
	/**
	 * The turn of the MachinePlayer (T for white false for black)
	 */
	private boolean isWhite;
	
	/**
	 * The name of the player
	 */
	private String pName;
	
	/**
	 * The Board of this game to make heuristic calculations and make moves on
	 */
	private Board board;
	
	/**
	 * The clock to keep time on the minimax time usage
	 */
	private PlayerClock clock;
	
	/**
	 * The Game this Player is a part of
	 */
    private Game g;
    
    /**
     * Tells us whether it is a timed game
     */
    private boolean timed;
    
	
	/**
	 * Constructor for MachinePlayer that sets the values
	 * @param isWhite tells us whether the player is playing as white
	 * @param name tells us the Player's name
	 * @param antiking tells us whether the anti king rules are used
	 * @param timed tells us whether the game is timed
	 */
	public MachinePlayer(boolean isWhite, String name, boolean antiking, boolean timed)
	{
		
		this.isWhite = isWhite;
		pName = name;
		board = new Board(antiking);
		this.timed = timed;
		
	}
	
	/**
	 * allows the MachinePlayer to make a move and returns whether the move was made
	 */
	@Override
	public boolean makeMove(Move m) {
		if (g.makeMove(m))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public String getName() {

		return pName;
	}

	public String makeMove(String opponentMove, int timeLeft, int opponentTimeLeft)
	{
		
		// timeLeft is in milliseconds, as getMove passes it; the clock counts seconds.
		clock = new PlayerClock(timeLeft / 1000);
		clock.addObserver(this);
		clock.start();
		
		// An empty string means there is no opponent move to replay, as at the start of the game.
		if (!opponentMove.equals(""))
		{
			Move move = null;
			try 
			{
				move = Move.makeMove(opponentMove);
			} 
			catch (Exception e) 
			{
			}
			MoveValidation.applyMove(move, board);
		}
		
		int secondsToUse;
		
		// Search time is set from the time left: 13 seconds in an untimed game, and in a timed
		// game 12, 8, 5, 5 or 1 seconds as the time falls.
		if (!this.timed)
		{
			secondsToUse = 13;
		}
		else if (clock.getSecondsLeft() > 120)
		{
			secondsToUse = 12;
		}
		else if (clock.getSecondsLeft() > 60)
		{
			secondsToUse = 8;
		}
		else if (clock.getSecondsLeft() > 30)
		{
			secondsToUse = 5;
		}
		else if (clock.getSecondsLeft() > 10)
		{
			secondsToUse = 5;
		}
		else
		{
			secondsToUse = 1;
		}
		
		Minimax newminimax = new Minimax(isWhite, board, secondsToUse);
		Move move = newminimax.getBestMove();
		// The chosen move is applied to the player's own board too, so it stays in step with the
		// game.
		MoveValidation.applyMove(move, board);
		
		return move.toString();
	}
	
	public void loadMakeMove(Move move)
	{
		MoveValidation.applyMove(move, board);
	}
	
	@Override
	public void update(Observable o, Object arg) 
	{
		if (!(o instanceof Game))
		{
			return;
		}
		
		g = (Game)o;
		
		if((arg == ChessEvent.TURN_CHANGED || arg == ChessEvent.GAME_STARTED || 
				arg == ChessEvent.GAME_LOADED) && g.isWhiteTurn() == this.isWhite())
		{
			// The search runs on its own thread, so the notifying thread is not blocked while the
			// move is found.
			MachinePlayerRun mpr = new MachinePlayerRun(g, isWhite, this, board);
    		new Thread(mpr).start();
		}
	}
	
	
	@Override
	public boolean isWhite() 
	{
		return this.isWhite;
	}
	
	public byte[] getPersistentState()
	{
		byte[] x = new byte[1];
		x[0] = 1;
		return x; 
	}

	public String getMove(String lastMove, long timeRemainingInMillis,
			long opponentTimeRemainingInMillis) 
	{
		// Millisecond counts are narrowed to int, which holds up to about 24 days before it
		// overflows.
		return makeMove(lastMove, (int)timeRemainingInMillis, (int)opponentTimeRemainingInMillis);
	}
}
