package model;

/**
 * Thrown when a move string cannot be parsed.
 */
public class InvalidMoveStringException extends Exception {
	/**
	 * Set explicitly so serialization does not derive an identifier from the class.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * @param message why the move string was rejected
	 */
	public InvalidMoveStringException(String message) {
		super(message);
	}
}
