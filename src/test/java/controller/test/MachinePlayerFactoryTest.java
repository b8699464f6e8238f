package controller.test;

import java.util.Properties;

import junit.framework.TestCase;

import model.Game;
import model.Move;
import net.nortatra.ai.AiPlayer;
import net.nortatra.ai.AiPlayerFactory;

import controller.MachinePlayerFactory;

/**
 * The tournament plug-in, used as the host uses it.
 */
public class MachinePlayerFactoryTest extends TestCase {

	private final AiPlayerFactory factory = new MachinePlayerFactory();

	private Properties game(String ruleSet) {
		Properties p = new Properties();
		p.setProperty("nortatra.ruleSet", ruleSet);
		p.setProperty("nortatra.timedGame", "true");
		p.setProperty("nortatra.whitePlayerName", "White");
		p.setProperty("nortatra.blackPlayerName", "Black");
		return p;
	}

	/**
	 * White's first move and black's reply are legal, and each is found in about a second when
	 * ten seconds are left.
	 */
	public void testPlayersMakeLegalMoves() throws Exception {
		// The chat and saved-state arguments are null, and a size limit of 0 leaves the players no
		// bytes to save.
		AiPlayer white = factory.createPlayer(true, game("6170-spring-2006"), null, null, null, 0);
		AiPlayer black = factory.createPlayer(false, game("6170-spring-2006"), null, null, null, 0);
		Game g = new Game(false);
		long start = System.currentTimeMillis();
		String move = white.getMove("", 10000, 10000);
		// Five seconds is the bound for a move that is expected to take about one second.
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertTrue(move, g.makeMove(Move.makeMove(move)));
		// Black receives white's move as the opponent's move, in the same string form.
		String reply = black.getMove(move, 10000, 10000);
		assertTrue(reply, g.makeMove(Move.makeMove(reply)));
	}

	/**
	 * The ruleset property picks the anti-king board.
	 */
	public void testAntiKingRuleset() throws Exception {
		assertTrue(factory.getSupportedRulesets().contains("6170-spring-2006-antiking"));
		AiPlayer white = factory.createPlayer(true, game("6170-spring-2006-antiking"), null, null, null, 0);
		String move = white.getMove("", 10000, 10000);
		// A fresh anti-king game is the referee, so the move must be legal from the anti-king
		// start.
		assertTrue(move, new Game(true).makeMove(Move.makeMove(move)));
	}
}
