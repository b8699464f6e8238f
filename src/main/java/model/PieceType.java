package model;

/**
 * Represents the kind of piece. PASSANT represents a paired piece to pawns, to
 * represent en passant.
 *
 */
public enum PieceType {
	/**
	 * Code that uses ordinal() or values() depends on this order, so new constants belong at the
	 * end.
	 */
	PAWN, ROOK, QUEEN, KING, BISHOP, KNIGHT, EMPTY, PASSANT, ANTIKING;
}
