package model;

/**
 * Thrown when a board string cannot be parsed.
 */
public class InvalidBoardStringException extends Exception {
	/**
	 * Set explicitly so serialization does not derive an identifier from the class.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * @param message why the board string was rejected
	 */
	public InvalidBoardStringException(String message) {
		super(message);
	}
}
