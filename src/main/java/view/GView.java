package view;

import controller.HumanPlayer;
import controller.MachinePlayer;
import controller.Player;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

import model.Game;
import model.MoveHistoryObject;

/**
 * This class is part of the view (MVC framework). It has the model object.
 * 
 * It is the main interface for the whole game, It holds all the main Swing components for the game.
 * By isolating all the Swing components in this class, it is easier to replace or modify them in the future.
 * 
 * This file creates and holds a game object. This file creates the player objects. 
 * This file creates and sets up all the Swing components. 
 * This file is the main entrance into the game through main(), which opens the NewGameDialog.
 */
@SuppressWarnings("serial")
public class GView extends JFrame {
	private static final long serialVersionUID = 0L;
	/** A field which holds a game object for GameFileWriter and GameFileProcessor also. */
	private Game g;
	/** A field which is the player who plays with the white side.*/
	private Player pWhite;
	/** A field which is the player who plays with the black side.*/
	private Player pBlack;
	
	/**
	 * Creates a new GView given initial seconds remaining, variant, and players.
	 * 
	 * This is the constructor and what is called when a new game is wanted.
	 * It constructs a Game and Player objects for the game.
	 * In addition it calls methods to create the Swing components for the game.
	 * 
	 * @param initWhite The initial seconds remaining for white.
	 * @param initBlack The initial seconds remaining for black.
	 * @param leftWhite The current amount of time left for white.
	 * @param leftBlack The current amount of time left for black.
	 * @param p1Human Whether playerWhite is a human.
	 * @param p2Human Whether playerBlack is a human.
	 * @param p1Name The name for playerWhite.
	 * @param p2Name The name for playerBlack.
	 * @param antiking True if the game is an anti-king game, false if it is straight chess.
	 */
	public GView(int initWhite, int initBlack, int leftWhite, int leftBlack, boolean p1Human, boolean p2Human, String p1Name, String p2Name, boolean antiking) {
		// Builds the window for a fresh game; all players and widgets are tied to the Game made
		// here, and the leftWhite and leftBlack arguments are not applied in this path.
		super("Nortatra 26ers");
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		
		// The model must exist before the players, since human players and the timed flags given
		// to machine players both come from it.
		g = new Game(antiking, initWhite, initBlack);		//Constructs the Game object (model).
		
		if (p1Human) pWhite = new HumanPlayer(g, true, p1Name);	//This executes based on whether the player is a human
			else pWhite = new MachinePlayer(true, p1Name, antiking, g.getTimed(true));
		if (p2Human) pBlack = new HumanPlayer(g, false, p2Name);	//This executes based on whether the player is a human
			else pBlack = new MachinePlayer(false, p2Name, antiking, g.getTimed(false));
		
		// Widgets are built before the players are registered as observers, so the panels already
		// exist when the game starts sending events.
		setWidgets();	//Method call that sets up the Swing components.
		
		g.addObserver(pWhite);	//The Observable, g, now sends messages to pWhite.
		g.addObserver(pBlack);	//The Observable, g, now sends messages to pBlack.
		
		// Starting the game last means the first notification reaches observers that are all in
		// place.
		g.startGame();
		
		pack();
	}
	
	/**
	 * Gets the model.
	 * 
	 * @return a Game object.
	 */
	public Game getGame() {
		return g;
	}
	
	/**
	 * Gets white Player.
	 * 
	 * @return a Player object.
	 */
	public Player getWhitePlayer() {
		return pWhite;
	}
	
	/**
	 * Gets black Player.
	 * 
	 * @return a Player object.
	 */
	public Player getBlackPlayer() {
		return pBlack;
	}
	
	/**
	 * Swaps the players mid-game by rebuilding the Game from its recorded move history, replaying
	 * moves into the new model and into any machine player so they match the current position.
	 */
	public void changePlayer(boolean p1Human, boolean p2Human, String p1Name, String p2Name) {
		/* Tells g not to send any more notifications */
		g.removeObservers();
		
		// The old players are detached so they stop passing events on once they are replaced.
		pWhite.deleteObservers();
		pBlack.deleteObservers();
		
		boolean antiking = g.isAntiKingGame();
		int leftWhite = g.getSecondsLeft(true);
		int leftBlack = g.getSecondsLeft(false);	
		int initWhite = g.getInitialSeconds(true);
		int initBlack = g.getInitialSeconds(false);
		
		// The history is copied into a list first, because g is replaced below and its iterator
		// would then point at the discarded game.
		List<MoveHistoryObject> mholst = new ArrayList<MoveHistoryObject>();
		Iterator<MoveHistoryObject> it = g.getMoveHistory();
		
		while (it.hasNext()) {
			mholst.add(it.next());
		}
		
		// Untimed only when neither side is timed; if either side has a clock, both initial times
		// are carried over.
		if (!(g.getTimed(true)) && !(g.getTimed(false)))
			g = new Game(antiking);	//Constructs the Game object (model).
		else
			g = new Game(antiking, initWhite, initBlack);	//Constructs the Game object (model).
		
		// Remaining time is set after construction so the new game resumes the clocks where the
		// old one stood, not at the initial values.
		g.setCurrentWhiteTime(leftWhite);
		g.setCurrentBlackTime(leftBlack);		
				
		// Replaying every move brings the board to the current position so the piece-ownership
		// checks below can look at it.
		for (int i = 0; i < mholst.size(); i++) {
			g.loadMakeMove(mholst.get(i).getMove(), mholst.get(i).getTimeOccurred());
		}
		
		if (p1Human) pWhite = new HumanPlayer(g, true, p1Name);	//This executes based on whether the player is a human
		else {
			pWhite = new MachinePlayer(true, p1Name, antiking, g.getTimed(true));
			
			MachinePlayer mp = (MachinePlayer) pWhite;
			
			// A machine player gets every move except the last one; the last move is only replayed
			// if it was this side's own move.
			for (int i = 0; i < mholst.size() - 1; i++) {
				mp.loadMakeMove(mholst.get(i).getMove());
			}
			
			// Guards the empty history, where there is no last move to check; with zero moves the
			// loop above also does nothing.
			if (mholst.size() != 0) {
				// A white piece on the last move's target square means white made that move, so
				// the machine player needs it too.
				if (g.whitePieceAt(mholst.get(mholst.size() - 1).getMove().getToSquare()))
					mp.loadMakeMove(mholst.get(mholst.size() - 1).getMove());
			}
			
			pWhite = mp;
		}
		
		if (p2Human) pBlack= new HumanPlayer(g, false, p2Name);	//This executes based on whether the player is a human
		else {
			pBlack = new MachinePlayer(false, p2Name, antiking, g.getTimed(false));
			
			MachinePlayer mp = (MachinePlayer) pBlack;
			
			for (int i = 0; i < mholst.size() - 1; i++) {
				mp.loadMakeMove(mholst.get(i).getMove());
			}
			
			if (mholst.size() != 0) {
				// Same check for black: the last move is given only if a black piece now stands on
				// its target square.
				if (g.blackPieceAt(mholst.get(mholst.size() - 1).getMove().getToSquare()))
					mp.loadMakeMove(mholst.get(mholst.size() - 1).getMove());
			}
			
			pBlack = mp;
		}
		
		// Rebuilt widgets register new observers on the new g before the moves are replayed again,
		// so the history list fills with the replayed moves.
		resetWidgets();
		
		// The board is cleared and replayed a second time so that the newly built widgets receive
		// each move as it happens.
		g.clearBoard();
		
		for (int i = 0; i < mholst.size(); i++) {
			g.loadMakeMove(mholst.get(i).getMove(), mholst.get(i).getTimeOccurred());
		}
		
		
		g.addObserver(pWhite);	//The Observable, g, now sends messages to pWhite.
		g.addObserver(pBlack);	//The Observable, g, now sends messages to pBlack.
			
		// Observers are attached only after the replay, so the players are not asked to react to
		// old moves; gameLoaded tells them the position is ready.
		g.gameLoaded();
		setVisible(true);
		
		
		
	}
	
	/**
	 * Creates a new Game object with the given variant and player settings, without starting it.
	 * 
	 * This Game object is a cleanly new Game object that uses a new board, where all the pieces start in their starting positions.
	 * New Player objects are created according to the new player settings.
	 * 
	 * @param initWhite The initial seconds remaining for white.
	 * @param initBlack The initial seconds remaining for black.
	 * @param leftWhite The current amount of time left for white.
	 * @param leftBlack The current amount of time left for black.
	 * @param p1Human Whether playerWhite is a human.
	 * @param p2Human Whether playerBlack is a human.
	 * @param p1Name The name for playerWhite.
	 * @param p2Name The name for playerBlack.
	 * @param antiking True if the game is an anti-king game, false if it is straight chess.
	 * @param timed Whether the game is timed.
	 */
	public void resetGame(int initWhite, int initBlack, int leftWhite, int leftBlack, boolean p1Human, boolean p2Human, String p1Name, String p2Name, boolean antiking, boolean timed) {
		/* Tells g not to send any more notifications */
		g.removeObservers();
		
		pWhite.deleteObservers();
		pBlack.deleteObservers();
		
		// Unlike changePlayer, the timed flag comes from the caller rather than the old game.
		if (!timed)
			g = new Game(antiking);	//Constructs the Game object (model).
		else
			g = new Game(antiking, initWhite, initBlack);	//Constructs the Game object (model).
		
		g.setCurrentWhiteTime(leftWhite);
		g.setCurrentBlackTime(leftBlack);		
		
		if (p1Human) pWhite = new HumanPlayer(g, true, p1Name);	//This executes based on whether the player is a human
			else pWhite = new MachinePlayer(true, p1Name, antiking, g.getTimed(true));
		if (p2Human) pBlack= new HumanPlayer(g, false, p2Name);	//This executes based on whether the player is a human
			else pBlack = new MachinePlayer(false, p2Name, antiking, g.getTimed(false));
		
		// Widgets must be rebuilt for every new Game and Player, since each panel holds references
		// to the objects it was made with.
		resetWidgets();
		
		g.addObserver(pWhite);	//The Observable, g, now sends messages to pWhite.
		g.addObserver(pBlack);	//The Observable, g, now sends messages to pBlack.
	}
	
	/**
	 * Creates a new Game object, and starts the game with the given variant and player settings.
	 * 
	 * This Game object is a cleanly new Game object that uses a new board, where all the pieces start in their starting positions.
	 * New Player objects are created according to the new player settings.
	 * 
	 * @param initWhite The initial seconds remaining for white.
	 * @param initBlack The initial seconds remaining for black.
	 * @param leftWhite The current amount of time left for white.
	 * @param leftBlack The current amount of time left for black.
	 * @param p1Human Whether playerWhite is a human.
	 * @param p2Human Whether playerBlack is a human.
	 * @param p1Name The name for playerWhite.
	 * @param p2Name The name for playerBlack.
	 * @param antiking True if the game is an anti-king game, false if it is straight chess.
	 */
	public void startNewGame(int initWhite, int initBlack, int leftWhite, int leftBlack, boolean p1Human, boolean p2Human, String p1Name, String p2Name, boolean antiking) {
		/* Tells g not to send any more notifications */
		g.removeObservers();
		
		pWhite.deleteObservers();
		pBlack.deleteObservers();

		g = new Game(antiking, initWhite, initBlack);	//Constructs the Game object (model).
		
		g.setCurrentWhiteTime(leftWhite);
		g.setCurrentBlackTime(leftBlack);		
		
		if (p1Human) pWhite = new HumanPlayer(g, true, p1Name);	//This executes based on whether the player is a human
			else pWhite = new MachinePlayer(true, p1Name, antiking, g.getTimed(true));
		if (p2Human) pBlack= new HumanPlayer(g, false, p2Name);	//This executes based on whether the player is a human
			else pBlack = new MachinePlayer(false, p2Name, antiking, g.getTimed(false));
		
		resetWidgets();
		
		g.addObserver(pWhite);	//The Observable, g, now sends messages to pWhite.
		g.addObserver(pBlack);	//The Observable, g, now sends messages to pBlack.
			
		// The frame is made visible before startGame so the board is on screen when the first
		// event arrives.
		setVisible(true);
			
		g.startGame();
	}
	
	/**
	 * Constructs the components for the game.
	 * 
	 * This is called by the constructor.
	 */
	private void setWidgets() {
		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		pane.add(Box.createHorizontalStrut(10));
		// BoxLayout ignores BorderLayout constraints; the order of add calls alone sets the
		// left-to-right placement.
		pane.add(MainComponent.getPanel(g, pWhite, pBlack), BorderLayout.CENTER);
		pane.add(Box.createHorizontalStrut(10));
		pane.add(MoveHistoryComponent.getPanel(g), BorderLayout.LINE_END);
		pane.add(Box.createHorizontalStrut(10));
		setJMenuBar(MenuBar.getBar(g, this));
		
		setResizable(false);
	}
	
	/**
	 * Resets all the components for the GameView after first removing all the components that were in it.
	 * 
	 * Rewrites all the components for the game.
	 * This is called when we need to switch out the players or create a new game.
	 * When a new Player or Game or both are constructed, this needs to be called.
	 */
	private void resetWidgets() {
		Container pane = getContentPane();
		// Old panels are dropped first; otherwise the new ones would be appended after them on the
		// same axis.
		pane.removeAll();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		pane.add(Box.createHorizontalStrut(10));
		pane.add(MainComponent.getPanel(g, pWhite, pBlack), BorderLayout.CENTER);
		pane.add(Box.createHorizontalStrut(10));
		pane.add(MoveHistoryComponent.getPanel(g), BorderLayout.LINE_END);
		pane.add(Box.createHorizontalStrut(10));
		setJMenuBar(MenuBar.getBar(g, this));
		
		setResizable(false);
	}
	
	/**
	 * Creates a NewGameDialog object in the Event Dispatch Thread (EDT) which allows us to use the Swing toolkit.
	 * 
	 * The NewGameDialog is the user visible start of the game, instead of instantiating a GView right away.
	 *  
	 * @param args Arguments passed in from the command line. Currently no arguments implemented.
	 */
	public static void main(String[] args) {
		// Swing components are created on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {				
				// A null owner is passed because no GView exists yet at startup.
				new NewGameDialog(null).setVisible(true);	
			}
		});
	}
}
