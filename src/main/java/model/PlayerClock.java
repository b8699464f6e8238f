package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.Timer;

/**
 * Represents a clock that will set how many seconds each player has to carry
 * out his/her moves before the game automatically ends
 * <p>
 * PlayerClock is mutable
 *
 */
public class PlayerClock extends Observable implements ActionListener {

	// Total seconds at the beginning of the game.
	private final int initialSeconds;

	// Current seconds left.
	private int secondsLeft;

	// Internal timer used to handle with seconds
	private Timer timer;

	// Seconds handled by Timer before turn changes and the player stops moving
	private int lastSecondsLeft;

	/**
	 * Constructor
	 * 
	 * @param initialSeconds at the beginning
	 */
	public PlayerClock(int initialSeconds) {
		this.initialSeconds = initialSeconds;
		secondsLeft = initialSeconds;
		// The timer fires every 1000 ms on the Swing event thread, and each tick takes one second
		// off the clock.
		timer = new Timer(1000, this);
		lastSecondsLeft = initialSeconds;
	}

	/**
	 * Constructor
	 * 
	 * @param initialSeconds for the clock at the beginning
	 * @param currentSeconds how many seconds left
	 */
	public PlayerClock(int initialSeconds, int currentSeconds) {
		this.initialSeconds = initialSeconds;
		secondsLeft = currentSeconds;
		timer = new Timer(1000, this);
		lastSecondsLeft = currentSeconds;
	}

	/**
	 * Starts handling with seconds left
	 */
	public void start() {
		timer.start();
	}

	/**
	 * Stops counting seconds carrying out seconds left.
	 */
	public void stop() {
		// If no tick fired since the last stop, one second is still taken off, so a move that
		// finishes inside the first second also costs time. For example, 60 seconds becomes 59.
		timer.stop();

		if (secondsLeft == lastSecondsLeft) {
			secondsLeft--;

			// Clamping stops the count at 0 instead of going negative; the clock itself never ends
			// the game at zero.
			if (secondsLeft < 0) {
				secondsLeft = 0;
			}

			setChanged();
			notifyObservers(ChessEvent.TIMER_TICKED);
		}

		// This records the value at the end of the turn, so the next stop can tell whether any
		// tick happened.
		lastSecondsLeft = secondsLeft;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// This keeps counting after it reaches zero until stop() is called, and observers keep
		// being notified every second.
		secondsLeft--;

		if (secondsLeft < 0) {
			secondsLeft = 0;
		}

		setChanged();
		notifyObservers(ChessEvent.TIMER_TICKED);
	}

	/**
	 * Returns total seconds at the beginning
	 * 
	 * @return the value of seconds at the beginning
	 */
	public int getInitialSeconds() {
		return initialSeconds;
	}

	/**
	 * Returns number of seconds carried at the moment
	 * 
	 * @return the number of seconds carried out by the clock
	 */
	public int getSecondsLeft() {
		return secondsLeft;
	}

	/**
	 * Set seconds left by the clock
	 * 
	 * @param seconds to set.
	 */
	public void setSecondsLeft(int seconds) {

		secondsLeft = seconds;
		// lastSecondsLeft is reset as well, otherwise the next stop would compare against an old
		// value and charge a second it shouldn't.
		lastSecondsLeft = seconds;

	}

}
