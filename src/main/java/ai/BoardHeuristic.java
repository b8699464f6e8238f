package ai;

import model.Board;
import model.MoveValidation;
import model.Piece;
import model.Square;

/**
 * This class calculates a heuristic to assign to a board with respect to a player
 */
public class BoardHeuristic 
{
	/**
	 * To prevent objects from being instantiated
	 */
	private BoardHeuristic(){}
	
	/**
	 * Calculates the heuristic of the board provided and returns a value in the range from 0 to 100
	 * @param isWhite - the player
	 * @param board - the board
	 * @return the heuristic of the board provided
	 */
	public static int getHeuristic(boolean isWhite, Board board)
	{
		// Counts the player's own pieces, kings included; en passant markers and empty squares are
		// never counted.
		int heuristic = 0;
		int enemies = 0;
		
		// if the enemy has no moves and is in check
		if (MoveValidation.kingThreats(!isWhite, board).size() != 0 && 
				MoveValidation.getValidMoves(!isWhite, board, board.isAntiKingGame()).size() == 0)
		{
			// In this scale 0 is best for the player and 100 is worst, so a checkmated enemy gives
			// 0.
			return 0;
		}
		
		// if I have no moves and I am in check
		if (MoveValidation.kingThreats(isWhite, board).size() != 0 && 
				MoveValidation.getValidMoves(isWhite, board, board.isAntiKingGame()).size() == 0)
		{
			return 100;
		}
		
		for (Square sq : board.getSquares())
		{
			Piece piece = board.getPiece(sq);
			// A piece is counted as one of mine only if it is not an en passant marker or an empty
			// square.
			if (piece.isWhite() == isWhite && !piece.equals(Piece.getBlackPassant())
					&& !piece.equals(Piece.getEmptyPiece()) &&
					!piece.equals(Piece.getWhitePassant()))
			{
				heuristic++;
				continue;
			}
			if (piece.isWhite() != isWhite && !piece.equals(Piece.getBlackPassant())
					&& !piece.equals(Piece.getEmptyPiece()) &&
					!piece.equals(Piece.getWhitePassant()))
			{
				enemies++;
			}
		}
		if (!board.isAntiKingGame())
		{
			if (heuristic == 1)
			{
				// if I have only one piece left
				return 0;
			}
			if (enemies == 1)
			{
				// if the enemy has only one piece left
				return 100;
			}
			// Lower is better for the player, so losing own pieces lowers the score and losing
			// enemies raises it; the full opening board gives 16 + (16 - 16) = 16.
			return heuristic + (16 - enemies);
		}
		
		// anti king game
		
		if (heuristic == 3)
		{
			// if I have only one piece left besides the king and anti king
			return 0;
		}
		// Here the king and anti king are counted like any other piece, so 3 means one piece is
		// left besides them.
		if (enemies == 3)
		{
			// if the enemy has only one piece left besides the king and anti king
			return 100;
		}
		
		int threats = MoveValidation.antiKingThreats(isWhite, board).size();
		int enemythreats = MoveValidation.antiKingThreats(!isWhite, board).size();
		
		if (MoveValidation.getValidMoves(!isWhite, board, board.isAntiKingGame()).size() == 0 && 
				enemythreats == 0)
		{
			// if the enemy has no moves and its anti king is not threatened
			return 0;
		}
		
		if (MoveValidation.getValidMoves(isWhite, board, board.isAntiKingGame()).size() == 0 && 
				threats == 0)
		{
			// if I have no moves and my anti king is not threatened
			return 100;
		}
		
		// Each threat on my anti king lowers the score by one and each threat on the enemy's
		// raises it by one.
		return heuristic + (16 - enemies) - threats + enemythreats;
	}
}
