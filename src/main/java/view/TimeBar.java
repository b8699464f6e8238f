package view;

import controller.Player;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;

import model.ChessEvent;
import model.Game;

/**
 * A simple red time-indicator in the GView.
 *
 */
public class TimeBar extends JComponent implements Observer {

	/**Object version of the JComponent.*/
	private static final long serialVersionUID = 0;
	
	/**Game corresponding to the time bar.*/
	private Game g;
	
	/**Player that this time bar is for.*/
	private Player p;
	
	/**Percentage of remaining time (0 to 100).*/
	private double percent;
	
	/**Length of the bar.*/
	private int length;
	
	
	/**
	 * Construct a new time bar.
	 * @param 	g
	 * 			Game for which the time bar is for.
	 * @param 	p
	 * 			Player that the time bar is for.
	 * @param 	length
	 * 			The length of the time bar.
	 */
	public TimeBar(Game g, Player p, int length) {
		this.length = length;
		// The bar is 3 pixels tall inside 5-pixel bounds, and its full width equals length at 100
		// percent.
		setBounds(0, 0, length, 5);
		this.p = p;
		percent = 100.0;
		this.g = g;
		p.addObserver(this);
		g.addObserver(this);
	}


	@Override
	public void update(Observable observable, Object arg) {
		// Only TIMER_TICKED events redraw. The bar stays at 100 percent until the first tick.
		if (arg != ChessEvent.TIMER_TICKED) return;
		// An initial time of zero divides by zero. Example: 30 seconds left of 120 gives 25
		// percent.
		percent = 100.0 * g.getSecondsLeft(p.isWhite()) / g.getInitialSeconds(p.isWhite());
		this.repaint();
	}
	
	@Override
	public void paint(Graphics g2) {
		super.paint(g2);
		Graphics2D g = (Graphics2D) g2;
		g.setColor(Color.RED);
		// Example: 25 percent of a 200-pixel bar fills 50 pixels.
		g.fillRect(0, 0, (int) Math.rint(percent * length / 100.0), 3);
	}

}
