package model;

/**
 * An object with a move, a boolean to signify who made the move, the time the move was made
 * and if the move captured any pieces.
 *
 */
public class MoveHistoryObject {
	
	/** Move which the MoveHistoryObject Object is representing.*/
	private final Move move;
	/** Boolean to indicate if the player moving is white in the move.*/
	private final boolean isWhite;
	/** Time that move was executed, in seconds. A negative value means no time is recorded.*/
	private final int timeOccurred;
	/** The piece that was captured in the move*/
	private final Piece capturedPiece;
	/** The square which the captured piece was on*/
	private final Square capturedSquare;
	
	// Abstraction Relation
	// move is the Move from a Square to another Square in a Chess game
	// Is white is a boolean that indicates if the player moving is white in the move
	// timeOccurred is the time in which the move was made, negative if no time is recorded
	// capturedPiece is the piece that was captured in the move
	// capturedSquare is the square that the captured piece was on
	//
	// Rep Invariant:
	//              move, capturedPiece and capturedSquare are not null
	//
	// The string representation contains the player, the move and, if timeOccurred is not negative, the time
	// as minutes and seconds
	
    /**Constructs an MoveHistoryObject. Requires the move must not be null.
     * TimeOccurred can be negative when no time is recorded.*/
	public MoveHistoryObject(Move m, boolean isWhite, int timeOccurred, Piece capturedPiece, Square capturedSquare) {
		// The fields are stored without checks, so a capture field may be null for a move with no
		// capture.
		this.move = m;
		this.isWhite=isWhite;
		this.timeOccurred=timeOccurred;
		this.capturedPiece=capturedPiece;
		this.capturedSquare=capturedSquare;
	}
	
	/**Checks rep invariant*/
	private void checkRep() throws RuntimeException {
		if (move==null) {
			throw new RuntimeException("Cannot have a null move.");
		}
		if (capturedPiece==null) {
			throw new RuntimeException("Cannot have a null captured piece.");
		}
		if (capturedSquare==null) {
			throw new RuntimeException("Cannot have a null captured square.");
		}
	}
	
	/**Returns who made the move, as a boolean.*/
	public boolean getIsWhite() {
		return this.isWhite;
	}
	
	/**Returns the time the move was made, in seconds. Negative if no time is recorded.*/
	public int getTimeOccurred(){
		return this.timeOccurred;
	}
	
	/**Returns the move, as a Move Object.*/
	public Move getMove(){
		return this.move;
	}
	
	/**Returns the captured piece in the move, null if there was no capture*/
	public Piece getCapturedPiece() {
		return this.capturedPiece;
	}
	
	/**Returns the square the captured piece was on, null if no capture occurred*/
	public Square getCapturedSquare() {
		return this.capturedSquare;
	}
	
	@Override
	public String toString() {
		if (timeOccurred>=0) {
			// For example, 125 seconds splits into 2 minutes and 5 seconds. It is shown as "2:05"
			// through the zero padding below.
			int min = timeOccurred/60; int sec = timeOccurred%60;
			if (sec<10) {
				// The colour label already ends in a space, so the text contains two spaces before
				// "moved".
				return (isWhite ? "White " : "Black ") + " moved " + move + " at " + min + ":0" + sec;
			}
			return (isWhite ? "White " : "Black ") + " moved " + move + " at " + min + ":" + sec;
		}
		// A negative time leaves the time out of the text completely.
		return (isWhite ? "White " : "Black ") + " moved " + move;
	}
	
}
