package view;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import xml.GameFileProcessor;

/**
 * This class is part of the view (MVC framework).
 * 
 * Used for selecting the file to load.
 * LoadDialog is a class that creates a gui that uses swing components and allows the player to select the file to load.
 * The GameFileProcessor class handles the actual parsing and loading of the file.
 * 
 * There will be similarities in creating and manipulating this dialog as there is with the NewGameDialog and PlayerSettingsDialog.
 * Action listeners for the buttons.
 * Getting name, setting up options, and giving the correct information back to a game object to process.
 */
@SuppressWarnings("serial")
public class LoadDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 0L;
	
	/** A field which holds a JPanel object. */
	private JPanel panel;
	/** A field which holds a GView object. */
	private GView g;
	/** The panel that holds the settings of the white player. */
	private PlayerPanel whitePlayer;
	/** The panel that holds the settings of the black player. */
	private PlayerPanel blackPlayer;
	/** A field which holds a JTextField object. */
	private JTextField fileTxt;
	
	/**
	 * Creates a new LoadDialog object and sets it up given the parent GView.
	 * 
	 * @param parent The Frame parent.
	 */
	public LoadDialog(GView parent) {
		// Modal, so the game window is blocked until the dialog is closed.
		super(parent, "Load Game", true);
		g = parent;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		setSize(500, 225);		
		
		//Always make the panel.
		panel = new JPanel();
		
		//This method sets all the components to the panel.
		setWidgets();
		
		setResizable(false);
		
		getContentPane().add(panel);
	}
	
	/**
	 * Sets all the component for the dialog up.
	 */
	private void setWidgets() {
		//First create the individual panels needed..
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.LINE_AXIS));
		JPanel midPanel = new JPanel();
		midPanel.setLayout(new BoxLayout(midPanel, BoxLayout.PAGE_AXIS));
		JPanel btnPanel = new JPanel();
		
		//Sets up the vs. image for the dialog.
		JLabel vs = new JLabel(createImageIcon("assignment/images/vs.gif", "a pretty but meaningless splat"));
		
		//These set up the panel for the vs. image.
		JPanel vsPanel = new JPanel();
		vsPanel.add(vs);
		JButton switchBtn = new JButton("switch");
		switchBtn.setActionCommand("switch");
		switchBtn.addActionListener(this);
		JPanel switchPanel = new JPanel();
		switchPanel.add(switchBtn);
		
		//Add up the panels for the vs. image.
		midPanel.add(Box.createVerticalStrut(10));
		midPanel.add(vsPanel);
		midPanel.add(switchPanel);
		
		//The white knight and black knight for the little panels in the dialog.
		JLabel icon = new JLabel(createImageIcon("assignment/images/Wknight.gif", "a pretty but meaningless splat"));
		JLabel icon2 = new JLabel(createImageIcon("assignment/images/Rknight.gif", "a pretty but meaningless splat"));
		
		//This sets up the player panels for this dialog.
		whitePlayer = new PlayerPanel(this, true, icon);
		blackPlayer = new PlayerPanel(this, false, icon2);
		
		//Add up the mid panel and the two player panels.
		mainPanel.add(whitePlayer);
		mainPanel.add(midPanel);
		mainPanel.add(blackPlayer);
		
		//These set up the buttons for this dialog.
		JButton ok = new JButton("Load");
		JButton cancel = new JButton("Cancel");
		ok.setActionCommand("load");
		cancel.setActionCommand("cancel");
		ok.addActionListener(this);
		cancel.addActionListener(this);
		
		//This block of code sets up the text field for filename.
		JLabel fileLbl = new JLabel("File to load:");
		fileTxt = new JTextField("SomeGameFile.xml");
		
		//This adds up the file textfield and buttons.
		btnPanel.add(fileLbl);
		btnPanel.add(fileTxt);
		btnPanel.add(ok);
		btnPanel.add(cancel);
		
		//This should add up all the individual panels.
		panel.add(mainPanel);
		panel.add(btnPanel);
	}
	
	/**
	 * Implements ActionListener for getting button actions.
	 * Used for loading the file, cancelling, and switching the player settings.
	 * 
	 * @param e A ActionEvent that is passed in automatically by ActionListener.
	 */
	public void actionPerformed(ActionEvent e) {
		// Action commands are set on the buttons below; an unknown command is ignored.
		if (e.getActionCommand().equals("load")) {
			//The setting chosen for the white player.
			boolean whiteHuman = whitePlayer.human.isSelected();
			//The setting chosen for the black player.
			boolean blackHuman = blackPlayer.human.isSelected();
			//The names of the white and black players.
			String whiteName = whitePlayer.nameTxt.getText();
			String blackName = blackPlayer.nameTxt.getText();
			
			// The file name is read as typed; parsing and any error handling are left to
			// GameFileProcessor.
			GameFileProcessor.load(new File(fileTxt.getText()), g, whiteHuman, blackHuman, whiteName, blackName);
			
			// The dialog closes after the load call returns, whatever its result.
			dispose();
		} else if (e.getActionCommand().equals("cancel")) {
			dispose();
		} else if (e.getActionCommand().equals("switch")) {
			// Swaps names and player types between the two sides; the current white values are
			// held in temporaries so they are not overwritten before black receives them.
			String tempName = whitePlayer.nameTxt.getText();
			boolean tempHuman = whitePlayer.human.isSelected();
			boolean tempComp = whitePlayer.computer.isSelected();
			
			whitePlayer.nameTxt.setText(blackPlayer.nameTxt.getText());
			whitePlayer.human.setSelected(blackPlayer.human.isSelected());
			whitePlayer.computer.setSelected(blackPlayer.computer.isSelected());
			
			blackPlayer.nameTxt.setText(tempName);
			blackPlayer.human.setSelected(tempHuman);
			blackPlayer.computer.setSelected(tempComp);
		}
	}
	
	/**
	 * Simple method that returns an image icon. 
	 * 
	 * @param path The path of the file.
	 * @param description The description of the file.
	 * @return The image icon associated with the file and description.
	 */
	private ImageIcon createImageIcon(String path, String description) {
        // Images are found on the classpath, so the paths are relative to a classpath root, not to
        // the working directory.
        URL imgURL = getClass().getClassLoader().getResource(path);
        
        /* if the image was retrieved */
        if (imgURL != null) {
           	return new ImageIcon(imgURL, description);
        } 
    	/* if the image can not be retrieved */
        else {
            System.err.println("Couldn't find file: " + path);
            // Returns null when the image is missing; JLabel then shows no image instead of
            // failing.
            return null;
        }
    }
	
	/* Class that handles the settings panel of one player */
	@SuppressWarnings("serial")
	private class PlayerPanel extends JComponent {
		private static final long serialVersionUID = 0L;
		/** A boolean that holds whether this panel is for the white player. */
		private boolean isWhite;	
		private JRadioButton human;
		private JRadioButton computer;
		private ButtonGroup group;
		private JTextField nameTxt;
		private JLabel nameLbl;
		private JPanel panel;
		
		public PlayerPanel(LoadDialog g, boolean isWhiteSide, JLabel icon) {
			isWhite = isWhiteSide;
			
			setWidgets(icon);
		}
		
		private void setWidgets(JLabel icon) {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			
			human = new JRadioButton("Human");
			computer = new JRadioButton("Computer");
			
			//The group holds the buttons
			group = new ButtonGroup();
			// Grouping the buttons makes human and computer mutually exclusive.
			group.add(human);
			group.add(computer);
			
			JPanel radioPanel = new JPanel();
			
			radioPanel.add(human);
			radioPanel.add(computer);
			
			// Human is the default choice for both sides.
			human.setSelected(true);
			
			nameLbl = new JLabel("  Name:   ");
			nameTxt = new JTextField(isWhite ? "Player 1" : "Player 2");
			nameTxt.setHorizontalAlignment(SwingConstants.CENTER);
			
			JPanel namePanel = new JPanel(new BorderLayout());
			namePanel.add(nameLbl, BorderLayout.LINE_START);
			namePanel.add(nameTxt, BorderLayout.CENTER); 
			
			icon.setHorizontalAlignment(SwingConstants.CENTER);
			JPanel testPanel = new JPanel();
			testPanel.add(icon);
			
			panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
			
			panel.add(namePanel);
			panel.add(radioPanel);
			
			panel.setBorder(BorderFactory.createTitledBorder(isWhite ? "White" : "Black"));
			
			add(testPanel); 
			add(panel);
			
		}
	}
}
