package view.test;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import junit.framework.TestCase;

/**
 * Drives the text interface as a user does: one command a line on its standard input, the
 * answers read from its standard output.
 */
public class TextUITest extends TestCase {

	/** The opening after which black mates with d8-h4. */
	private static final String[] FOOLS_MATE_OPENING = {"f2-f3", "e7-e5", "g2-g4"};

	/**
	 * A fresh TextUI process for each test, ended in tearDown.
	 */
	private TextUISession ui;
	private File file;

	protected void setUp() throws Exception {
		ui = new TextUISession();
		file = File.createTempFile("game", ".xml");
	}

	protected void tearDown() throws Exception {
		ui.close();
		file.delete();
	}

	/**
	 * PrintBoard prints the saved-game document: the moves made and the pieces on their new
	 * squares.
	 */
	public void testPrintBoardShowsMovedPieces() throws Exception {
		ui.play("StartNewGame human 0 human 0", "e2-e4", "d7-d5");
		List<String> doc = ui.printBoard();
		// The game element is the document's second line.
		assertEquals("<game ruleset=\"6170-spring-2006\">", doc.get(1));
		assertTrue(doc.contains("    <move side=\"black\" value=\"d7-d5\" time=\"0\"/>"));
		assertTrue(doc.contains("    <square id=\"e4\" side=\"white\" piece=\"pawn\"/>"));
		assertTrue(doc.contains("    <square id=\"d5\" side=\"black\" piece=\"pawn\"/>"));
		// The pawn has left e2, so no square entry for e2 remains.
		assertFalse(doc.toString().contains("id=\"e2\""));
	}

	/**
	 * A game saved by SaveGame and loaded by LoadGame in a new run has the same moves, clocks and
	 * side to move.
	 */
	public void testSavedGameLoadsInNewRun() throws Exception {
		ui.play("StartNewGame human 60000 human 30000", "e2-e4", "d7-d5");
		assertEquals("Game saved", ui.ask("SaveGame " + file));
		List<String> saved = ui.printBoard();
		// Each side made one move charged 1000: 60000-1000=59000 and 30000-1000=29000.
		assertTrue(saved.contains("  <time timed=\"true\" initWhite=\"60000\" initBlack=\"30000\" "
				+ "currentWhite=\"59000\" currentBlack=\"29000\"/>"));

		// A second process, so nothing from the first run's memory carries over.
		TextUISession again = new TextUISession();
		try {
			assertEquals("Game loaded", again.ask("LoadGame " + file));
			assertEquals(saved, again.printBoard());
			assertEquals("29000", again.ask("GetTime black"));
			// White is to move, and must take.
			assertEquals("legal", again.ask("IsLegalMove e4-d5"));
			assertEquals("illegal", again.ask("IsLegalMove a2-a3"));
		} finally {
			again.close();
		}
	}

	/**
	 * LoadGame on a missing file, or on XML that is not a saved game, says so and leaves the game as
	 * it was.
	 */
	public void testLoadGameOfBadFileKeepsGame() throws Exception {
		ui.play("StartNewGame human 0 human 0", "e2-e4");
		List<String> before = ui.printBoard();
		// A path that does not exist.
		assertEquals("Input error", ui.ask("LoadGame " + file + ".missing"));
		assertEquals(before, ui.printBoard());
		FileWriter w = new FileWriter(file);
		// Well-formed XML, but its root is moves, not game.
		w.write("<?xml version=\"1.0\"?>\n<moves><move side=\"white\" value=\"d2-d4\" time=\"0\"/></moves>\n");
		w.close();
		assertEquals("Input error", ui.ask("LoadGame " + file));
		assertEquals(before, ui.printBoard());
	}

	/**
	 * A timed computer plans its move from the new game's time, not the previous one's, whether the
	 * game is started or loaded.
	 */
	public void testTimedComputerMovesInTime() throws Exception {
		assertEquals("New game started", ui.ask("StartNewGame computer 3000 human 0"));
		assertTrue(ui.ask("GetNextMove").matches("[a-h][1-8]-[a-h][1-8]"));

		ui.play("StartNewGame human 3000 human 3000");
		ui.ask("SaveGame " + file);
		// The new game is untimed, so only the loaded file can give the computer its 3000.
		assertEquals("New game started", ui.ask("StartNewGame computer 0 human 0"));
		assertEquals("Game loaded", ui.ask("LoadGame " + file));
		assertTrue(ui.ask("GetNextMove").matches("[a-h][1-8]-[a-h][1-8]"));
	}

	/**
	 * A loaded game still announces its end, and closes.
	 */
	public void testLoadedGameAnnouncesEnd() throws Exception {
		ui.play("StartNewGame human 0 human 0", FOOLS_MATE_OPENING);
		ui.ask("SaveGame " + file);
		assertEquals("Game loaded", ui.ask("LoadGame " + file));
		assertEquals("d8-h4", ui.ask("MakeMove d8-h4 0"));
		// The winner comes as a line of its own after the echoed move.
		assertEquals("Black Player has won", ui.next());
		// Once the game has ended, commands on it are rejected.
		assertEquals("Input error", ui.ask("IsLegalMove a2-a3"));
	}

	/**
	 * A StartNewGame that is rejected does not reopen the game that ended.
	 */
	public void testRejectedStartNewGameKeepsGameClosed() throws Exception {
		ui.play("StartNewGame human 0 human 0", FOOLS_MATE_OPENING);
		assertEquals("d8-h4", ui.ask("MakeMove d8-h4 0"));
		assertEquals("Black Player has won", ui.next());
		// robot is no kind of player, so the command is rejected.
		assertEquals("Input error", ui.ask("StartNewGame robot 0 human 0"));
		assertEquals("Input error", ui.ask("IsLegalMove d2-d4"));
	}

	/**
	 * A black computer whose time runs out while it thinks prints only the winner, not its move.
	 */
	public void testBlackComputerOutOfTimePrintsOnlyWinner() throws Exception {
		assertEquals("New game started", ui.ask("StartNewGame human 0 computer 500"));
		assertEquals("e2-e4", ui.ask("MakeMove e2-e4 0"));
		// The answer to GetNextMove is the winner line, not a move.
		assertEquals("White Player has won", ui.ask("GetNextMove"));
		// The game has ended, so the clocks can no longer be read.
		assertEquals("Input error", ui.ask("GetTime black"));
	}

	/**
	 * The thinking clock stops when the computer's move is found, so it charges no one afterwards.
	 */
	public void testThinkingClockStopsWithMove() throws Exception {
		assertEquals("New game started", ui.ask("StartNewGame computer 5000 human 10000"));
		ui.ask("GetNextMove");
		ui.send("MakeNextMove");
		String white = ui.ask("GetTime white");
		// Long enough that a clock still running would change either reading.
		Thread.sleep(1500);
		assertEquals("10000", ui.ask("GetTime black"));
		assertEquals(white, ui.ask("GetTime white"));
	}

	/**
	 * The end of standard input ends the run, as QuitGame does.
	 */
	public void testEndOfInputEndsRun() throws Exception {
		assertEquals("New game started", ui.ask("StartNewGame human 0 human 0"));
		// A run that did not stop within 5 seconds would give -1.
		assertEquals(0, ui.endInput());
	}

	/**
	 * A white computer left to move again, because black has no move, does not replay its own
	 * move: it plays the only legal move.
	 */
	public void testComputerToMoveAgainPlaysLegalMove() throws Exception {
		ui.play("StartNewGame human 0 human 0", Positions.BLACK_CANNOT_MOVE);
		ui.ask("SaveGame " + file);
		assertEquals("New game started", ui.ask("StartNewGame computer 0 human 0"));
		assertEquals("Game loaded", ui.ask("LoadGame " + file));
		// A replay of white's last move, g2-h3, would not be this answer.
		assertEquals("h3-e6", ui.ask("GetNextMove"));
	}
}
