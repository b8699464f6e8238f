package ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import model.Board;
import model.ChessEvent;
import model.Move;
import model.MoveValidation;
import model.PlayerClock;

/**
 * The minimax algorithm used to make the move decision calls the guts of the
 * algorithm to form a tree of the game outcomes to discover which move
 * provides the most success for the current turn
 */
public class Minimax implements Observer
{
	/**
	 * Stores the current best move of the algorithm
	 */
	private Move bestMove;
	
	/**
	 * The current board being used with minimax
	 */
	private Board board;
	
	/**
	 * Returns the best white move when true, black move when false
	 */
	private boolean isWhite;
	
	/**
	 * The timer clock used by minimax
	 */
	private PlayerClock clock;
	
	/**
	 * Saves whether the thread ran out of time to play
	 */
	private boolean returned;
	
	/**
	 * Initializes Minimax with the provided information
	 * @param isWhite - whether playing for white
	 * @param board - the current board situation
	 * @param seconds - the seconds the move tree generating process should be allowed
	 */
	public Minimax(boolean isWhite, Board board, int seconds)
	{
		this.board = board;
		this.isWhite = isWhite;
		bestMove = null;
		this.clock = new PlayerClock(seconds);
		this.clock.addObserver(this);
		returned = false;
	}
	
	/**
	 * Gets the best move according to the minimax algorithm
	 * @return the best move found before the search ended
	 */
	public Move getBestMove()
	{
		clock.start();
		
		bestMove = null;
		// This local shadows the field of the same name; the field holds the move returned when
		// time runs out, and the local holds the best move of the depth in progress.
		Move bestMove = null;
		int bestHeuristic = -1;
		Set<Move> originalMoves = MoveValidation.getValidMoves(isWhite, board, board.isAntiKingGame());

		// Making sure this isn't the one valid move
		if (originalMoves.size() == 1)
		{
			for (Move m : originalMoves)
			{
				// With a single legal move there is nothing to search, so it is returned without
				// building the tree.
				return m;
			}
		}
		
		Set<Move> possibleMoves = MoveValidation.getValidMoves(isWhite, board, board.isAntiKingGame());
		for (Move m : originalMoves)
		{
			// Seeds the field with some legal move, so that a timeout before the first depth
			// completes still returns a move.
			this.bestMove = m;
			break;
		}
		// Each key is a move sequence starting from the current board, and each value holds the
		// replies that are legal after it; the first element of a key is always one of my moves.
		Map<List<Move>,Set<Move>> moveMap = new HashMap<List<Move>,Set<Move>>(); // A map with the most recent move and future moves
		Map<List<Move>,Set<Move>> masterMap = new HashMap<List<Move>,Set<Move>>(); // A map with most recent move and future moves for all tested moves
		
		int temph;
		Board newBoard;
		
		// Adding all the possible moves to moveMap and doing the first iteration of the hueristic check
		
		for (Move move : originalMoves)
		{
			newBoard = null;
			// Copies the board through its string form so that applying the move never changes the
			// shared board.
			try {newBoard = new Board(board.toString(), board.isAntiKingGame());} catch (Exception e){}
			
			MoveValidation.applyMove(move, newBoard);
			temph = BoardHeuristic.getHeuristic(isWhite, newBoard);
			
			// A score of 0 means the move ends the game in my favour, so it is taken without a
			// deeper search.
			if (temph == 0) 
			{	
				// a winning position ends the search right away
				return move;
			}
			
			possibleMoves = MoveValidation.getValidMoves(!isWhite, newBoard, newBoard.isAntiKingGame());
			List<Move> newLst = new ArrayList<Move>();
			newLst.add(move);
			
			moveMap.put(newLst, possibleMoves);
		}
		
		int loopHeuristic;
		
		// NORMAL OPERATION Looping through board searching level by level, checking hueristic values, and making sure stopping conditions apply
		
		for (int i = 0; i < 5; i ++)
		{
			if (returned)
			{
				return this.bestMove;
			}
			for (List<Move> lst : moveMap.keySet()) // For all possible moves
			{
				if (returned)
				{
					return this.bestMove;
				}
				newBoard = null;
				// Every sequence is replayed from a fresh copy of the root board, because no board
				// is stored for any node.
				try {newBoard = new Board(board.toString(), board.isAntiKingGame());} catch (Exception e){}
				// Apply all the moves in this list to the newBoard
				for (Move m : lst)
				{
					MoveValidation.applyMove(m, newBoard);
				}
	
				// Applying each of the valid opposing team moves to the new board
				loopHeuristic = -1;
				
				for (Move move : moveMap.get(lst))
				{
					if (returned)
					{
						return this.bestMove;
					}
					List<Move> updated = new ArrayList<Move>();
					for (Move m : lst) 
					{
						updated.add(m);
					}
					updated.add(move);
					
					Board testBoard = null;
					try {testBoard = new Board(newBoard.toString(), board.isAntiKingGame());} catch (Exception e){}
					
					MoveValidation.applyMove(move, testBoard);
					possibleMoves = MoveValidation.getValidMoves(isWhite, testBoard, testBoard.isAntiKingGame());
					
					// Check to see if we get cornered
					temph = BoardHeuristic.getHeuristic(isWhite, testBoard);
					
					// The worst outcome over the opponent's replies is kept, since higher scores
					// are worse for me.
					if (loopHeuristic < 0)
					{
						loopHeuristic = temph;
					}
					else if (temph > loopHeuristic)
					{
						loopHeuristic = temph;
					}
					masterMap.put(updated, possibleMoves);
				} // End making future moves
				
				if (loopHeuristic == 0)
				{
					// Even the opponent's best reply leaves me winning, so the first move of this
					// line is played at once.
					return lst.get(0);
				}
				
				// Check to see if we need to eliminate any branches because they lead to a sure loss
				if (loopHeuristic == 100)
				{
					// Prunes every sequence recorded so far that starts with this losing line, so
					// it is not searched further.
					List<List<Move>> toRemove = new ArrayList<List<Move>>();
					for (List<Move> sofar : masterMap.keySet())
					{
						boolean remove = true;
						for (int j = 0; j < lst.size(); j ++)
						{
							if (!sofar.get(j).equals(lst.get(j)))
							{
								remove = false;
								break;
							}
						}
						if (remove)
						{
							toRemove.add(sofar);
						}
					}
					// Removing elements from masterMap
					for (List<Move> removed: toRemove)
					{
						masterMap.remove(removed);
					}
				}
				if (bestHeuristic < 0)
				{
					bestHeuristic = loopHeuristic;
					bestMove = lst.get(0);
				}
				else if (bestHeuristic > loopHeuristic)
				{
					bestHeuristic = loopHeuristic;
					bestMove = lst.get(0);
				}
			}
			if (bestHeuristic == 100)
			{
				// If every branch leads to a loss, searching deeper cannot help, so the current
				// choice is returned.
				return bestMove;
			}
			
			this.bestMove = bestMove;
			
			// The finished level becomes the frontier of the next step, and the new map starts
			// empty.
			moveMap = masterMap;
			
			masterMap = new HashMap<List<Move>,Set<Move>>();
			
			bestHeuristic = -1;
			
			for (List<Move> lst : moveMap.keySet()) // For all possible moves
			{
				if (returned)
				{
					return this.bestMove;
				}
				newBoard = null;
				try {newBoard = new Board(board.toString(), board.isAntiKingGame());} catch (Exception e){}
				
				// Apply all the moves in this list to the newBoard
	
				for (Move m : lst)
				{
					MoveValidation.applyMove(m, newBoard);
				}
	
				// Applying each of the valid moves to the new board
				loopHeuristic = -1;
				
				for (Move move : moveMap.get(lst))
				{
					if (returned)
					{
						return this.bestMove;
					}
					List<Move> updated = new ArrayList<Move>();
					for (Move m : lst) 
					{
						updated.add(m);
					}
					updated.add(move);
					
					Board testBoard = null;
					try {testBoard = new Board(newBoard.toString(), newBoard.isAntiKingGame());} catch (Exception e){}
					
					MoveValidation.applyMove(move, testBoard);
					possibleMoves = MoveValidation.getValidMoves(!isWhite, testBoard, testBoard.isAntiKingGame());
					
					// Check for stopping conditions
					
					if (loopHeuristic == 0)
					{
						return lst.get(0);
					}
					
					// Check to see if we need to eliminate any branches because they lead to a sure loss
					if (loopHeuristic == 100)
					{
						List<List<Move>> toRemove = new ArrayList<List<Move>>();
						for (List<Move> sofar : masterMap.keySet())
						{
							boolean remove = true;
							for (int j = 0; j < lst.size(); j ++)
							{
								if (!sofar.get(j).equals(lst.get(j)))
								{
									remove = false;
									break;
								}
							}
							if (remove)
							{
								toRemove.add(sofar);
							}
						}
						// Removing elements from masterMap
						for (List<Move> removed: toRemove)
						{
							masterMap.remove(removed);
						}
						
					}
					
					temph = BoardHeuristic.getHeuristic(isWhite, testBoard);
					
					// For my replies the best, lowest score is kept.
					if (loopHeuristic < 0)
					{
						loopHeuristic = temph;
					}
					else if (temph < loopHeuristic)
					{
						loopHeuristic = temph;
					}
					masterMap.put(updated, possibleMoves);
				} // End making future moves
				
	
	
				if (bestHeuristic < 0)
				{
					bestHeuristic = loopHeuristic;
					bestMove = lst.get(0);
				}
				else if (bestHeuristic > loopHeuristic)
				{
					bestHeuristic = loopHeuristic;
					bestMove = lst.get(0);
				}
			}
			
			if (bestHeuristic == 100)
			{
				return bestMove;
			}
			this.bestMove = bestMove;
			
			moveMap = masterMap;
			
			masterMap = new HashMap<List<Move>,Set<Move>>();
			
			bestHeuristic = -1;
		}
		
		return this.bestMove;
	}
	/**
	 * If the clock has no seconds left, end minimax calculation
	 * @param o the observed clock
	 * @param arg the event sent by the clock
	 */
	public void update(Observable o, Object arg) {
		
		// Only clock ticks are handled, and the search stops only when the count reaches exactly
		// zero.
		if (arg != ChessEvent.TIMER_TICKED)
		{
			return;
		}
		
		if (clock.getSecondsLeft() == 0)
		{
			returned = true;
		}
	}
}
