/*
 * Checks the static factory methods of Piece, the setMoved/hasMoved flag and the equals/hashCode
 * contract, using JUnit 3, which finds and runs every public method whose name starts with "test".
 * Each factory test fetches a piece, wraps each factory call in try/catch so a thrown Exception
 * becomes a named failure, and then checks the unmoved state, colour and type in an if/else-if
 * chain that reports only the first mismatch. No fixture is shared, so the tests do not depend on
 * each other or on the order they run in.
 */
package model.test;

import junit.framework.TestCase;

import model.Piece;
import model.PieceType;

/**
 * A test class for Piece. The Piece class represents a game piece.
 * 
 */
public class PieceTest extends TestCase {

	/** Creates a new PieceTest object.
	 *  @param name The name of this PieceTest.
	 */	
	public PieceTest(String name)
	{
		// JUnit 3 uses the name passed to the TestCase constructor to choose which test method
		// this instance runs, so the name must reach the superclass.
		super(name);
	}
	
	/** Does nothing; no fixture is needed. */
	protected void setUp() { }
	
	/**
	 * Checks whether the method getEmptyPiece() successfully returns an empty 
 	 * piece.
 	 */
	public void testEmptyPiece() {
		
		// Starting p at null keeps it definitely assigned for the compiler after the try block;
		// the return after fail is never reached, because fail throws.
		Piece p = null;
		
		try {
			// Only subclasses of Exception are caught here; an Error thrown by the factory skips
			// this block and ends the test as an error rather than a failure.
			p = Piece.getEmptyPiece();
		}
		catch (Exception e)
		{
   			fail("An empty piece was not successfully returned.");
   			return;
		}
		
		// Because the checks are chained with else-if, a piece that is both moved and white
		// reports only the moved message, and later problems stay hidden until that one passes.
		if (p.hasMoved()) {
			fail("This empty piece claims to have been moved already.");
		}
		else if (p.isWhite()) {
			// The empty piece is expected to report isWhite() as false; the message treats that as
			// black.
			fail("This empty piece is white when it should be black.");
		}
		else if (p.getType() != PieceType.EMPTY) {
			fail("This empty piece does not have PieceType.EMPTY as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for passants successfully return passants of 
	 * appropriate type and color. 
	 */
	public void testPassantPieces() {
		
		Piece p = null;
		// The white piece is fetched into p and the black one into p2; if the white factory fails,
		// the return skips the black factory entirely.
		Piece p2 = null;
		
		try {
			p = Piece.getWhitePassant();
		}
		catch (Exception e)
		{
   			fail("A white passant piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackPassant();
		}
		catch (Exception e)
		{
   			fail("A black passant piece was not successfully returned.");
   			return;
		}
		
		// All three white checks run before any black check, so a fault in the white passant hides
		// any fault in the black one.
		if (p.hasMoved()) {
			fail("The white passant piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white passant piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.PASSANT) {
			// A passant is expected to exist in both colours and to start unmoved, the same as the
			// other piece kinds.
			fail("The white passant piece does not have PieceType.PASSANT " +
					"as a type.");
		}		
		else if (p2.hasMoved()) {
			fail("The black passant piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black passant piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.PASSANT) {
			fail("The black passant piece does not have PieceType.PASSANT " +
					"as a type.");
		}
	}	
	
	/**
	 * Checks whether the methods for pawns successfully return pawns of 
	 * appropriate type and color.
	 */
	public void testPawnPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			// The pawn test follows the passant pattern exactly, differing only in the factory
			// methods and the expected PieceType.PAWN.
			p = Piece.getWhitePawn();
		}
		catch (Exception e)
		{
   			fail("A white pawn piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackPawn();
		}
		catch (Exception e)
		{
   			fail("A black pawn piece was not successfully returned.");
   			return;
		}
				
		if (p.hasMoved()) {
			fail("The white pawn piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white pawn piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.PAWN) {
			fail("The white pawn piece does not have PieceType.PAWN as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black pawn piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black pawn piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.PAWN) {
			fail("The black pawn piece does not have PieceType.PAWN as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for rooks successfully return rooks of 
	 * appropriate type and color.
	 */
	public void testRookPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			p = Piece.getWhiteRook();
		}
		catch (Exception e)
		{
   			fail("A white rook piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackRook();
		}
		catch (Exception e)
		{
   			fail("A black rook piece was not successfully returned.");
   			return;
		}

		// For rooks, a failure message names the piece's colour and rook kind, so the first
		// mismatch shows which factory is at fault.
		if (p.hasMoved()) {
			fail("The white rook piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white rook piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.ROOK) {
			fail("The white rook piece does not have PieceType.ROOK as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black rook piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black rook piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.ROOK) {
			fail("The black rook piece does not have PieceType.ROOK as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for bishops successfully return bishops of 
	 * appropriate type and color.
	 */
	public void testBishopPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			p = Piece.getWhiteBishop();
		}
		catch (Exception e)
		{
   			fail("A white bishop piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackBishop();
		}
		catch (Exception e)
		{
   			fail("A black bishop piece was not successfully returned.");
   			return;
		}
		
		// As in the other colour-pair tests, the first three checks cover the piece from the white
		// factory and the last three cover the black one.
		if (p.hasMoved()) {
			fail("The white bishop piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white bishop piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.BISHOP) {
			fail("The white bishop piece does not have PieceType.BISHOP as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black bishop piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black bishop piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.BISHOP) {
			fail("The black bishop piece does not have PieceType.BISHOP as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for knights successfully return knights of 
	 * appropriate type and color.
	 */
	public void testKnightPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			p = Piece.getWhiteKnight();
		}
		catch (Exception e)
		{
   			fail("A white knight piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackKnight();
		}
		catch (Exception e)
		{
   			fail("A black knight piece was not successfully returned.");
   			return;
		}
		
		// The expected type for both knight factories is PieceType.KNIGHT.
		if (p.hasMoved()) {
			fail("The white knight piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white knight piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.KNIGHT) {
			fail("The white knight piece does not have PieceType.KNIGHT as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black knight piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black knight piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.KNIGHT) {
			fail("The black knight piece does not have PieceType.KNIGHT as a " +
					"type.");
		}
	}
	
	/**
	 * Checks whether the methods for queens successfully return queens of 
	 * appropriate type and color.
	 */
	public void testQueenPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			p = Piece.getWhiteQueen();
		}
		catch (Exception e)
		{
   			fail("A white queen piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackQueen();
		}
		catch (Exception e)
		{
   			fail("A black queen piece was not successfully returned.");
   			return;
		}
		
		// Queens are checked with the same three properties: unmoved, the right colour, and
		// PieceType.QUEEN.
		if (p.hasMoved()) {
			fail("The white queen piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white queen piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.QUEEN) {
			fail("The white queen piece does not have PieceType.QUEEN as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black queen piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black queen piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.QUEEN) {
			fail("The black queen piece does not have PieceType.QUEEN as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for kings successfully return kings of 
	 * appropriate type and color.
	 */
	public void testKingPieces() {
		
		Piece p = null;
		Piece p2 = null;
		
		try {
			p = Piece.getWhiteKing();
		}
		catch (Exception e)
		{
   			fail("A white king piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackKing();
		}
		catch (Exception e)
		{
   			fail("A black king piece was not successfully returned.");
   			return;
		}
		
		// Both king factories must return unmoved pieces whose type is PieceType.KING.
		if (p.hasMoved()) {
			fail("The white king piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white king piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.KING) {
			fail("The white king piece does not have PieceType.KING as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black king piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black king piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.KING) {
			fail("The black king piece does not have PieceType.KING as a type.");
		}
	}
	
	/**
	 * Checks whether the methods for antikings successfully return antikings of appropriate type and color.
	 */
	public void testAntiKingPieces() {
		Piece p = null;
		Piece p2 = null;
		
		try {
			// The antiking factories are checked like the standard kinds, expecting
			// PieceType.ANTIKING in both colours.
			p = Piece.getWhiteAntiKing();
		}
		catch (Exception e) {
			fail("A white antiking piece was not successfully returned.");
   			return;
		}
		
		try {
			p2 = Piece.getBlackAntiKing();
		}
		catch (Exception e) {
			fail("A black antiking piece was not successfully returned.");
   			return;
		}
		
		if (p.hasMoved()) {
			fail("The white antiking piece claims to have been moved already.");
		}
		else if (!p.isWhite()) {
			fail("The white antiking piece is set as a black piece.");
		}
		else if (p.getType() != PieceType.ANTIKING) {
			fail("The white antiking piece does not have PieceType.ANTIKING as a type.");
		}	
		else if (p2.hasMoved()) {
			fail("The black antiking piece claims to have been moved already.");
		}
		else if (p2.isWhite()) {
			fail("The black antiking piece is set as a white piece.");
		}
		else if (p2.getType() != PieceType.ANTIKING) {
			fail("The black antiking piece does not have PieceType.ANTIKING as a type.");
		}
	}
	
	/**
	 * Tests whether multiple Piece objects can change the field hasMoved
	 * to true correctly.
	 */
	
	public void testSetMoved() {
		// These factory calls are not wrapped in try/catch, so an exception here ends the test as
		// an error instead of a named failure; the seventeen calls cover every factory used in the
		// tests above, including the empty piece.
		Piece p = Piece.getBlackBishop();
		Piece p2 = Piece.getBlackKing();
		Piece p3 = Piece.getBlackKnight();
		Piece p4 = Piece.getBlackPassant();
		Piece p5 = Piece.getBlackPawn();
		Piece p6 = Piece.getBlackQueen();
		Piece p7 = Piece.getBlackRook();
		Piece p8 = Piece.getEmptyPiece();
		Piece p9 = Piece.getWhiteBishop(); 
		Piece p10 = Piece.getWhiteKing();
		Piece p11 = Piece.getWhiteKnight();
		Piece p12 = Piece.getWhitePassant();
		Piece p13 = Piece.getWhitePawn();
		Piece p14 = Piece.getWhiteQueen();
		Piece p15 = Piece.getWhiteRook();
		Piece p16 = Piece.getWhiteAntiKing();
		Piece p17 = Piece.getBlackAntiKing();

			
		// Every piece is marked before any is checked, so the chain below reads hasMoved after all
		// seventeen setMoved calls have run.
		p.setMoved();
		p2.setMoved();
		p3.setMoved();
		p4.setMoved();
		p5.setMoved();
		p6.setMoved();
		p7.setMoved();
		p8.setMoved();
		p9.setMoved();
		p10.setMoved();
		p11.setMoved();
		p12.setMoved();
		p13.setMoved();
		p14.setMoved();
		p15.setMoved();
		p16.setMoved();
		p17.setMoved();
		
		if (!p.hasMoved()) {
			fail("The hasMoved for a black bishop did not change.");
		}
		else if (!p2.hasMoved()) {
			fail("The hasMoved for a black king did not change.");
		}
		else if (!p3.hasMoved()) {
			fail("The hasMoved for a black knight did not change.");
		}
		else if (!p4.hasMoved()) {
			fail("The hasMoved for a black passant did not change.");
		}
		else if (!p5.hasMoved()) {
			fail("The hasMoved for a black pawn did not change.");
		}
		else if (!p6.hasMoved()) {
			fail("The hasMoved for a black queen did not change.");
		}
		else if (!p7.hasMoved()) {
			fail("The hasMoved for a black rook did not change.");
		}
		else if (!p8.hasMoved()) {
			// The empty piece from getEmptyPiece is also expected to record a move once setMoved
			// is called.
			fail("The hasMoved for an empty piece did not change.");
		}
		else if (!p9.hasMoved()) {
			fail("The hasMoved for a white bishop did not change.");
		}
		else if (!p10.hasMoved()) {
			fail("The hasMoved for a white king did not change.");
		}
		else if (!p11.hasMoved()) {
			fail("The hasMoved for a white knight did not change.");
		}
		else if (!p12.hasMoved()) {
			fail("The hasMoved for a white passant did not change.");
		}
		else if (!p13.hasMoved()) {
			fail("The hasMoved for a white pawn did not change.");
		}
		else if (!p14.hasMoved()) {
			fail("The hasMoved for a white queen did not change.");
		}
		else if (!p15.hasMoved()) {
			fail("The hasMoved for a white rook did not change.");
		}
		else if (!p16.hasMoved()) {
			fail("The hasMoved for a white antiking did not change.");
		}
		else if (!p17.hasMoved()) {
			fail("The hasMoved for a black antiking did not change.");
		}
	}
	
	/** Tests that a Piece is equal to itself.
	 */
	public void testEquals1() {
		Piece p = Piece.getBlackPawn();
		// Checks that equals is reflexive: the same reference passed as the argument must compare
		// equal.
		assertTrue("A Piece must be equal() to itself", p.equals(p));
	}

	/** Tests that two Pieces with the same data return true on equals()
	 */
	public void testEquals2() {
		Piece p = Piece.getWhiteKnight();
		// Two separate factory calls are compared, so the test passes whether getWhiteKnight
		// returns one shared instance or two instances with equal data.
		Piece p2 = Piece.getWhiteKnight();
		assertTrue("Two Pieces with the same data must be equal()", p.equals(p2));
 	}

	/** Tests that a Piece returns false on equals(null)
	 */
	 
	public void testNotEqualsNull() {
		Piece p = Piece.getBlackKnight();
		
		try 
		{
			// The fail inside the try throws JUnit's assertion error, which is not an Exception,
			// so it is not caught below and the "returns true" message survives; only an exception
			// thrown by equals(null) reaches the catch.
			if (p.equals(null)) fail("Null not handled: equals(null) returns true!");
		}
		catch (Exception ex)
		{
			fail("Null not handled: equals(null) throws an exception instead of returning false.");
		}
	}
	
	/** Tests that two Pieces with different data return false on equals()
	 */
	public void testNotEqualsDiff() {
		Piece p1 = Piece.getBlackBishop();
		Piece p2 = Piece.getBlackKing();
		Piece p3 = Piece.getWhiteBishop();
		// This pair has the same colour but different types, so equals must take the type into
		// account.
		assertFalse("Two Pieces with different data must not be equal()", p1.equals(p2));
		// This pair has the same type but different colours, so equals must take the colour into
		// account as well.
		assertFalse("Two Pieces with different data must not be equal()", p1.equals(p3));
	}
		

 	/** Tests that a Piece returns false on equals(Object) when Object is not a Piece
	 */
	public void testNotEqualsObject() {
		Piece p = Piece.getBlackQueen();
		// A String argument must yield false rather than an exception, so equals has to check the
		// argument's class before reading Piece fields.
		assertFalse("A Piece should not be equal() to a String", p.equals("Not equal"));
 	 }
  
 	/** Tests that a Piece's hashCode returns a constant value for the same object
 	 */
	public void testHashCode1() {
		Piece p = Piece.getWhiteQueen();
		// hashCode is called twice on the same object with no change in between, and the two
		// results must match.
		assertEquals("A Piece's hashCode must remain constant", p.hashCode(), p.hashCode() );
	 }

	/** Tests that two equivalent Pieces have the same hashCode() 
	 */
	public void testHashCode2() {
		Piece p1 = Piece.getBlackKing();
		Piece p2 = Piece.getBlackKing();
		// Equal pieces from two calls to getBlackKing must share a hash code, matching the
		// equality checked in testEquals2, so that Piece objects behave correctly as keys in
		// hash-based collections.
		assertEquals("Pieces with same data must have the same hashCode", p1.hashCode(), p2.hashCode());

	}
}
