package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JComponent;

/**
 * This layer is responsible for drawing the gameboard.
 */
public class BoardLayer extends JComponent {
	private static final long serialVersionUID = 0L;
	//Images to be read in for drawing the board background
	private Image white, black, table;
	//Whether the dark squares are drawn with their own image
	private boolean showBlack = false;
	
	/**
	 * Creates and initializes a board layer that can be drawn to the screen
	 * as part of the GUI.
	 */
	public BoardLayer() {
		//Retrieve the images that will be needed for drawing
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Paths are resolved through the class loader, so the images must sit under
		// assignment/images on the classpath.
		white = toolkit.getImage(getClass().getClassLoader().
                getResource("assignment/images/woodWt.jpg"));
		black = toolkit.getImage(getClass().getClassLoader().
                getResource("assignment/images/woodBk.gif"));
		table = toolkit.getImage(getClass().getClassLoader().
                getResource("assignment/images/woodTable.jpg"));
		//wait for the images to load
		MediaTracker mediaTracker = new MediaTracker(this);
		// Each image gets its own tracker ID so the waits below block until all three have loaded
		// before the first paint.
		mediaTracker.addImage(table, 0);
		mediaTracker.addImage(white, 1);
		mediaTracker.addImage(black, 2);
		try {
			mediaTracker.waitForID(0);
			mediaTracker.waitForID(1);
			mediaTracker.waitForID(2);
		} catch(InterruptedException ie) {
			System.err.println(ie);
		}
		//Finally, set the size of this layer so that it can be seen
		setBounds(0, 0, 530, 530); //Should always be fixed to 530x530
	}
	
	/**
	 * Contains the code to draw the board according to the current display
	 * state.
	 */
	@Override
	public void paint(Graphics g) {
		//Init the superclass's paint and also this graphics type
		super.paint(g);
		Graphics2D g2d = (Graphics2D)g;
		
		/*
		 * Draw the board
		 */
		//Convenience variables for mutual reference with images
		int x = 25;
		int y = 25;
		//First, set the background to be the wood-grained table
		g2d.drawImage(table, 0, 0, 530, 530, this);
		//Draw the outer rim of the board
		g2d.setColor(Color.WHITE);
		g2d.setStroke(new BasicStroke(4));
		// The 4-pixel rim is offset 2 pixels outward so it hugs the 480-pixel board that starts at
		// 25: 23 + 484 = 507 = 505 + 2.
		g2d.drawRect(x - 2, x - 2, 484, 484);
		//Now, iterate by square and paint the board alternating colors as necessary
		for (int i = x; i < (x + 450); i += 60) {
			for (int j = y; j < (y + 450); j += 120) {
				// Even columns (offset a multiple of 120) start light on top, odd columns start
				// dark, which gives the checker pattern.
				if ((i - x) % (120) == 0) {
					g2d.drawImage(white, i, j, 60, 60, this);
					if (showBlack) {
						g2d.drawImage(black, i, j + 60, 60, 60, this);
					}
				} else {
					if (showBlack) {
						g2d.drawImage(black, i, j, 60, 60, this);
					}
					g2d.drawImage(white, i, j + 60, 60, 60, this);
				}
				
			}
		}

	}

}
