package model;

/**
 * Represents a piece in the chessboard. A piece has a type and a color (white
 * or black). Kings, rooks and pawn objects have a boolean attribute
 * representing whether they have already been moved or not, in order to
 * consider castling. A pawn piece with having done the first move which forward
 * the two squares has a partner piece of type PASSANT in the square behind it
 * to make possible pawns capture that move the two squares forward with a
 * passant movement.
 *
 */
public class Piece {

	/*
	 * Abstraction Function AF(isWhite, type, hasMoved) = Piece with color depending
	 * on isWhite, type depending on type and hasMoved depending on hasMoved
	 */

	/*
	 * Representation Invariant for every Piece, type != null
	 */

	// If piece is white the value is true, otherwise false.
	private final boolean isWhite;

	/*
	 * If the piece is Rook or King it uses this field to determine if it has been
	 * moved before the current moment or not. If the piece is a Pawn it uses this
	 * field to determine that it was moved two squares forward previously, so it
	 * has a passant-piece partner behind it.
	 */
	private boolean hasMoved;

	// Type of piece
	private final PieceType type;

	/**
	 * Creates an Piece object with specified parameters
	 * 
	 * @param isWhite true is color is white, false otherwise
	 * @param type    of the created piece
	 */
	private Piece(boolean isWhite, PieceType type) {

		this.isWhite = isWhite;
		this.type = type;
		hasMoved = false;

	}

	/**
	 * Never called, so the rule that type is non-null is not checked at run time; it holds only
	 * because every factory passes a constant.
	 */
	private void checkRep() throws RuntimeException {

		if (type == null) {
			throw new RuntimeException("Invalid type of piece");
		}

	}

	/**
	 * Generates an empty piece
	 * 
	 * @return the empty piece object
	 */
	public static Piece getEmptyPiece() {

		// The empty square is given the black color, so callers must test the type before they
		// read the color of an empty square.
		return new Piece(false, PieceType.EMPTY);

	}

	/**
	 * Generates an white color and PASSANT type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhitePassant() {

		return new Piece(true, PieceType.PASSANT);

	}

	/**
	 * Generates an black color and PASSANT type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackPassant() {

		return new Piece(false, PieceType.PASSANT);

	}

	/**
	 * Generates an white color and PAWN type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhitePawn() {

		return new Piece(true, PieceType.PAWN);

	}

	/**
	 * Generates an white color and ROOK type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhiteRook() {

		return new Piece(true, PieceType.ROOK);

	}

	/**
	 * Generates an white color and BISHOP type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhiteBishop() {

		return new Piece(true, PieceType.BISHOP);

	}

	/**
	 * Generates an white color and KNIGHT type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhiteKnight() {

		return new Piece(true, PieceType.KNIGHT);

	}

	/**
	 * Generates an white color and QUEEN type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhiteQueen() {

		return new Piece(true, PieceType.QUEEN);

	}

	/**
	 * Generates an white color and KING type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getWhiteKing() {

		return new Piece(true, PieceType.KING);

	}

	/**
	 * ANTIKING pieces are created like any other piece: they start unmoved and print with the
	 * letter "a".
	 */
	public static Piece getWhiteAntiKing() {

		return new Piece(true, PieceType.ANTIKING);

	}

	/**
	 * Generates an black color and PAWN type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackPawn() {

		return new Piece(false, PieceType.PAWN);

	}

	/**
	 * Generates an black color and ROOK type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackRook() {

		return new Piece(false, PieceType.ROOK);

	}

	/**
	 * Generates an black color and BISHOP type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackBishop() {

		return new Piece(false, PieceType.BISHOP);

	}

	/**
	 * Generates an black color and KNIGHT type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackKnight() {

		return new Piece(false, PieceType.KNIGHT);

	}

	/**
	 * Generates an black color and QUEEN type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackQueen() {

		return new Piece(false, PieceType.QUEEN);

	}

	/**
	 * Generates an black color and KING type piece
	 * 
	 * @return the new piece
	 */
	public static Piece getBlackKing() {

		return new Piece(false, PieceType.KING);

	}

	public static Piece getBlackAntiKing() {

		return new Piece(false, PieceType.ANTIKING);

	}

	/**
	 * Returns if is white or black
	 * 
	 * @return if is white or black
	 */
	public boolean isWhite() {

		return isWhite;

	}

	/**
	 * Returns the type of the piece
	 * 
	 * @return the type of the piece
	 */
	public PieceType getType() {

		return type;

	}

	/**
	 * To know if piece has been moved only relevant for Rook and King and Pawns for
	 * moving it two squares forward
	 * 
	 * @return true is it has been moved, false otherwise
	 */
	public boolean hasMoved() {

		return hasMoved;

	}

	/**
	 * Flags the piece as moved
	 */
	public void setMoved() {

		hasMoved = true;

	}

	/**
	 * Equality looks only at type and color and ignores hasMoved, so an unmoved rook equals a rook
	 * that has already moved.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj instanceof Piece) {

			Piece that = (Piece) obj;

			if (that.getType() == this.getType() && that.isWhite() == this.isWhite()) {

				return true;

			} else {

				return false;

			}

		} else {

			return false;

		}

	}

	/**
	 * A constant hash stays consistent with equals, but every piece lands in the same hash bucket,
	 * so hash lookups scan all stored pieces.
	 */
	@Override
	public int hashCode() {

		return 1;
	}

	@Override
	public String toString() {

		// PASSANT prints like an empty square, so the printed board hides the marker left behind a
		// pawn that advanced two squares.
		if (type == PieceType.EMPTY || type == PieceType.PASSANT) {

			return "--";

		} else {

			// The result is the color letter followed by the type letter, for example a black
			// knight prints as "bn" and a white king as "wk".
			String name = "";

			if (isWhite) {

				name += "w";

			} else {

				name += "b";

			}

			if (type == PieceType.PAWN) {

				name += "p";

			} else if (type == PieceType.BISHOP) {

				name += "b";

			} else if (type == PieceType.ROOK) {

				name += "r";

			} else if (type == PieceType.KNIGHT) {

				name += "n";

			} else if (type == PieceType.QUEEN) {

				name += "q";

			} else if (type == PieceType.KING) {

				name += "k";

			} else if (type == PieceType.ANTIKING) {

				name += "a";

			}

			return name;

		}

	}

}
