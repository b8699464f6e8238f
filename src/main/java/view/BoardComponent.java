package view;

import controller.Player;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import model.Game;

/**
 * This class is part of the view (MVC framework).
 * 
 * It holds the 530x530 board: the squares, the pieces and the effects on top, layered in a JLayeredPane.
 */
public class BoardComponent {
	/** A field which holds a JLayeredPane to hold the three layers of the board. */
	private JLayeredPane panel;
	
	/**
	 * Creates a new BoardComponent object, essentially a JLayeredPane object.
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white.
	 * @param pBlack A Player object to represent black.
	 */
	private BoardComponent(Game g, Player pWhite, Player pBlack) {
		panel = new JLayeredPane();
		
		// A JLayeredPane has no layout manager; the layers give themselves 530x530 bounds at 0,0.
		panel.setPreferredSize(new Dimension(530, 530));
		
		//Method call that sets up the Swing components.
		setWidgets(g, pWhite, pBlack);
	}
	
	/**
	 * Returns the panel as a JComponent.
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white.
	 * @param pBlack A Player object to represent black.
	 * @return A JComponent object.
	 */
	public static JComponent getPanel(Game g, Player pWhite, Player pBlack) {
		// Only the layered pane leaves this method; the BoardComponent wrapper is not returned.
		return (new BoardComponent(g, pWhite, pBlack)).panel;
	}
	
	/**
	 * Constructs the layers and joins the effects layer to the players and the mouse.
	 * 
	 * @param g A Game object to pass in.
	 * @param pWhite A Player object to represent white.
	 * @param pBlack A Player object to represent black.
	 */
	private void setWidgets(Game g, Player pWhite, Player pBlack) {
		// One effects layer serves both players, so it is built first and shared with both
		// observer lists.
		final EffectsLayer effects = new EffectsLayer(g);
		
		// The effects layer learns whose clicks make moves from the players' ASK_MOVE notices.
		pWhite.addObserver(effects);
		pBlack.addObserver(effects);
		
		// The effects layer is on top, so it receives the clicks in board coordinates.
		effects.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				effects.clicked(e.getX(), e.getY());
			}
		});
		
		// The layer goes in as an Integer object because a plain int would pick the add(Component,
		// int) overload, which takes a position, not a layer. Board 0, pieces 1 and effects 2 set
		// the stacking, so changing the numbers would hide the pieces or the effects.
		panel.add(new BoardLayer(), new Integer(0));
		panel.add(new PieceLayer(g), new Integer(1));
		panel.add(effects, new Integer(2));
	}
}
