/*
 * JUnit 3 tests for MoveHistoryObject, which records a move, the side that made it, a time value,
 * and the captured piece and square. One test checks that each getter returns its constructor
 * argument; the other fixes the text format.
 */
package model.test;

import junit.framework.TestCase;

import model.Move;
import model.MoveHistoryObject;
import model.Piece;
import model.Square;

public class MoveHistoryObjectTest extends TestCase {

	//===================================	Constructor/setUp Tests

	public MoveHistoryObjectTest(String name) {
		super(name);
	}

	protected void setUp() {

	}

	public void testLegalValues1() {

		// A white case and a black case with different times; checkLegal supplies the same
		// captured piece and square to both.
		checkLegal(new Move(new Square(1, 4), new Square(2, 7)), true, 847463);
		checkLegal(new Move(new Square(1, 3), new Square(2, 3)), false, 200000);

	}

	protected void checkLegal (Move move, boolean isWhite, int time) {
		MoveHistoryObject m = null;
		try {
			// The captured piece is always a white queen on b1 (Square(1, 2)), so only move, side
			// and time vary.
			m = new MoveHistoryObject(move, isWhite, time, Piece.getWhiteQueen(), new Square(1,2));
		} catch (Exception ex) {
			fail ("Didn't allow legal (move, isWhite, time) of (" + move + ", " + isWhite + ", " + time + ", "
					+ Piece.getWhiteQueen() + ", " + new Square(1,2) + ")");
			return;
		}

		if (m.getIsWhite() != isWhite) {
			fail ("The isWhite field was set incorrectly.");
		} else if (!m.getMove().equals(move)) {
			fail ("The move given is not equal to the move set as this.move.");
		} else if (m.getTimeOccurred() != time) {
			fail ("The time this move occurred at was set incorrectly.");
		} else if (!m.getCapturedPiece().equals(Piece.getWhiteQueen())) {
			fail ("The piece captured was set incorrectly.");
		} else if (!m.getCapturedSquare().equals(new Square(1,2))) {
			fail ("The captured square was set incorrectly.");
		}
	}

	public void testToString() {
		Move m = new Move(new Square(1, 3), new Square(2, 4));
		Move m2 = new Move(new Square(3, 4), new Square(8, 8));

		MoveHistoryObject mho = new MoveHistoryObject(m, true, 200000, Piece.getBlackAntiKing(), new Square(3,4));
		MoveHistoryObject mho2 = new MoveHistoryObject(m2, false, 100000, Piece.getBlackAntiKing(), new Square(3,4));

		// The expected text has two spaces after the side name and shows the time as minutes and
		// seconds. For example, 200000 is 3333 * 60 + 20, giving 3333:20, and 100000 is 1666 * 60
		// + 40, giving 1666:40.
		if (!mho.toString().equals("White  moved c1-d2 at 3333:20")) {
			fail ("Invalid toString format returned for a white move.");
		} else if (!mho2.toString().equals("Black  moved d3-h8 at 1666:40")) {
			fail ("Invalid toString format returned for a black move.");
		}
	}

}
