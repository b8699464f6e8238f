/*
 * JUnit 3 tests for Board, covering the opening layout for both constructor flags, the
 * comma-separated string form, the string constructor that reads that form back, and the two ways
 * of changing a square. Squares are built as Square(rank, file), both running 1 to 8, so Square(1,
 * 1) is a1 and Square(6, 4) is d6, as the expected text in testBoardToString shows. Each test
 * builds its own Board, so no state is shared between tests. Within a test the checks are chained,
 * so only the first failing group is reported.
 */
package model.test;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import model.Board;
import model.Move;
import model.Piece;
import model.Square;

/**
 * JUnit 3 finds each public method whose name starts with test by reflection and runs it on a
 * fresh instance.
 */
public class BoardTest extends TestCase {

	//===================================	Constructor/setUp Tests

	public BoardTest(String name) {
		// The name goes to TestCase, which uses it to pick the test method to run.
		super(name);
	}

	/**
	 * Left empty because every test creates the Board it needs.
	 */
	protected void setUp() {

	}

	/**
	 * Checks Board(false). All 64 squares must be present. Rank 1 must hold the white back row in
	 * rook, knight, bishop, queen, king, bishop, knight, rook order, and rank 2 must hold white
	 * pawns. Ranks 8 and 7 mirror this for black, and ranks 3 to 6 must be empty.
	 */
	public void testLegalValues1() {
		Board b = null;
		try {
			// Any exception from the constructor is reported as a failure with a message rather
			// than as an error.
			b = new Board(false);
		} catch (Exception e) {
			fail("Didn't allow a legal board to be created.");
			return;
		}

		// Builds the expected 64 squares and compares them as sets, so the order of getSquares
		// does not matter, but no square may be missing or extra.
		Set<Square> squareset = new HashSet<Square>();
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				squareset.add(new Square(i, j));
			}
		}
		// The else-if chain means one failure message at most: square set first, then white
		// pieces, then black, then the empty middle.
		if (!squareset.equals(b.getSquares())) {
			fail("The initial board setup does not contain the correct Squares.");
		} else if (!(b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen())
				&& b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing())
				&& b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn()))) {
			fail("White pieces on the board were not setup correctly.");
		} else if (!(b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen())
				&& b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing())
				&& b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn()))) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			for (int i = 3; i < 7; i++) {			//empty squares in the middle
				for (int j = 1; j < 9; j++) {
					// getPiece must return a non-null empty piece for these 32 squares, since
					// equals is called on its result.
					if (!b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}

		}
	}

	/**
	 * Same checks as testLegalValues1, but for Board(true). The white group also requires a white
	 * antiking on d6 (Square(6, 4)), and the black group requires a black antiking on d3
	 * (Square(3, 4)).
	 */
	public void testLegalValues2() {
		Board b = null;
		try {
			b = new Board(true);
		} catch (Exception e) {
			fail("Didn't allow a legal board to be created.");
			return;
		}

		Set<Square> squareset = new HashSet<Square>();
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				squareset.add(new Square(i, j));
			}
		}
		// The true flag must not change the set of squares; only their contents differ.
		if (!squareset.equals(b.getSquares())) {
			fail("The initial board setup does not contain the correct Squares.");
		} else if (!(b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen())
				&& b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing())
				&& b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(6, 4)).equals(Piece.getWhiteAntiKing()))) {
			fail("White pieces on the board were not setup correctly.");
		} else if (!(b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen())
				&& b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing())
				&& b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(3, 4)).equals(Piece.getBlackAntiKing()))) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			for (int i = 3; i < 7; i++) {			//empty squares in the middle
				for (int j = 1; j < 9; j++) {
					// Both antiking squares fall inside ranks 3 to 6, so they are exempt from the
					// emptiness check. For example, i = 6 and j = 4 passes through the second
					// clause even though that square holds a piece.
					if (!(b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())
							|| new Square(i, j).equals(new Square(6, 4))
							|| new Square(i, j).equals(new Square(3, 4)))) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}

		}
	}

	//=====================	toString() Tests

	public void testBoardToString() {
		// The expected text lists only occupied squares. Each entry is file letter, rank digit,
		// colour and piece name, joined by hyphens, with entries separated by commas and no
		// trailing comma. Entries run by rank and then by file, which is why d3-black-antiking
		// comes before d6-white-antiking.
		Board b = new Board(true);
		if (!b.toString().equals("a1-white-rook,b1-white-knight,c1-white-bishop,d1-white-queen,e1-white-king,"
				+ "f1-white-bishop,g1-white-knight,h1-white-rook,a2-white-pawn,b2-white-pawn,c2-white-pawn,d2-white-pawn,"
				+ "e2-white-pawn,f2-white-pawn,g2-white-pawn,h2-white-pawn,d3-black-antiking,d6-white-antiking,a7-black-pawn,"
				+ "b7-black-pawn,c7-black-pawn,d7-black-pawn,e7-black-pawn,f7-black-pawn,g7-black-pawn,h7-black-pawn,"
				+ "a8-black-rook,b8-black-knight,c8-black-bishop,d8-black-queen,e8-black-king,f8-black-bishop,"
				+ "g8-black-knight,h8-black-rook")) {
			fail("The toString method failed to provide a correct string representation.");
		}
	}

	//=====================	String Constructor Tests

	public void testBoardFromString01() {
		// Round trip: a default board's toString output is fed to the string constructor with the
		// same flag, and the result must match the layout checked in testLegalValues1.
		Board b = null;
		try {
			String s = new Board(false).toString();
			b = new Board (s, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}

		// The square set is not compared here; only piece placement and the empty middle are
		// checked after parsing.
		if (!(b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen())
				&& b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing())
				&& b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn()))) {
			fail("White pieces on the board were not setup correctly.");
		} else if (!(b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen())
				&& b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing())
				&& b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn()))) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			for (int i = 3; i < 7; i++) {			//empty squares in the middle
				for (int j = 1; j < 9; j++) {
					if (!b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}

		}
	}

	public void testBoardFromString02() {
		Board b = null;
		try {
			// Round trip with the true flag on both sides, so the antikings written as d3 and d6
			// must come back at Square(3, 4) and Square(6, 4).
			String s = new Board(true).toString();
			b = new Board (s, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}

		if (!(b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen())
				&& b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing())
				&& b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop())
				&& b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight())
				&& b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook())
				&& b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(6, 4)).equals(Piece.getWhiteAntiKing()))) {
			fail("White pieces on the board were not setup correctly.");
		} else if (!(b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen())
				&& b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing())
				&& b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop())
				&& b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight())
				&& b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook())
				&& b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn())
				&& b.getPiece(new Square(3, 4)).equals(Piece.getBlackAntiKing()))) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			for (int i = 3; i < 7; i++) {			//empty squares in the middle
				for (int j = 1; j < 9; j++) {
					// Same exemption as in testLegalValues2, because the parsed board must keep
					// both antikings in the middle ranks.
					if (!(b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())
							|| new Square(i, j).equals(new Square(6, 4))
							|| new Square(i, j).equals(new Square(3, 4)))) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}

		}
	}

	public void testBoardFromString03() {
		// Passes only if the string constructor throws some Exception for text outside the
		// square-colour-piece form. The return in the catch skips the fail below.
		try {
			new Board ("wrong type", false);
		} catch (Exception e) {
			//good
			return;
		}
		fail("A new board based on an invalid string was returned.");
	}

	//====================	movePiece() Tests

	public void testMovePiece() {
		// Moves the c2 white pawn to d3 and the b7 black pawn to h6. The second is not a legal
		// pawn move, so the test expects movePiece to relocate pieces without applying chess
		// rules.
		Board b = new Board(false);
		Move m = new Move(new Square(2, 3), new Square(3, 4));
		Move m2 = new Move(new Square(7, 2), new Square(6, 8));
		b.movePiece(m);
		b.movePiece(m2);

		// Three ordered checks follow: both origins are now empty, both destinations hold the
		// moved pawns, and both pawns report hasMoved().
		if (!b.getPiece(new Square(2, 3)).equals(Piece.getEmptyPiece())
				|| !b.getPiece(new Square(7, 2)).equals(Piece.getEmptyPiece())) {
			fail("An empty piece was not placed in the moved piece's place.");

		} else if (!(b.getPiece(new Square(3, 4)).equals(Piece.getWhitePawn())
				&& b.getPiece(new Square(6, 8)).equals(Piece.getBlackPawn()))) {
			fail("The pieces moved were not placed at the correct Square.");

		} else if (!(b.getPiece(new Square(3, 4)).hasMoved()
				&& b.getPiece(new Square(6, 8)).hasMoved())) {
			fail("The pieces were not set to moved status when moved.");
		}
	}

	//====================	replacePiece Tests

	public void testReplacePiece() {
		// Places a black bishop on e5 (Square(5, 5)), which is empty on the starting board. The
		// test then expects replacePiece to put it there and mark the placed piece as moved.
		Board b = new Board(false);
		Piece p = Piece.getBlackBishop();
		b.replacePiece(new Square(5, 5), p);

		if (!b.getPiece(new Square(5, 5)).equals(Piece.getBlackBishop())) {
			fail("The piece specified was not place on the correct Square.");
		} else if (!b.getPiece(new Square(5, 5)).hasMoved()) {
			fail("The piece placed did not have its moved status set when placed.");
		}
	}

}
