package view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import model.Game;

import xml.GameFileWriter;

/**
 * This class is part of the view (MVC framework).
 * 
 * Handles the menubar at the top of the Swing game frame.
 * 
 * This class holds methods to add calls to the dialogs or other methods to do general tasks.
 * 
 * Saving is done through GameFileWriter.saveGame, loading through the LoadDialog.
 * 
 * Swing components/widgets for this class:
 * JMenuItem(s): exit, player settings, load, new, save
 * JMenu(s): fileTab
 * JDialog(s): NewGameDialog, LoadDialog, PlayerSettingsDialog
 */
public class MenuBar {
	/** A field which holds a JMenuItem object. */
	private final JMenuItem exit;
	/** A field which holds a JMenu object. */
	private final JMenu fileTab;
	/** A field which holds a JMenuItem object. */
	private final JMenuItem load;
	/** A field which holds a JMenuBar object. */
	private final JMenuBar menuBar;
	/** A field which holds a JMenuItem object. */
	private final JMenuItem newGame;
	/** A field which holds a JMenuItem object. */
	private final JMenuItem save;
	/** A field which holds a JMenuItem object. */
	private final JMenuItem settings;
	/** A field which holds a Game object. Note: this is final. */
	private final Game g;
	/** The GView the dialogs are opened for. */
	private final GView gview;
	
	/** 
	 * Constructs a new MenuBar object.
	 */
	private MenuBar(Game g, GView gview) {
		exit = new JMenuItem();
		fileTab = new JMenu();
		load = new JMenuItem();
		newGame = new JMenuItem();
		save = new JMenuItem();
		settings = new JMenuItem();
		
		this.g = g;
		this.gview = gview;
		
		menuBar = new JMenuBar();
		
		setComponents();
	}
	
	/**
	 * Returns the actual menubar object.
	 * 
	 * @param g the Game object.
	 * @param gview the GView being referenced by.
	 * @return A JMenuBar object.
	 */
	public static JMenuBar getBar(Game g, GView gview) {
		// A new menu bar is built for each Game, because its handlers hold the Game given here.
		return (new MenuBar(g, gview)).menuBar;
	}
	
	/**
	 * Constructs the different components needed for the whole JMenuBar object.
	 */
	private void setComponents() {
		fileTab.setText("File");
		newGame.setText("New Game");

		fileTab.add(newGame);

		newGame.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				NewGameDialog ng = new NewGameDialog(gview);
				ng.setVisible(true);
			}
		});

		settings.setText("Player Settings");

		settings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				PlayerSettingsDialog ps = new PlayerSettingsDialog(gview);
				ps.setVisible(true);
			}
		});

		fileTab.add(settings);

		save.setText("Save Game");

		fileTab.add(save);

		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Returns null if the user cancels; that null is passed straight to saveGame.
				String fileName = (String) JOptionPane.showInputDialog (gview, "Save As: ",
						"Save Game", JOptionPane.PLAIN_MESSAGE, null, null, "SomeGameFile.xml");
				
				// Saves the Game held by this menu bar, so the bar must be rebuilt whenever the
				// Game is replaced.
				GameFileWriter.saveGame(g, fileName);
			}
		});

		load.setText("Load Game");

		fileTab.add(load);

		load.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LoadDialog ld = new LoadDialog(gview);
				ld.setVisible(true);
				
			}
		});

		exit.setText("Exit");

		fileTab.add(exit);

		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exits the whole program at once, not just this window.
				System.exit(0);
			}
		});

		menuBar.add(fileTab);
	}
}
