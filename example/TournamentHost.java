import java.util.Properties;

import controller.MachinePlayerFactory;
import model.Game;
import model.Move;
import net.nortatra.ai.AiPlayer;
import net.nortatra.ai.AiPlayerFactory;

/**
 * Does the part of the tournament host program that loads the plug-in (the host itself is not
 * part of this project): it creates a white and a black player through the factory and plays a
 * few turns between them, with the project's own Game as referee.
 * 
 * Run against the built classes: java -cp target/classes example/TournamentHost.java
 */
public class TournamentHost {

	public static void main(String[] args) throws Exception {
		AiPlayerFactory factory = new MachinePlayerFactory();
		System.out.println("Supported rulesets: " + factory.getSupportedRulesets());

		Properties game = new Properties();
		game.setProperty("nortatra.ruleSet", "6170-spring-2006");
		game.setProperty("nortatra.timedGame", "true");
		game.setProperty("nortatra.whitePlayerName", "White");
		game.setProperty("nortatra.blackPlayerName", "Black");
		// The chat objects are left out: createPlayer does not use them.
		AiPlayer white = factory.createPlayer(true, game, null, null, null, 1024);
		AiPlayer black = factory.createPlayer(false, game, null, null, null, 1024);

		Game referee = new Game(false);
		// Each side starts with ten seconds, in milliseconds. The time a getMove call takes is
		// taken off the mover's clock.
		long whiteLeft = 10000;
		long blackLeft = 10000;
		String last = "";
		// At most six turns are played, and fewer if the referee declares the game over.
		for (int turn = 0; turn < 6 && !referee.isGameOver(); turn++) {
			boolean whiteToMove = referee.isWhiteTurn();
			// A player is handed the other side's last move; after its own move it gets none.
			String opponentMove = (turn > 0 && referee.getLastMove().getIsWhite() == whiteToMove) ? "" : last;
			long start = System.currentTimeMillis();
			// Each player gets its own time left first and its opponent's second.
			String move = whiteToMove ? white.getMove(opponentMove, whiteLeft, blackLeft)
					: black.getMove(opponentMove, blackLeft, whiteLeft);
			long used = System.currentTimeMillis() - start;
			if (whiteToMove) {
				whiteLeft -= used;
			} else {
				blackLeft -= used;
			}
			// The referee checks every move, and an illegal one stops the run before it is handed
			// on to the other player.
			if (!referee.makeMove(Move.makeMove(move))) {
				System.out.println("Illegal move: " + move);
				break;
			}
			System.out.println((whiteToMove ? "White: " : "Black: ") + move + " (" + used + " ms)");
			last = move;
		}
		System.out.println("Persistent state: " + white.getPersistentState().length + " byte(s)");
		// The players' clocks run on Swing timers, which would keep the program alive.
		System.exit(0);
	}
}
