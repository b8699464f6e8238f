package view;

import controller.Player;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import model.Game;

/**
 * This class is part of the view (MVC framework).
 * 
 * It holds the name plate and the captured pieces for one side playing, layered in a JLayeredPane.
 */
public class InfoComponent {
	/** A field which holds a JLayeredPane to hold the NamePlate and CapturedComponent panels. */
	private JLayeredPane panel;
	
	/**
	 * Creates a new InfoComponent object, essentially a JLayeredPane object.
	 * 
	 * @param g A Game object to pass in.
	 * @param whiteOrBlack A Player object to pass in.
	 */
	private InfoComponent(Game g, Player whiteOrBlack) {
		panel = new JLayeredPane();
		
		// Fixed size because a JLayeredPane has no layout manager, so its children need explicit
		// sizes and places.
		panel.setPreferredSize(new Dimension(530, 65));
		
		//Method call that sets up the Swing components.
		setWidgets(g, whiteOrBlack);
	}
	
	/**
	 * Returns the panel as a JComponent.
	 * 
	 * @return A JComponent object.
	 */
	public static JComponent getPanel(Game g, Player whiteOrBlack) {
		return new InfoComponent(g, whiteOrBlack).panel;
	}
	
	/**
	 * Constructs the components for the game.
	 * 
	 * This is called by the constructor.
	 * 
	 * @param g A Game object to pass in.
	 * @param whiteOrBlack A Player object to pass in.
	 */
	private void setWidgets(Game g, Player whiteOrBlack) {
		JComponent nameplate = NamePlate.getPanel(g, whiteOrBlack);
		
		// Offset inside the layered pane; it only has effect if the name plate also has a size.
		nameplate.setLocation(166, 5);
		
		// Both go on the default layer, the name plate at index 0, which is drawn on top, so it
		// shows over the captured box's opaque background.
		panel.add(nameplate, 0);
		
		panel.add(new CapturedComponent(g, whiteOrBlack), 1);
	}
}
