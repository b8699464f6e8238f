package view.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

import model.ChessEvent;
import model.Game;
import model.Move;
import model.MoveHistoryObject;
import model.Square;

import view.EffectsLayer;
import view.GView;
import view.TimerComponent;
import xml.GameFileProcessor;
import xml.GameFileWriter;

/**
 * Plays the desktop game as NewGameDialog builds it, with clicks handed to the board as the mouse
 * hands them. Needs a display (Xvfb will do).
 */
public class GViewTest extends TestCase {

	/**
	 * Null until open() runs, so tearDown disposes only a window that was opened.
	 */
	private GView view;
	private File file;

	protected void setUp() throws Exception {
		file = File.createTempFile("game", ".xml");
	}

	protected void tearDown() throws Exception {
		file.delete();
		if (view != null) {
			// Disposed on the event thread, and waited for, so no window outlives its test.
			SwingUtilities.invokeAndWait(() -> view.dispose());
		}
	}

	/**
	 * Clicks on a piece and then its target move it; the move is listed, on the event thread, and
	 * black is then asked, and moves by clicks too.
	 */
	public void testClicksMovePiece() throws Exception {
		open(0, 0, true, true);
		// Synchronized because the observer may run on a thread other than the test's.
		final List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<Boolean>());
		view.getGame().addObserver((o, event) -> {
			if (event == ChessEvent.MOVE_MADE) {
				// Records whether MOVE_MADE was fired on the event dispatch thread.
				onEventThread.add(SwingUtilities.isEventDispatchThread());
			}
		});
		click("e2");
		click("e4");
		assertEquals("[e2-e4]", history().toString());
		assertFalse(view.getGame().isWhiteTurn());
		// The list updates after the move is made, so it is waited for rather than checked at
		// once.
		waitFor("the move list shows the move", () -> moveList().getModel().getSize() == 1);
		assertEquals("[true]", onEventThread.toString());
		play("e7-e5");
		assertEquals("[e2-e4, e7-e5]", history().toString());
	}

	/**
	 * Clicks on an empty square, an opponent's piece, a square out of reach or the board's edge
	 * move nothing.
	 */
	public void testClicksThatMoveNothing() throws Exception {
		open(0, 0, true, true);
		click("e4");
		click("e5");
		click("e7");
		click("e5");
		click("e2");
		click("e5");
		// The board spans 25 to 505 pixels, eight 60-pixel squares from 25, so 505 is just past
		// its right and bottom edges.
		clickAt(505, 300);
		clickAt(300, 505);
		assertTrue(history().isEmpty());
		assertTrue(view.getGame().isWhiteTurn());
	}

	/**
	 * A timed computer playing black answers white's move by itself, within its time.
	 */
	public void testComputerAnswersByItself() throws Exception {
		open(0, 10, true, false);
		play("e2-e4");
		waitFor("black answers", () -> history().size() == 2);
		assertFalse(view.getGame().getLastMove().getIsWhite());
		assertFalse(view.getGame().isGameOver());
	}

	/**
	 * The name plate's timer shows the minutes and seconds left of a timed side, counting down, and
	 * nothing for a side that is not timed.
	 */
	public void testTimerShowsSecondsLeft() throws Exception {
		open(60, 0, true, true);
		List<TimerComponent> timers = find(view, TimerComponent.class, new ArrayList<TimerComponent>());
		// Black's info panel is above white's.
		assertEquals("", timers.get(0).getText());
		assertEquals("1:00", timers.get(1).getText());
		// Going from 1:00 to 0:59 takes about a second; waitFor allows up to 10.
		waitFor("white's timer counts down", () -> timers.get(1).getText().equals("0:59"));
		assertEquals("", timers.get(0).getText());
	}

	/**
	 * A game saved from the desktop game and loaded back shows the same moves.
	 */
	public void testSavedGameLoadsIntoView() throws Exception {
		open(0, 0, true, true);
		play("e2-e4");
		play("e7-e5");
		GameFileWriter.saveGame(view.getGame(), file.getPath());
		// A cancelled save dialog gives no name, and nothing is written.
		GameFileWriter.saveGame(view.getGame(), null);
		// The history is cleared first, so the loaded moves are seen on their own.
		SwingUtilities.invokeAndWait(() -> view.startNewGame(0, 0, 0, 0, true, true, "P1", "P2", false));
		assertTrue(history().isEmpty());
		SwingUtilities.invokeAndWait(() -> GameFileProcessor.load(file, view, true, true, "P1", "P2"));
		assertEquals("[e2-e4, e7-e5]", history().toString());
		assertTrue(view.getGame().isWhiteTurn());
		assertEquals(2, moveList().getModel().getSize());
	}

	/**
	 * A computer left to move again, because its opponent has no move, does not replay its own
	 * move: it plays the only legal move.
	 */
	public void testComputerToMoveAgainPlaysLegalMove() throws Exception {
		Game g = new Game(false);
		for (String move : Positions.BLACK_CANNOT_MOVE) {
			assertTrue(move, g.makeMove(Move.makeMove(move)));
		}
		GameFileWriter.saveGame(g, file.getPath());
		open(0, 0, true, true);
		// White is a computer here, so after loading it must move again by itself.
		SwingUtilities.invokeAndWait(() -> GameFileProcessor.load(file, view, false, true, "Computer", "P2"));
		waitFor("white moves again", () -> history().size() == Positions.BLACK_CANNOT_MOVE.length + 1);
		assertEquals("h3-e6", view.getGame().getLastMove().getMove().toString());
	}

	/** Opens the window as NewGameDialog does, with the given seconds and kinds of player. */
	private void open(final int whiteSeconds, final int blackSeconds, final boolean whiteHuman,
			final boolean blackHuman) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			view = new GView(whiteSeconds, blackSeconds, whiteSeconds, blackSeconds, whiteHuman,
					blackHuman, "P1", "P2", false);
			view.setVisible(true);
		});
	}

	/** Clicks the from and to squares until the side to move has been asked and the move is made. */
	private void play(String move) throws Exception {
		final int before = history().size();
		// Both clicks are repeated until the move lands, because the side to move may not have
		// been asked yet and early clicks move nothing.
		waitFor(move, () -> {
			click(move.substring(0, 2));
			click(move.substring(3));
			return history().size() > before;
		});
		waitFor("the move list shows " + move, () -> moveList().getModel().getSize() == before + 1);
	}

	/** Clicks the middle of a square of the board. */
	private void click(String square) throws Exception {
		Square s = new Square(square);
		// Square centres from a 25-pixel origin, 60-pixel squares and rank 8 at the top: e2 is
		// file 5, rank 2, giving x 25+240+30=295 and y 25+360+30=415.
		clickAt(25 + (s.getFile() - 1) * 60 + 30, 25 + (8 - s.getRank()) * 60 + 30);
	}

	/** Clicks the board at x, y, on the event thread as the mouse does. */
	private void clickAt(final int x, final int y) throws Exception {
		final EffectsLayer effects = find(view, EffectsLayer.class, new ArrayList<EffectsLayer>()).get(0);
		// invokeAndWait returns only after the board has handled the click.
		SwingUtilities.invokeAndWait(() -> effects.dispatchEvent(new MouseEvent(effects,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	private List<String> history() {
		List<String> moves = new ArrayList<String>();
		Iterator<MoveHistoryObject> i = view.getGame().getMoveHistory();
		while (i.hasNext()) {
			moves.add(i.next().getMove().toString());
		}
		return moves;
	}

	private JList<?> moveList() {
		// Takes the first JList in depth-first order as the move list.
		return find(view, JList.class, new ArrayList<JList>()).get(0);
	}

	/**
	 * Pre-order and depth-first; matches are added to found, which is also returned.
	 */
	private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				find((Container) child, type, found);
			}
		}
		return found;
	}

	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms for up to 10 seconds; the condition is called again on each pass, side
		// effects included.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
