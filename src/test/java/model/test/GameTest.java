package model.test;

import junit.framework.TestCase;

import model.Game;
import model.Move;
import model.PieceType;

/**
 * Rules of Game that the interfaces rest on: who loses on time, and what a move captures.
 */
public class GameTest extends TestCase {

	/**
	 * The owner of the clock that ran out loses, although the turn has already passed when the
	 * mover's clock is stopped.
	 */
	public void testTimeOutLoserOwnsExpiredClock() throws Exception {
		// The last two arguments are the clocks. White's is the short one here, so white is the
		// side that runs out.
		Game g = new Game(false, 1, 100);
		g.startGame();
		g.makeMove(Move.makeMove("e2-e4"));
		assertTrue(g.isTimeExpired());
		assertTrue(g.isWhiteLost());

		// Black's clock is now the short one, and it runs out on black's own move, after which the
		// turn has already passed to white.
		g = new Game(false, 100, 1);
		g.startGame();
		g.makeMove(Move.makeMove("e2-e4"));
		g.makeMove(Move.makeMove("e7-e5"));
		assertTrue(g.isTimeExpired());
		assertFalse(g.isWhiteLost());
	}

	/**
	 * A piece other than a pawn that lands on an en passant marker captures nothing; a pawn that
	 * takes en passant captures the pawn beside it.
	 */
	public void testCaptureOnPassantMarker() throws Exception {
		Game g = new Game(false);
		g.makeMove(Move.makeMove("e2-e3"));
		g.makeMove(Move.makeMove("a7-a5"));
		// The bishop lands on a6, the marker square that black's two-step from a7 left behind.
		assertTrue(g.makeMove(Move.makeMove("f1-a6")));
		assertEquals(PieceType.EMPTY, g.getLastMove().getCapturedPiece().getType());

		g = new Game(false);
		g.makeMove(Move.makeMove("e2-e4"));
		g.makeMove(Move.makeMove("h7-h6"));
		g.makeMove(Move.makeMove("e4-e5"));
		g.makeMove(Move.makeMove("d7-d5"));
		// e5 takes d6 en passant, so the captured piece is the pawn on d5, not the marker on the
		// destination.
		assertTrue(g.makeMove(Move.makeMove("e5-d6")));
		assertEquals(PieceType.PAWN, g.getLastMove().getCapturedPiece().getType());
		assertEquals("d5", g.getLastMove().getCapturedSquare().toString());
	}
}
