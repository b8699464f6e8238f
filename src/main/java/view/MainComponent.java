package view;

import controller.Player;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import model.Game;

/**
 * This class is part of the view (MVC framework).
 * 
 * It holds the board with the info panel of black above it and the info panel of white below it.
 */
public class MainComponent {
	/** A field which holds a JPanel to hold the info panels and the board. */
	private JPanel panel;
	
	/**
	 * Creates a new MainComponent object, essentially a JPanel object.
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white. Note: you must pass this in, do not construct a new one.
	 * @param pBlack A Player object to represent black. Note: you must pass this in, do not construct a new one.
	 */
	private MainComponent(Game g, Player pWhite, Player pBlack) {
		panel = new JPanel();
		
		//Method call that sets up the Swing components.
		setWidgets(g, pWhite, pBlack);
	}
	
	/**
	 * Gets the panel object and returns it. 
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white. Note: you must pass this in, do not construct a new one.
	 * @param pBlack A Player object to represent black. Note: you must pass this in, do not construct a new one.
	 * @return A JPanel. This panel has all the components that go to make the game go like a well-oiled machine.
	 */
	public static JPanel getPanel(Game g, Player pWhite, Player pBlack) {
		return (new MainComponent(g, pWhite, pBlack)).panel;
	}
	
	/**
	 * Constructs the components for the game. 
	 * 
	 * This is called by the constructor.
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white. Note: you must pass this in, do not construct a new one.
	 * @param pBlack A Player object to represent black. Note: you must pass this in, do not construct a new one.
	 */
	private void setWidgets(Game g, Player pWhite, Player pBlack) {
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		// Black's panel is on top and white's at the bottom, so white is shown nearest the player.
		JComponent top = InfoComponent.getPanel(g, pBlack);
		JComponent mid = BoardComponent.getPanel(g, pWhite, pBlack);
		JComponent bot = InfoComponent.getPanel(g, pWhite);
		
		// BoxLayout needs matching alignment on every child, or panels of different widths are
		// placed unevenly.
		top.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		mid.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		bot.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		
		panel.add(Box.createVerticalStrut(10));
		panel.add(top);
		panel.add(Box.createVerticalStrut(10));
		panel.add(mid);
		panel.add(Box.createVerticalStrut(10));
		panel.add(bot);
		panel.add(Box.createVerticalStrut(10));
	}
}
