/*
 * Checks the move rules in the model package by building boards from comma-separated
 * "square-colour-piece" strings and comparing what MoveValidation computes with sets built by
 * hand. The move-generation tests call getValidMoves for white and then for black, and compare
 * each whole result with a HashSet of Move objects. The threat tests do the same with kingThreats
 * and antiKingThreats. The board-changing tests call applyMove and read squares back with
 * getPiece, while the last two tests query getCapturedPiece and getCapturedSquare without applying
 * anything. Squares are written Square(rank, file) with file a as 1, so "d2" is Square(2, 4).
 */
package model.test;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import model.Board;
import model.Move;
import model.MoveValidation;
import model.Piece;
import model.Square;

/**
 * Extends JUnit 3's TestCase, so each public void method whose name starts with test runs as its
 * own case on a fresh instance.
 */
public class MoveValidationTest extends TestCase {

	/**
	 * JUnit 3 uses this name to pick which test method the instance runs, so it must be passed on
	 * to TestCase.
	 */
	public MoveValidationTest(String name) {
		super(name);
	}

	/**
	 * Sets up no shared fixture: every test builds its own Board from a string, so no state
	 * carries from one test to the next.
	 */
	protected void setUp() {

	}

	/**
	 * Every expected move here is a diagonal pawn capture: d2 and f2 both take on e3 and e6 takes
	 * d7, and black mirrors these. Free forward steps such as c5 to c6 or d4 to d3 are absent, so
	 * the test requires that only captures come back when a capture exists.
	 */
	public void testPawnMoves01() { // Check PAWN moves

		String boardString = "a1-black-pawn,b2-white-pawn,c2-black-pawn,d2-white-pawn,f2-white-pawn,b3-black-pawn," +
				"e3-black-pawn,d4-black-pawn,c5-white-pawn,e6-white-pawn,b7-black-pawn,"+
				"d7-black-pawn,f8-black-king,a8-white-pawn,g1-white-king";
		Board b;
		try {
			// Built with false, as is every board here that holds no antiking.
			b = new Board(boardString, false);
		}  catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			// fail always throws, so this return is never reached. The compiler cannot know that,
			// though, and without it would reject the later use of b as possibly unassigned.
			return;
		}

		// true asks for white's moves; the third argument stays false on boards without antikings.
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(2, 4), new Square(3, 5)));
		whiteMoves.add(new Move(new Square(2, 6), new Square(3, 5)));
		whiteMoves.add(new Move(new Square(6, 5), new Square(7, 4)));
		// Set equality works only if Move and Square compare by value, because the expected moves
		// are freshly built objects; the order in which moves were found does not matter.
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			// Black is checked only after white passes, so each test reports at most one failure
			// message.
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(3, 5), new Square(2, 6)));
			blackMoves.add(new Move(new Square(3, 5), new Square(2, 4)));
			blackMoves.add(new Move(new Square(7, 4), new Square(6, 5)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Both kings are walled in by their own pieces (a8 behind a7, b7 and b8; h1 behind h2, g1 and
	 * g2), so only pawn pushes remain. The a7 and b7 pawns are blocked by a8 and b8, and c3 is
	 * blocked by c4.
	 */
	public void testPawnMoves02() { // Check PAWN moves
		String boardString = "a2-white-pawn,b3-white-pawn,a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,g7-black-pawn," +
				"f6-black-pawn,h1-black-king,h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-white-pawn,c4-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		// (2,1) to (4,1) is a2 to a4: the double step from the starting rank, with a3 empty. The
		// b3 pawn, off its starting rank, gets only its single step.
		whiteMoves.add(new Move(new Square(2,1), new Square(3,1)));
		whiteMoves.add(new Move(new Square(2,1), new Square(4,1)));
		whiteMoves.add(new Move(new Square(3,2), new Square(4,2)));
		whiteMoves.add(new Move(new Square(4,3), new Square(5,3)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			// Black pawns move toward rank 1, so g7 (7,7) has g6 and g5, f6 only f5, and h2 and g2
			// stand against h1 and g1.
			blackMoves.add(new Move(new Square(7,7), new Square(6,7)));
			blackMoves.add(new Move(new Square(7,7), new Square(5,7)));
			blackMoves.add(new Move(new Square(6,6), new Square(5,6)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Uses the same walled-in kings. The bishops on a3 and b2 attack each other, and each side's
	 * only expected move is that capture, even though both bishops have free diagonals.
	 */
	public void testBishopMoves01() { // Check BISHOP moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king," +
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,b2-black-bishop,a3-white-bishop";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, false);
		Set<Move> whiteMoves = new HashSet<Move>();
		// (3,1) is a3 and (2,2) is b2, so this is the white bishop taking the black one.
		whiteMoves.add(new Move (new Square(3,1), new Square(2,2)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move (new Square(2,2), new Square(3,1)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The bishops on b3 and b2 share a file and cannot reach each other, so there is no capture
	 * and every quiet bishop move is listed. The f8 pawn keeps the f7 pawn from stepping forward,
	 * so the b3 bishop is white's only moving piece.
	 */
	public void testBishopMoves02() { // Check BISHOP moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king,"+
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,b2-black-bishop,b3-white-bishop,f7-white-pawn,f8-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		// From b3 the bishop reaches a2, c4 to e6, c2 to d1, and a4. The white pawn on f7 ends the
		// long diagonal, so e6 (6,5) is its last square on that line.
		whiteMoves.add(new Move(new Square(3,2), new Square(2,1)));
		whiteMoves.add(new Move(new Square(3,2), new Square(4,3)));
		whiteMoves.add(new Move(new Square(3,2), new Square(5,4)));
		whiteMoves.add(new Move(new Square(3,2), new Square(6,5)));
		whiteMoves.add(new Move(new Square(3,2), new Square(2,3)));
		whiteMoves.add(new Move(new Square(3,2), new Square(1,4)));
		whiteMoves.add(new Move(new Square(3,2), new Square(4,1)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			// The black b2 bishop reaches a3, c1, a1 and the whole empty diagonal c3 to h8, nine
			// moves in all.
			blackMoves.add(new Move(new Square(2,2), new Square(3,1)));
			blackMoves.add(new Move(new Square(2,2), new Square(1,3)));
			blackMoves.add(new Move(new Square(2,2), new Square(1,1)));
			blackMoves.add(new Move(new Square(2,2), new Square(3,3)));
			blackMoves.add(new Move(new Square(2,2), new Square(4,4)));
			blackMoves.add(new Move(new Square(2,2), new Square(5,5)));
			blackMoves.add(new Move(new Square(2,2), new Square(6,6)));
			blackMoves.add(new Move(new Square(2,2), new Square(7,7)));
			blackMoves.add(new Move(new Square(2,2), new Square(8,8)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The rooks on c3 and c4 face each other on the c-file; as with the bishops, only the two
	 * captures are expected.
	 */
	public void testRookMoves01() { // Check ROOK moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king," +
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-rook,c4-white-rook";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move (new Square(4,3), new Square(3,3)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move (new Square(3,3), new Square(4,3)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The white bishop on e7 is hemmed in by its own pawns on d6, d8, f6 and f8. Each of those
	 * pawns is blocked by the one ahead of it or already stands on rank 8, so only the e5 rook can
	 * move for white.
	 */
	public void testRookMoves02() { // Check ROOK moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king,"+
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-rook,e5-white-rook,e7-white-bishop,"+
				"d6-white-pawn,d7-white-pawn,d8-white-pawn,f6-white-pawn,f7-white-pawn,f8-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		// The e5 rook covers all of rank 5 but its own square (7), plus e1 to e4 below and e6
		// above, stopping short of its bishop on e7 (5): 7 + 5 = 12 moves.
		whiteMoves.add(new Move(new Square(5,5), new Square(5,1)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,2)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,3)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,4)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,6)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,7)));
		whiteMoves.add(new Move(new Square(5,5), new Square(5,8)));
		whiteMoves.add(new Move(new Square(5,5), new Square(1,5)));
		whiteMoves.add(new Move(new Square(5,5), new Square(2,5)));
		whiteMoves.add(new Move(new Square(5,5), new Square(3,5)));
		whiteMoves.add(new Move(new Square(5,5), new Square(4,5)));
		whiteMoves.add(new Move(new Square(5,5), new Square(6,5)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			// On an otherwise empty rank and file, the c3 rook has 7 moves along rank 3 and 7
			// along the c-file, 14 in all.
			blackMoves.add(new Move(new Square(3,3), new Square(3,1)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,2)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,6)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,7)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,8)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(2,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(6,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(7,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(8,3)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Each queen has a capture, so only captures are expected. White c4 takes c3 or d5; black c3
	 * takes c4, and black d5 takes c4 or the b7 pawn through the empty c6.
	 */
	public void testQueenMoves01() { // Check QUEEN moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king," +
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-queen,c4-white-queen,d5-black-queen";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(4,3), new Square(3,3)));
		whiteMoves.add(new Move(new Square(4,3), new Square(5,4)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(3,3), new Square(4,3)));
			blackMoves.add(new Move(new Square(5,4), new Square(4,3)));
			blackMoves.add(new Move(new Square(5,4), new Square(7,2)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Neither side has a capture, so every quiet move is listed. The white f7 pawn blocks the f5
	 * queen's file upward and can itself step to f8.
	 */
	public void testQueenMoves02() { // Check QUEEN moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king,"+
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-queen,f5-white-queen,f7-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		// Queen count: 4 diagonal steps to b1, 2 to h7, 3 to c8 and 2 to h3, 5 along rank 5 to a5
		// and 2 to h5, f6 above and f4 to f1 below: 23 moves, plus the f7 to f8 pawn push (7,6) to
		// (8,6).
		whiteMoves.add(new Move(new Square(5,6), new Square(6,7)));
		whiteMoves.add(new Move(new Square(5,6), new Square(7,8)));
		whiteMoves.add(new Move(new Square(5,6), new Square(4,5)));
		whiteMoves.add(new Move(new Square(5,6), new Square(3,4)));
		whiteMoves.add(new Move(new Square(5,6), new Square(2,3)));
		whiteMoves.add(new Move(new Square(5,6), new Square(1,2)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,5)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,4)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,3)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,2)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,1)));
		whiteMoves.add(new Move(new Square(5,6), new Square(6,6)));
		whiteMoves.add(new Move(new Square(5,6), new Square(4,6)));
		whiteMoves.add(new Move(new Square(5,6), new Square(3,6)));
		whiteMoves.add(new Move(new Square(5,6), new Square(2,6)));
		whiteMoves.add(new Move(new Square(5,6), new Square(1,6)));
		whiteMoves.add(new Move(new Square(5,6), new Square(4,7)));
		whiteMoves.add(new Move(new Square(5,6), new Square(3,8)));
		whiteMoves.add(new Move(new Square(5,6), new Square(6,5)));
		whiteMoves.add(new Move(new Square(5,6), new Square(7,4)));
		whiteMoves.add(new Move(new Square(5,6), new Square(8,3)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,8)));
		whiteMoves.add(new Move(new Square(5,6), new Square(5,7)));
		whiteMoves.add(new Move(new Square(7,6), new Square(8,6)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			// Black c3 queen: 14 rook-like moves, then 7 on the a1-h8 diagonal (b2, a1, and d4 to
			// h8) and 4 on the other diagonal (b4, a5, d2, e1), 25 in all.
			blackMoves.add(new Move(new Square(3,3), new Square(3,1)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,2)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,6)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,7)));
			blackMoves.add(new Move(new Square(3,3), new Square(3,8)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(2,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(6,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(7,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(8,3)));
			blackMoves.add(new Move(new Square(3,3), new Square(2,2)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,1)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(6,6)));
			blackMoves.add(new Move(new Square(3,3), new Square(7,7)));
			blackMoves.add(new Move(new Square(3,3), new Square(8,8)));
			blackMoves.add(new Move(new Square(3,3), new Square(2,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,2)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,1)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The knights on c3 and d5 are a knight's move apart, so each side's only expected move is to
	 * take the other.
	 */
	public void testKnightMoves01() { // Check KNIGHT moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king," +
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-knight,d5-white-knight";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(5,4), new Square(3,3)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(3,3), new Square(5,4)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The h8 knight is cornered: of its two squares, g6 (6,7) and f7 (7,6) are both free, and the
	 * white g7, h7 and g8 pawns cannot move. With no capture on the board, the c3 knight lists its
	 * eight squares, a2 through e4.
	 */
	public void testKnightMoves02() { // Check KNIGHT moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king,"+
				"h2-black-pawn,g1-black-pawn,g2-black-pawn,c3-black-knight,h8-white-knight,h7-white-pawn,"+
				"g8-white-pawn,g7-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(8,8), new Square(7,6)));
		whiteMoves.add(new Move(new Square(8,8), new Square(6,7)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(3,3), new Square(2,1)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,2)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(2,5)));
			blackMoves.add(new Move(new Square(3,3), new Square(4,1)));
			blackMoves.add(new Move(new Square(3,3), new Square(1,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,4)));
			blackMoves.add(new Move(new Square(3,3), new Square(5,2)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Each king sits in a corner against three enemy pawns, and only one capture is expected per
	 * side. White on a1 takes a2; b2, which lies diagonally ahead of the black a3 pawn, is not
	 * expected, and the quiet step to b1 is left out. Black on h8 likewise takes h7.
	 */
	public void testKingMoves01() { // Check KING moves
		String boardString = "a1-white-king,a2-black-pawn,b2-black-pawn,a3-black-pawn,h8-black-king,"+
				"h7-white-pawn,h6-white-pawn,g7-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(1,1), new Square(2,1)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(8,8), new Square(7,8)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Two lone kings far apart: each is expected to have all eight of its neighbouring squares.
	 */
	public void testKingMoves02() {// Check KING moves
		String boardString = "b2-white-king,g7-black-king";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(2,2), new Square(1,1)));
		whiteMoves.add(new Move(new Square(2,2), new Square(1,2)));
		whiteMoves.add(new Move(new Square(2,2), new Square(2,1)));
		whiteMoves.add(new Move(new Square(2,2), new Square(3,1)));
		whiteMoves.add(new Move(new Square(2,2), new Square(3,2)));
		whiteMoves.add(new Move(new Square(2,2), new Square(3,3)));
		whiteMoves.add(new Move(new Square(2,2), new Square(2,3)));
		whiteMoves.add(new Move(new Square(2,2), new Square(1,3)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(7,7), new Square(8,8)));
			blackMoves.add(new Move(new Square(7,7), new Square(8,7)));
			blackMoves.add(new Move(new Square(7,7), new Square(8,6)));
			blackMoves.add(new Move(new Square(7,7), new Square(7,6)));
			blackMoves.add(new Move(new Square(7,7), new Square(7,8)));
			blackMoves.add(new Move(new Square(7,7), new Square(6,6)));
			blackMoves.add(new Move(new Square(7,7), new Square(6,7)));
			blackMoves.add(new Move(new Square(7,7), new Square(6,8)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Kings and rooks start on their home squares with empty squares between them, so castling
	 * must appear among the moves, written as the king moving two files.
	 */
	public void testKingMoves03() { //Check KING moves and CASTLING
		String boardString = "e1-white-king,e8-black-king,a1-white-rook,h1-white-rook,a8-black-rook,"+
				"h8-black-rook,a3-white-pawn,a6-black-pawn,h3-white-pawn,h6-black-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b,false);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(1,5), new Square(1,6)));
		whiteMoves.add(new Move(new Square(1,5), new Square(1,4)));
		whiteMoves.add(new Move(new Square(1,5), new Square(2,4)));
		whiteMoves.add(new Move(new Square(1,5), new Square(2,5)));
		whiteMoves.add(new Move(new Square(1,5), new Square(2,6)));
		// (1,5) to (1,3) and (1,7) are e1 to c1 and e1 to g1, the two castles given as king moves.
		whiteMoves.add(new Move(new Square(1,5), new Square(1,3)));
		whiteMoves.add(new Move(new Square(1,5), new Square(1,7)));
		// The pawns stand on rank 3, off their starting rank, so each may only step one square.
		whiteMoves.add(new Move(new Square(3,1), new Square(4,1)));
		whiteMoves.add(new Move(new Square(3,8), new Square(4,8)));
		// The a1 rook stops at d1 because e1 holds the king, and it reaches a2 because the a3 pawn
		// blocks further travel; the h1 rook likewise gets f1, g1 and h2.
		whiteMoves.add(new Move(new Square(1,1), new Square(1,2)));
		whiteMoves.add(new Move(new Square(1,1), new Square(1,3)));
		whiteMoves.add(new Move(new Square(1,1), new Square(1,4)));
		whiteMoves.add(new Move(new Square(1,8), new Square(1,6)));
		whiteMoves.add(new Move(new Square(1,8), new Square(1,7)));
		whiteMoves.add(new Move(new Square(1,1), new Square(2,1)));
		whiteMoves.add(new Move(new Square(1,8), new Square(2,8)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, false);
			Set<Move> blackMoves = new HashSet<Move>();
			// Black mirrors white on rank 8: castling to c8 (8,3) and g8 (8,7), with the rooks
			// stopped by the king and by the a6 and h6 pawns.
			blackMoves.add(new Move(new Square(8,5), new Square(8,6)));
			blackMoves.add(new Move(new Square(8,5), new Square(8,7)));
			blackMoves.add(new Move(new Square(8,5), new Square(8,4)));
			blackMoves.add(new Move(new Square(8,5), new Square(8,3)));
			blackMoves.add(new Move(new Square(8,5), new Square(7,4)));
			blackMoves.add(new Move(new Square(8,5), new Square(7,5)));
			blackMoves.add(new Move(new Square(8,5), new Square(7,6)));
			blackMoves.add(new Move(new Square(8,8), new Square(8,7)));
			blackMoves.add(new Move(new Square(8,8), new Square(8,6)));
			blackMoves.add(new Move(new Square(8,8), new Square(7,8)));
			blackMoves.add(new Move(new Square(8,1), new Square(7,1)));
			blackMoves.add(new Move(new Square(8,1), new Square(8,4)));
			blackMoves.add(new Move(new Square(8,1), new Square(8,3)));
			blackMoves.add(new Move(new Square(8,1), new Square(8,2)));
			blackMoves.add(new Move(new Square(6,1), new Square(5,1)));
			blackMoves.add(new Move(new Square(6,8), new Square(5,8)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * Both the board and the move generation receive true here. The only expected white move puts
	 * the a1 antiking onto b2, which already holds a white pawn and lies diagonally ahead of the
	 * black c3 pawn. The b2 pawn's own capture on c3 is not expected. Black mirrors this: the h8
	 * antiking goes onto its own h7 pawn, which the white g6 pawn faces, and g6 taking h7 is not
	 * expected.
	 */
	public void testAntiKingMoves01() { // Check ANTI-KING moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king,h2-black-pawn," +
				"g1-black-pawn,g2-black-pawn,a1-white-antiking,b2-white-pawn,c3-black-pawn,h8-black-antiking," +
				"h7-black-pawn,g6-white-pawn";
		Board b;
		try {
			b = new Board(boardString, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		// The third argument is true only in the antiking move tests, each time alongside a board
		// built with true.
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, true);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(1,1), new Square(2,2)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, true);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(8,8), new Square(7,8)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * The black b3 pawn stands diagonally behind a2, and the white antiking's step from a1 to a2
	 * is the only white move expected, even though the g7 pawn could advance to g8. For black, the
	 * only expected move is the b3 pawn stepping to b2.
	 */
	public void testAntiKingMoves02() { // Check ANTI-KING moves
		String boardString = "a8-white-king,a7-white-pawn,b7-white-pawn,b8-white-pawn,h1-black-king," +
			"h2-black-pawn,g1-black-pawn,g2-black-pawn,a1-white-antiking,b3-black-pawn,h8-black-antiking,"
			+"g7-white-pawn";
		Board b;
		try {
			b = new Board(boardString, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validMoves = MoveValidation.getValidMoves(true, b, true);
		Set<Move> whiteMoves = new HashSet<Move>();
		whiteMoves.add(new Move(new Square(1,1), new Square(2,1)));
		if (!whiteMoves.equals(validMoves)) {
			fail("The set of available white moves was incorrect.");
		} else {
			validMoves = MoveValidation.getValidMoves(false, b, true);
			Set<Move> blackMoves = new HashSet<Move>();
			blackMoves.add(new Move(new Square(3,2), new Square(2,2)));
			if (!blackMoves.equals(validMoves)) {
				fail("The set of available black moves was incorrect.");
			}
		}
	}

	/**
	 * For the white antiking, antiKingThreats(true, b) must return one Move per black attacker,
	 * from the attacker's square to a1: the a3 rook down the a-file, the c1 queen along rank 1 and
	 * the b2 pawn diagonally. For black, the g7 bishop and the g6 knight both reach h8.
	 */
	public void testAntiKingThreats01() { // Check ANTI-KING threats
		String boardString = "a1-white-antiking,a3-black-rook,c1-black-queen,b2-black-pawn,h8-black-antiking," +
				"g7-white-bishop,g6-white-knight";
		Board b;
		try {
			b = new Board(boardString, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validThreats = MoveValidation.antiKingThreats(true, b);
		Set<Move> whiteThreats = new HashSet<Move>();
		whiteThreats.add(new Move (new Square (3,1), new Square(1,1)));
		whiteThreats.add(new Move (new Square (1,3), new Square(1,1)));
		whiteThreats.add(new Move (new Square (2,2), new Square(1,1)));
		if (!whiteThreats.equals(validThreats)) {
			fail("The set of available white threats was incorrect.");
		} else {
			validThreats = MoveValidation.antiKingThreats(false, b);
			Set<Move> blackThreats = new HashSet<Move>();
			blackThreats.add(new Move (new Square(7,7), new Square(8,8)));
			blackThreats.add(new Move (new Square(6,7), new Square(8,8)));
			if (!blackThreats.equals(validThreats)) {
				fail("The set of available black threats was incorrect.");
			}
		}
	}

	/**
	 * Each antiking has the enemy king on a neighbouring square, and both threat sets are expected
	 * to be empty, so a king next to an antiking does not count as a threat to it.
	 */
	public void testAntiKingThreats02() { // Check ANTI-KING threats
		String boardString = "a1-white-antiking,h8-black-antiking,a2-black-king,h7-white-king";
		Board b;
		try {
			b = new Board(boardString, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validThreats = MoveValidation.antiKingThreats(true, b);
		// No expected set is built here; an empty result is checked by size.
		if (validThreats.size() != 0) {
			fail("The set of available white threats was incorrect.");
		} else {
			validThreats = MoveValidation.antiKingThreats(false, b);
			if (validThreats.size() != 0) {
				fail("The set of available black threats was incorrect.");
			}
		}
	}

	/**
	 * Uses the antiking threat layout with kings in place of antikings. kingThreats must return
	 * the same attacker-to-king moves, so it uses the same from-attacker, to-target form.
	 */
	public void testKingThreats01() { // Check KING threats
		String boardString = "a1-white-king,a3-black-rook,c1-black-queen,b2-black-pawn,h8-black-king,"+
				"g7-white-bishop,g6-white-knight";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validThreats = MoveValidation.kingThreats(true, b);
		Set<Move> whiteThreats = new HashSet<Move>();
		whiteThreats.add(new Move (new Square (3,1), new Square(1,1)));
		whiteThreats.add(new Move (new Square (1,3), new Square(1,1)));
		whiteThreats.add(new Move (new Square (2,2), new Square(1,1)));
		if (!whiteThreats.equals(validThreats)) {
			fail("The set of available white threats was incorrect.");
		} else {
			validThreats = MoveValidation.kingThreats(false, b);
			Set<Move> blackThreats = new HashSet<Move>();
			blackThreats.add(new Move (new Square(7,7), new Square(8,8)));
			blackThreats.add(new Move (new Square(6,7), new Square(8,8)));
			if (!blackThreats.equals(validThreats)) {
				fail("The set of available black threats was incorrect.");
			}
		}
	}

	/**
	 * Reuses the board where each king stands next to the enemy antiking (h7 by h8, a2 by a1).
	 * kingThreats must be empty for both colours, so an adjacent antiking is not a threat to a
	 * king.
	 */
	public void testKingThreats02() { // Check KING threats
		String boardString = "a1-white-antiking,h8-black-antiking,a2-black-king,h7-white-king";
		Board b;
		try {
			b = new Board(boardString, true);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Set<Move> validThreats = MoveValidation.kingThreats(true, b);
		if (validThreats.size() != 0) {
			fail("The set of available white threats was incorrect.");
		} else {
			validThreats = MoveValidation.kingThreats(false, b);
			if (validThreats.size() != 0) {
				fail("The set of available black threats was incorrect.");
			}
		}
	}

	/**
	 * Applies all four castles and checks where the king and rook land. Two boards are used
	 * because each side castles both ways: bcopy takes the queenside castles and b the kingside
	 * ones.
	 */
	public void testCastling() { // Check CASTLING move
		String boardString = "e1-white-king,a1-white-rook,h1-white-rook,e8-black-king,a8-black-rook,h8-black-rook";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		Board bcopy;
		try {
			// Rebuilds a second, independent board from b's string form; this works only if
			// toString yields text the constructor accepts.
			bcopy = new Board(b.toString(), false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		// e1 to c1: the king must land on c1 (1,3) and the a1 rook on d1 (1,4).
		MoveValidation.applyMove(new Move(new Square(1,5), new Square(1,3)), bcopy);
		if (!bcopy.getPiece(new Square(1,3)).equals(Piece.getWhiteKing()) ||
				!bcopy.getPiece(new Square(1,4)).equals(Piece.getWhiteRook())) {
			fail("The castling move was performed incorrectly");
		} else {
			// e1 to g1 on the other board: king on g1 (1,7), h1 rook on f1 (1,6).
			MoveValidation.applyMove(new Move(new Square(1,5), new Square(1,7)), b);
			if (!b.getPiece(new Square(1,7)).equals(Piece.getWhiteKing()) ||
					!b.getPiece(new Square(1,6)).equals(Piece.getWhiteRook())) {
				fail("The castling move was performed incorrectly");
			} else {
				// Clears the white rook just placed on d1, so the d-file, which the black king
				// crosses on its way to c8, holds no white piece.
				bcopy.replacePiece(new Square(1,4), Piece.getEmptyPiece());
				MoveValidation.applyMove(new Move(new Square(8,5), new Square(8,3)), bcopy);
				if (!bcopy.getPiece(new Square(8,3)).equals(Piece.getBlackKing()) ||
						!bcopy.getPiece(new Square(8,4)).equals(Piece.getBlackRook())) {
					fail("The castling move was performed incorrectly");
				} else {
					// Clears the white rook from f1 in the same way, before the black king crosses
					// the f-file to g8.
					b.replacePiece(new Square(1,6), Piece.getEmptyPiece());
					MoveValidation.applyMove(new Move(new Square(8,5), new Square(8,7)), b);
					if (!b.getPiece(new Square(8,7)).equals(Piece.getBlackKing()) ||
							!b.getPiece(new Square(8,6)).equals(Piece.getBlackRook())) {
						fail("The castling move was performed incorrectly");
					}
				}
			}
		}
	}

	/**
	 * A pawn reaching the last rank for its colour must become a queen of that colour: black a2 to
	 * a1, then white a7 to a8. The black move is applied first; nothing in these calls names whose
	 * turn it is.
	 */
	public void testPawnToQueen() { // Check PAWN to QUEEN
		String boardString = "e1-white-king,a7-white-pawn,a2-black-pawn,e8-black-king";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(1,1)), b);
		if (!b.getPiece(new Square(1,1)).equals(Piece.getBlackQueen())) {
			fail("The pawn did not change into a queen as the rules indicate");
		} else {
			MoveValidation.applyMove(new Move(new Square(7,1), new Square(8,1)), b);
			if (!b.getPiece(new Square(8,1)).equals(Piece.getWhiteQueen())) {
				fail("The pawn did not change into a queen as the rules indicate");
			}
		}
	}

	/**
	 * A two-square pawn step must leave a passant piece of the pawn's colour on the square it
	 * skipped: a2 to a4 leaves one on a3 (3,1), and a7 to a5 leaves one on a6 (6,1).
	 */
	public void testPassantCreation() { // Check CREATING an EN PASSANT piece
		String boardString = "e1-white-king,a2-white-pawn,a7-black-pawn,e8-black-king";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
		if (!b.getPiece(new Square(4,1)).equals(Piece.getWhitePawn()) ||
				!b.getPiece(new Square(3,1)).equals(Piece.getWhitePassant())) {
			fail("The passant piece was not created correctly");
		} else {
			MoveValidation.applyMove(new Move(new Square(7,1), new Square(5,1)), b);
			if (!b.getPiece(new Square(5,1)).equals(Piece.getBlackPawn()) ||
					!b.getPiece(new Square(6,1)).equals(Piece.getBlackPassant())) {
				fail("The passant piece was not created correctly");
			}
		}
	}

	/**
	 * After white's a2 to a4, the black b4 pawn moves diagonally onto the passant square a3, and
	 * the white pawn on a4 must disappear. The same is then checked for black, with a7 to a5
	 * answered by b5 to a6.
	 */
	public void testEnPassant() { // Check EN PASSANT move
		String boardString = "e1-white-king,a2-white-pawn,a7-black-pawn,e8-black-king,b5-white-pawn,b4-black-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
		// (4,2) is the black b4 pawn; (3,1) is a3, which holds only the white passant piece.
		MoveValidation.applyMove(new Move(new Square(4,2), new Square(3,1)), b);
		if (!b.getPiece(new Square(3,1)).equals(Piece.getBlackPawn()) ||
				!b.getPiece(new Square(4,1)).equals(Piece.getEmptyPiece())) {
			fail("The en passant move was not created correctly");
		} else {
			MoveValidation.applyMove(new Move(new Square(7,1), new Square(5,1)), b);
			MoveValidation.applyMove(new Move(new Square(5,2), new Square(6,1)), b);
			if (!b.getPiece(new Square(6,1)).equals(Piece.getWhitePawn()) ||
					!b.getPiece(new Square(5,1)).equals(Piece.getEmptyPiece())) {
				fail("The en passant move was not created correctly");
			} else {
				// Adds a black rook on c3 and rebuilds the board from the string, so it again
				// starts with no passant pieces.
				boardString += ",c3-black-rook";
				try {
					b = new Board(boardString, false);
				} catch (Exception e) {
					fail("An exception was thrown when creating a board from a valid string.");
					return;
				}
				MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
				// A rook moving onto the passant square a3 must leave the a4 pawn in place: only a
				// pawn capture removes the pawn behind the marker.
				MoveValidation.applyMove(new Move(new Square(3,3), new Square(3,1)), b);
				if (!b.getPiece(new Square(3,1)).equals(Piece.getBlackRook()) ||
						!b.getPiece(new Square(4,1)).equals(Piece.getWhitePawn())) {
					fail("The en passant move was not created correctly");
				}
			}
		}
	}

	/**
	 * Ordinary captures: the white a2 pawn takes b3, then the black king on e8 takes the e7 pawn;
	 * each moving piece must end on its target square.
	 */
	public void testCaptureMoves() { // Check CAPTURE moves
		String boardString = "e1-white-king,a2-white-pawn,b3-black-pawn,e8-black-king,e7-white-pawn";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(3,2)), b);
		if (!b.getPiece(new Square(3,2)).equals(Piece.getWhitePawn())) {
			fail("The capture move was not created correctly");
		} else {
			MoveValidation.applyMove(new Move(new Square(8,5), new Square(7,5)), b);
			if (!b.getPiece(new Square(7,5)).equals(Piece.getBlackKing())) {
				fail("The capture move was not created correctly");
			}
		}
	}

	/**
	 * A passant piece lasts only until the next move. Black's double step must remove white's a3
	 * marker and leave its own on a6, and the following white king move e1 to f1 must then remove
	 * the a6 marker.
	 */
	public void testPassantRemoval() { // Check EN PASSANT piece REMOVAL
		String boardString = "e1-white-king,a2-white-pawn,a7-black-pawn,e8-black-king";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
		if (!b.getPiece(new Square(4,1)).equals(Piece.getWhitePawn()) ||
				!b.getPiece(new Square(3,1)).equals(Piece.getWhitePassant())) {
			fail("The passant piece was not created correctly");
		} else {
			MoveValidation.applyMove(new Move(new Square(7,1), new Square(5,1)), b);
			if (!b.getPiece(new Square(5,1)).equals(Piece.getBlackPawn()) ||
					!b.getPiece(new Square(6,1)).equals(Piece.getBlackPassant()) ||
						b.getPiece(new Square(3,1)).equals(Piece.getWhitePassant())) {
				fail("The passant piece was not removed correctly");
			} else { // move to test the removal of the passant piece
				// A king move is used so that no pawn step could create a new passant piece while
				// the old one is checked for removal.
				MoveValidation.applyMove(new Move(new Square(1,5), new Square(1,6)), b);
				if (b.getPiece(new Square(6,1)).equals(Piece.getBlackPassant())) {
					fail("The passant piece was not removed correctly");
				}
			}
		}
	}

	/**
	 * getCapturedPiece is queried for moves that are not applied. For the en passant move b4 to
	 * a3, the captured piece must be the white pawn on a4, not the passant marker on a3; for e8 to
	 * e7 it is the rook on the target square.
	 */
	public void testGetCapturedPiece() { // Check CAPTURED PIECE
		String boardString = "e1-white-king,a2-white-pawn,b4-black-pawn,e8-black-king,e7-white-rook";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
		if (!MoveValidation.getCapturedPiece(new Move(new Square(4,2), new Square(3,1)),
				b).equals(Piece.getWhitePawn())) {
			fail("The captured piece on an en passant was handled incorrectly");
		} else {
			if (!MoveValidation.getCapturedPiece(new Move(new Square(8,5), new Square(7,5)),
					b).equals(Piece.getWhiteRook())) {
				fail("The captured piece on a normal capture was handled incorrectly");
			}
		}
	}

	/**
	 * Same two moves as the captured-piece test: the en passant capture must report a4 (4,1),
	 * where the taken pawn stands, while the normal capture reports its target square, e7 (7,5).
	 */
	public void testGetCapturedSquare() { // Check CAPTURED SQUARE
		String boardString = "e1-white-king,a2-white-pawn,b4-black-pawn,e8-black-king,e7-white-rook";
		Board b;
		try {
			b = new Board(boardString, false);
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		MoveValidation.applyMove(new Move(new Square(2,1), new Square(4,1)), b);
		if (!MoveValidation.getCapturedSquare(new Move(new Square(4,2), new Square(3,1)),
				b).equals(new Square(4,1))) {
			fail("The captured square on an en passant was handled incorrectly");
		} else {
			if (!MoveValidation.getCapturedSquare(new Move(new Square(8,5), new Square(7,5)),
					b).equals(new Square(7,5))) {
				fail("The captured square on a normal capture was handled incorrectly");
			}
		}
	}
}
