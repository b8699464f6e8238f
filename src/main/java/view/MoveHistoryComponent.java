package view;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.ChessEvent;
import model.Game;
import model.MoveHistoryObject;

/**
 * This class is part of the view (MVC framework).
 * 
 * The panel on the east side holds:
 * JButton(s): undo, reset, and redo
 * JLabel(s): image at the bottom, Move History at the top
 * JList: The list that holds the moves
 * JPanel: Holds the buttons
 * JScrollPane: The pane that holds the JList
 * Image(s): undo.gif and redo.gif 
 * MediaTracker: Tracks the undo.gif and redo.gif 
 * DefaultListModel: Sets the model
 * Game: game object
 * Toolkit: Retrieves the button images
 * 
 * Error checking - Catches interrupt exceptions 
 *
 * Undo button, Reset button, Forward new move button
 */
public class MoveHistoryComponent implements Observer, ActionListener {
	/** A field which holds a JList object. */
	private JList moveList;
	/** A field which holds a DefaultListModel object. */
	private DefaultListModel listModel;
	/** A field which holds a JLabel object. */
	private JLabel titleLbl;
	/** A field which holds a JButton object. */
	private JButton resetBtn;
	/** A field which holds a JButton object. */
	private JButton undoBtn;
	/** A field which holds a JButton object. */
	private JButton redoBtn;
	/** A field which holds a JScrollPane object. */
	private JScrollPane scrollPane;
	/** A field which holds a JPanel object. */
	private JPanel panel;
	/** A field which holds a Game object. */
	private Game g;
	
	/**
	 * Creates a new MoveHistoryComponent object, essentially a JPanel object.
	 * 
	 * @param currentGame the Game object that will be watched by this component.
	 */
	private MoveHistoryComponent(Game currentGame) {
		// Shows the move list and keeps it in step with the Game by observing it; must be rebuilt
		// when the Game changes.
		panel = new JPanel();
		
		/* toolkit for retrieving images */
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		/* the images used for the undo button and redo button */
		Image undoImg = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/undo.gif"));
		Image redoImg = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/redo.gif"));
		
		/* the to be used to guarantee the images get loaded */
		MediaTracker mediaTracker = new MediaTracker(panel);
		mediaTracker.addImage(undoImg, 0);
		mediaTracker.addImage(redoImg, 1);
		try {
			  mediaTracker.waitForID(0);
			  mediaTracker.waitForID(1);
		} catch (InterruptedException ie) {
		  // An interrupt is only logged; the images may then be incomplete.
		  System.err.println(ie);
		}
		
		/* initializing the datamembers */
		moveList = new JList();
		titleLbl = new JLabel("Move History");
		titleLbl.setFont(new Font("Times New Roman", Font.BOLD, 24));
		resetBtn = new JButton("Jump To");
		undoBtn = new JButton("", new ImageIcon(undoImg));
		redoBtn = new JButton("", new ImageIcon(redoImg));
		listModel = new DefaultListModel();
		scrollPane = new JScrollPane(moveList);
		
		moveList.setModel(listModel);
		
		g = currentGame;
		
		// setting the widgets
		setComponents();
		
		/* Observing the current game */
		g.addObserver(this);
		
		
	}
	
	public static JPanel getPanel(Game g) {
		return (new MoveHistoryComponent(g)).panel;
	}
   
	/**
	 * Adds the latest move to the movelist
	 *
	 * @param move the last move that was made by the user
	 */
	private void addMove(MoveHistoryObject move) {
		// The newest move is selected and scrolled into view, so the list always ends on the
		// latest move.
		listModel.addElement(move);
		panel.revalidate();
		int index = listModel.getSize() - 1;
        
        moveList.setSelectedIndex(index);
        moveList.ensureIndexIsVisible(index);
    }
	
	/**
	 * Deletes the last move from the list of moves
	 */
	private void deleteMove() {
		// Called on undo; with an empty list this index would be -1 and remove would throw.
		listModel.remove(listModel.size() - 1);
		panel.revalidate();
		moveList.setSelectedIndex(listModel.size() - 1);
        moveList.ensureIndexIsVisible(listModel.size() - 1);
	}
	
    /**
     * Updates the move history list, and clears it when a new game starts
     */
	public void update(Observable observable, Object arg) {
		
		// Events are compared by identity, so they must be the same ChessEvent constants the Game
		// sends.
		if (observable instanceof Game &&
			arg == ChessEvent.MOVE_MADE) {
			Game g = (Game)observable;
		
			addMove(g.getLastMove());
			
		} else if (observable instanceof Game &&
				   arg == ChessEvent.GAME_STARTED) {
			// A new game empties the list; the moves of a loaded game then arrive as MOVE_MADE
			// events.
			listModel.clear();
		} else if (observable instanceof Game &&
				   arg == ChessEvent.UNDO_MOVE) {
			deleteMove();
		}
	}
	
	/**
	 * Sets up all the components on this JPanel
	 */
	private void setComponents() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		titleLbl.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		scrollPane.setAlignmentX(JScrollPane.CENTER_ALIGNMENT);
		// The same preferred, maximum and minimum sizes hold the list at one fixed size inside the
		// BoxLayout.
		scrollPane.setPreferredSize(new Dimension(175, 531));
		scrollPane.setMaximumSize(new Dimension(175, 531));
		scrollPane.setMinimumSize(new Dimension(175, 531));
		JPanel btnHolder = new JPanel();
		undoBtn.setAlignmentX(JButton.LEFT_ALIGNMENT);
		resetBtn.setAlignmentX(JButton.CENTER_ALIGNMENT);
		redoBtn.setAlignmentX(JButton.RIGHT_ALIGNMENT);
		undoBtn.setActionCommand("undo");
		resetBtn.setActionCommand("reset");
		redoBtn.setActionCommand("redo");
		undoBtn.addActionListener(this);
		resetBtn.addActionListener(this);
		redoBtn.addActionListener(this);
		undoBtn.setMaximumSize(new Dimension(37, 25));
		undoBtn.setPreferredSize(new Dimension(37, 25));
		redoBtn.setMaximumSize(new Dimension(37, 25));
		redoBtn.setPreferredSize(new Dimension(37, 25));
		undoBtn.setToolTipText("undo last move");
		redoBtn.setToolTipText("redo last move");

		/* the undo button is disabled by default */
		undoBtn.setEnabled(false);
		/* the reset button is disabled by default */
		resetBtn.setEnabled(false);
		/* the redo button is disabled by default */
		redoBtn.setEnabled(false);				
		btnHolder.add(undoBtn);
		btnHolder.add(resetBtn);
		btnHolder.add(redoBtn);		
		panel.add(Box.createVerticalStrut(28));
		panel.add(titleLbl);
		panel.add(Box.createVerticalStrut(28));
		panel.add(scrollPane);
		panel.add(Box.createVerticalStrut(10));
		panel.add(btnHolder);
		panel.add(Box.createVerticalStrut(5));
		JLabel icon = new JLabel(createImageIcon("assignment/images/se26footer.gif", "se26 java badasses"));
		icon.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		panel.add(icon);
		panel.add(Box.createVerticalStrut(18));
	}
	
	/**
	 * Handles the button actions; the undo, reset and redo commands currently have no effect.
	 * 
	 * @param e the event to be processed.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("undo")) {
		} else if (e.getActionCommand().equals("reset")) {
		} else if (e.getActionCommand().equals("redo")) {
		}
	}
	
    /** 
     * Returns an ImageIcon, or null if the path was invalid. 
     *  
     * @param path the path to the image to retrieve
     * @param description the description of the image 
     * @return an ImageIcon or null
     */
    private ImageIcon createImageIcon(String path, String description) {
        URL imgURL = getClass().getClassLoader().getResource(path);
        
        /* if the image was retrieved */
        if (imgURL != null) {
           	return new ImageIcon(imgURL, description);
        } 
    	/* if the image can not be retrieved */
        else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
}
