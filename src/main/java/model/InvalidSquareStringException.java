package model;

/**
 * Thrown when a square string cannot be parsed.
 */
public class InvalidSquareStringException extends Exception {
	/**
	 * Set explicitly so serialization does not derive an identifier from the class.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * @param message why the square string was rejected
	 */
	public InvalidSquareStringException(String message) {
		super(message);
	}
}
