package model;

/**
 * Represents a square in a chessboard with a rank and a file between 1 and 8
 *
 */
public class Square {

	/*
	 * Abstraction Function: AF(rank, file) = Square with rank depending on row and
	 * file depending on File
	 */

	/*
	 * Representation Invariant for every Square, rank from 1 to 8, file from 1 to
	 * 8.
	 */

	// Square number, horizontal
	private final int rank;
	// Square letter, [ a, b, c, d, e, f, g, h ] for [ 1, 2, 3, 4, 5, 6, 7, 8 ] vertical
	private final int file;

	/**
	 * Constructor. Between [1,8]
	 * 
	 * @param rank of the type [1,8] from up-down-left-right
	 * @param file of the type [1,8] up-down-left-right
	 */
	public Square(int rank, int file) {

		// The values are not range-checked here, so callers can build a square off the 1 to 8
		// board.
		this.rank = rank;
		this.file = file;

	}

	/**
	 * Builds a square with defined file and row converting typical chess notation
	 * like "a4", "h7", etc into the rank and file
	 * 
	 * @param square string in coordinates typical chess notation to be converted
	 *               into rank and file
	 * @throws InvalidSquareStringException if square is invalid string
	 */
	public Square(String square) throws InvalidSquareStringException {

		rank = getStringRank(square);
		file = getStringFile(square);

	}

	/**
	 * Never called, so the stated 1 to 8 range holds only for squares parsed from strings.
	 */
	private void checkRep() throws RuntimeException {

		if (rank <= 0 || rank >= 9) {

			throw new RuntimeException("Invalid row number");

		} else if (file <= 0 || file >= 9) {

			throw new RuntimeException("Invalid column number");

		} else {

			return;

		}

	}

	/**
	 * Returns the number of rank
	 * 
	 * @return the number of rank between [1,8]
	 */
	public int getRank() {

		return rank;

	}

	/**
	 * Returns the number of file
	 * 
	 * @return the number of file between [1,8]
	 */
	public int getFile() {

		return file;

	}

	/**
	 * Gets rank from the string in format "[a-h][1-8]"
	 * 
	 * @param string to extract rank from
	 * @return the rank of the string
	 * @throws InvalidSquareStringException if the string is not valid
	 */
	public static int getStringRank(String string) throws InvalidSquareStringException {

		// Only two-character strings are accepted, for example "e4" gives rank 4. A null string
		// throws NullPointerException instead of the checked exception.
		if (string.length() == 2) {

			String partNumber = string.substring(1);

			int number;

			try {

				// Any parse failure, such as "ax", is turned into InvalidSquareStringException.
				number = Integer.valueOf(partNumber);

			} catch (Exception e) {

				throw new InvalidSquareStringException("Invalid rank");

			}

			// Parsing allows a sign, so this check is what rejects inputs like "a0" or "a9".
			if (number < 1 || number > 8) {

				throw new InvalidSquareStringException("Invalid rank");

			} else {

				return number;

			}

		} else {

			throw new InvalidSquareStringException("Invalid string size");

		}
	}

	/**
	 * Gets file from the string in format "[a-h][1-8]"
	 * 
	 * @param square to extract file from
	 * @return the file of the string
	 * @throws InvalidSquareStringException if the string is not valid
	 */
	public static int getStringFile(String square) throws InvalidSquareStringException {

		if (square.length() == 2) {

			// Only lowercase letters match, so "E4" is rejected. The message says size even when
			// the letter is the problem.
			String letter = square.substring(0, 1);

			if (letter.equals("a")) {

				return 1;

			} else if (letter.equals("b")) {

				return 2;

			} else if (letter.equals("c")) {

				return 3;

			} else if (letter.equals("d")) {

				return 4;

			} else if (letter.equals("e")) {

				return 5;

			} else if (letter.equals("f")) {

				return 6;

			} else if (letter.equals("g")) {

				return 7;

			} else if (letter.equals("h")) {

				return 8;

			}

		}

		throw new InvalidSquareStringException("Invalid string size");

	}

	@Override
	public boolean equals(Object obj) {

		if (obj instanceof Square) {

			Square that = (Square) obj;

			if (that.getFile() == this.getFile() && that.getRank() == this.getRank()) {

				return true;

			} else {

				return false;

			}

		} else {

			return false;

		}

	}

	@Override
	public int hashCode() {
		// For example, d5 gives 37*4+5 = 153. Because both values are at most 8, on-board squares
		// never share a hash.
		return 37 * this.getFile() + this.getRank();
	}

	@Override
	public String toString() {

		String result = null;

		int column = this.file;

		if (column == 1) {

			result = "a" + this.rank;

		} else if (column == 2) {

			result = "b" + this.rank;

		} else if (column == 3) {

			result = "c" + this.rank;

		} else if (column == 4) {

			result = "d" + this.rank;

		} else if (column == 5) {

			result = "e" + this.rank;

		} else if (column == 6) {

			result = "f" + this.rank;

		} else if (column == 7) {

			result = "g" + this.rank;

		} else if (column == 8) {

			result = "h" + this.rank;

		}

		// This returns null when the file is outside 1 to 8, which can only happen for squares
		// built with the int constructor.
		return result;

	}

}
