package xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Iterator;

import model.Game;
import model.MoveHistoryObject;
import model.Square;

import view.TextUI;

/**
 * Writes a game as the XML document that MyHandler and MyHandlerText read back: the ruleset, the
 * clocks in milliseconds, the moves made and the pieces on the board.
 * 
 * The handlers read attributes by position, so the order in which they are written matters.
 */
public class GameFileWriter {

	/**
	 * Only static methods, so no instances are made.
	 */
	private GameFileWriter() {
	}

	/**
	 * Saves a game of the desktop interface, whose clocks count seconds.
	 * @param g the game to save
	 * @param fileName the file to write; null (a cancelled dialog) writes nothing
	 */
	public static void saveGame(Game g, String fileName) {
		if (fileName == null) {
			return;
		}
		// The file marks the game as timed when either side is timed, although the game keeps a
		// flag for each side.
		boolean timed = g.getTimed(true) || g.getTimed(false);
		try (PrintStream out = new PrintStream(new File(fileName))) {
			// The desktop clocks count seconds, so they are scaled to milliseconds; 90 seconds is
			// written as 90000.
			write(g, timed, g.getInitialSeconds(true) * 1000, g.getInitialSeconds(false) * 1000,
					g.getSecondsLeft(true) * 1000, g.getSecondsLeft(false) * 1000, out);
		} catch (FileNotFoundException e) {
			System.err.println("Could not save the game: " + e.getMessage());
		}
	}

	/**
	 * Saves a game of the text interface, which keeps its own clocks in milliseconds.
	 * @param t the text interface that holds the clocks
	 * @param g the game to save
	 * @param file the file to write
	 */
	public static void saveGameText(TextUI t, Game g, File file) {
		try (PrintStream out = new PrintStream(file)) {
			writeGameState(t, g, out);
		} catch (FileNotFoundException e) {
			System.err.println("Could not save the game: " + e.getMessage());
		}
	}

	/**
	 * Prints the document that saveGameText writes.
	 * @param t the text interface that holds the clocks
	 * @param g the game to print
	 * @param out where the document goes
	 */
	public static void writeGameState(TextUI t, Game g, PrintStream out) {
		write(g, t.getTimed(true) || t.getTimed(false), t.getWhiteInitTime(), t.getBlackInitTime(),
				t.getWhiteTime(), t.getBlackTime(), out);
	}

	/**
	 * Prints the document; an untimed game has all four clocks at zero.
	 */
	private static void write(Game g, boolean timed, int initWhite, int initBlack,
			int currentWhite, int currentBlack, PrintStream out) {
		out.println("<?xml version=\"1.0\"?>");
		// Only these two ruleset names are written, chosen by the game's anti-king flag.
		out.println("<game ruleset=\"" + (g.isAntiKingGame() ? "6170-spring-2006-antiking" : "6170-spring-2006") + "\">");
		if (timed) {
			out.println("  <time timed=\"true\" initWhite=\"" + initWhite + "\" initBlack=\"" + initBlack
					+ "\" currentWhite=\"" + currentWhite + "\" currentBlack=\"" + currentBlack + "\"/>");
		} else {
			// The zeros keep the element the same shape as in a timed game, because the attributes
			// are read by position.
			out.println("  <time timed=\"false\" initWhite=\"0\" initBlack=\"0\" currentWhite=\"0\" currentBlack=\"0\"/>");
		}
		out.println("  <moves>");
		Iterator<MoveHistoryObject> i = g.getMoveHistory();
		while (i.hasNext()) {
			MoveHistoryObject m = i.next();
			out.println("    <move side=\"" + (m.getIsWhite() ? "white" : "black") + "\" value=\""
					+ m.getMove() + "\" time=\"" + m.getTimeOccurred() * 1000 + "\"/>");
		}
		out.println("  </moves>");
		out.println("  <pieces>");
		// Squares are visited rank by rank from rank 1, with files a to h inside each rank, so the
		// pieces list follows that order.
		for (int rank = 1; rank < 9; rank++) {
			for (int file = 1; file < 9; file++) {
				Square s = new Square(rank, file);
				// En passant markers are not pieces, so pieceAt leaves them out.
				if (g.pieceAt(s)) {
					out.println("    <square id=\"" + s + "\" side=\"" + (g.whitePieceAt(s) ? "white" : "black")
							+ "\" piece=\"" + pieceName(g, s) + "\"/>");
				}
			}
		}
		out.println("  </pieces>");
		out.println("</game>");
	}

	/**
	 * @return the name that Board's string form gives the piece on an occupied square
	 */
	private static String pieceName(Game g, Square s) {
		if (g.whitePawnAt(s) || g.blackPawnAt(s)) {
			return "pawn";
		} else if (g.whiteRookAt(s) || g.blackRookAt(s)) {
			return "rook";
		} else if (g.whiteKnightAt(s) || g.blackKnightAt(s)) {
			return "knight";
		} else if (g.whiteBishopAt(s) || g.blackBishopAt(s)) {
			return "bishop";
		} else if (g.whiteQueenAt(s) || g.blackQueenAt(s)) {
			return "queen";
		} else if (g.whiteKingAt(s) || g.blackKingAt(s)) {
			return "king";
		}
		// Reached when the square holds none of the six other kinds; callers pass only squares
		// where pieceAt is true.
		return "antiking";
	}
}
