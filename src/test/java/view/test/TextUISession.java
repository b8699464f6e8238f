package view.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

/**
 * Runs view.TextUI in a JVM of its own, so that its QuitGame and its timers stay out of the test
 * JVM, and talks to it through standard input and output as a user does.
 */
class TextUISession {

	private final Process process;
	private final PrintWriter in;
	/**
	 * Filled by the reader thread and emptied by next().
	 */
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

	TextUISession() throws IOException {
		// The child uses the test JVM's java binary and class path, and writes its errors to the
		// test's own error stream.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "view.TextUI")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		in = new PrintWriter(process.getOutputStream(), true);
		final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Drains the child's output as it comes, so the child does not stall on a full pipe.
		Thread reader = new Thread() {
			public void run() {
				try {
					for (String line = out.readLine(); line != null; line = out.readLine()) {
						lines.add(line);
					}
				} catch (IOException e) {
				}
			}
		};
		// Daemon, so a reader still blocked on a live child does not keep the test JVM running.
		reader.setDaemon(true);
		reader.start();
	}

	/** Sends a command whose answer, if any, is not read. */
	void send(String command) {
		in.println(command);
	}

	/** Sends a command and returns the first line of its answer. */
	String ask(String command) throws InterruptedException {
		send(command);
		return next();
	}

	/** Returns the next line of output, failing when none comes within 20 seconds. */
	String next() throws InterruptedException {
		String line = lines.poll(20, TimeUnit.SECONDS);
		Assert.assertNotNull("TextUI printed nothing", line);
		return line;
	}

	/** Sends PrintBoard and returns the document it prints. */
	List<String> printBoard() throws InterruptedException {
		List<String> doc = new ArrayList<String>();
		doc.add(ask("PrintBoard"));
		// The document ends with a line reading </game>.
		while (!doc.get(doc.size() - 1).equals("</game>")) {
			doc.add(next());
		}
		// One blank line follows the document; it is consumed so the next ask reads its own
		// answer.
		Assert.assertEquals("", next());
		return doc;
	}

	/** Starts a game between two humans and makes the given moves, each answered by itself. */
	void play(String start, String... moves) throws InterruptedException {
		Assert.assertEquals("New game started", ask(start));
		for (String move : moves) {
			// An accepted move is echoed back, and each is charged 1000, so a 60000 clock reads
			// 59000 after one move.
			Assert.assertEquals(move, ask("MakeMove " + move + " 1000"));
		}
	}

	/** Closes standard input and returns the exit code, or -1 if the run does not stop. */
	int endInput() throws InterruptedException {
		// Closing input is the child's end of input; it then has 5 seconds to exit.
		in.close();
		if (!process.waitFor(5, TimeUnit.SECONDS)) {
			process.destroy();
			return -1;
		}
		return process.exitValue();
	}

	/** Quits the game as a user does; a run that does not stop is ended. */
	void close() throws InterruptedException {
		// The exit code is not checked.
		send("QuitGame");
		endInput();
	}
}
