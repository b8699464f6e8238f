package view;

import controller.Player;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;

import model.ChessEvent;
import model.Game;

/**
 * Shows the time a player has left, as minutes:seconds, on the player's name plate.
 */
public class TimerComponent extends JLabel implements Observer {

	/**Object version of the JComponent.*/
	private static final long serialVersionUID = 0;
	
	/**Game whose clock is shown.*/
	private Game g;
	
	/**Player whose time is shown.*/
	private Player p;
	
	/**
	 * Construct a new timer display.
	 * @param 	g
	 * 			Game whose clock is shown.
	 * @param 	p
	 * 			Player whose time is shown.
	 */
	public TimerComponent(Game g, Player p) {
		// The name plate is a JLayeredPane with no layout, so the label sizes itself; the plate
		// sets its location.
		setBounds(0, 0, 40, 20);
		setForeground(Color.WHITE);
		this.g = g;
		this.p = p;
		// The label hears every notice of the game, but only TIMER_TICKED redraws it.
		g.addObserver(this);
		// The time is shown at once instead of waiting for the first tick.
		showTime();
	}

	@Override
	public void update(Observable observable, Object arg) {
		if (arg == ChessEvent.TIMER_TICKED) {
			showTime();
		}
	}
	
	/**
	 * Shows the seconds left as minutes:seconds; a side that is not timed shows no time.
	 */
	private void showTime() {
		if (g.getTimed(p.isWhite())) {
			int seconds = g.getSecondsLeft(p.isWhite());
			// For example, 125 seconds shows as 2:05, with the seconds padded to two digits.
			setText(String.format("%d:%02d", seconds / 60, seconds % 60));
		}
	}

}
