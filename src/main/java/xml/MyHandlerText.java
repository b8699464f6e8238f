/*
 * Rebuilds a saved game from an XML save file for the TextUI, in the same way as MyHandler but
 * with no window to show. SAX callbacks gather the variant, clock values and moves into fields,
 * and endDocument resets the text game, replays the moves into it and into any machine players,
 * then marks it loaded.
 */
package xml;

import controller.MachinePlayer;

import java.util.ArrayList;
import java.util.List;

import model.Game;
import model.InvalidMoveStringException;
import model.Move;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import view.TextUI;

/**
 * Handler the XML file of a saved game
 * 
 * @basic initWhite, initBlack, currentWhite, currentBlack, p1Human,
 *        p2Human, p1Name, p2Name, antiKing, timed, moves and movetimes keep
 *        updating according to the file during the parsing process
 * 
 * @basic p1Human, p2Human, p1Name, p2Name are got from TextUI, and they will
 *        not be changed unless we open another new file.
 */
public class MyHandlerText extends DefaultHandler {

	private Game g;
	private final TextUI textUI;
	/**
	 * Kept the same length as movetimes, so index i in both describes one move.
	 */
	private List<Move> moves;
	private List<Integer> movetimes;
	private int initWhite;
	private int initBlack;
	private int currentWhite;
	private int currentBlack;
	private boolean timed;
	private boolean p1Human;
	private boolean p2Human;
	private String p1Name;
	private String p2Name;
	private boolean antiKing;

	public MyHandlerText(TextUI textUI, boolean p1Human, boolean p2Human,
			String p1Name, String p2Name) {
		this.textUI = textUI;
		moves = new ArrayList<Move>();
		movetimes = new ArrayList<Integer>();
		this.p1Human = p1Human;
		this.p2Human = p2Human;
		this.p1Name = p1Name;
		this.p2Name = p2Name;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {

		// An unrecognised first attribute leaves antiKing at its previous value.
		if (qName.equals("game")) {
			if (attr.getValue(0).equals("6170-spring-2006")) {
				antiKing = false;
			} else if (attr.getValue(0).equals("6170-spring-2006-antiking")) {
				antiKing = true;
			}
		} else if (qName.equals("time")) {
			// The four clock values are taken by attribute position and truncated by integer
			// division, e.g. 2500 gives 2. If there is no "time" element, timed stays false and
			// all clocks stay 0.
			if (attr.getValue(0).equals("true")) {
				timed = true;
				initWhite = Integer.parseInt(attr.getValue(1));
				initWhite = initWhite / 1000;
				initBlack = Integer.parseInt(attr.getValue(2));
				initBlack = initBlack / 1000;
				currentWhite = Integer.parseInt(attr.getValue(3));
				currentWhite = currentWhite / 1000;
				currentBlack = Integer.parseInt(attr.getValue(4));
				currentBlack = currentBlack / 1000;
			} else {
				timed = false;
				initWhite = 0;
				initBlack = 0;
				currentWhite = 0;
				currentBlack = 0;
			}
		} else if (qName.equals("move")) {
			try {
				// A bad move string throws before either add, so the move is skipped and the lists
				// stay aligned.
				Move m = Move.makeMove(attr.getValue(1));
				int timeLeft = Integer.parseInt(attr.getValue(2));
				timeLeft = timeLeft / 1000;
				moves.add(m);
				movetimes.add(timeLeft);
			} catch (InvalidMoveStringException e) {
			}
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

	}

	public void characters(char[] Ch, int start, int length)
			throws SAXException {

	}

	public void startDocument() throws SAXException {

	}

	public void endDocument() throws SAXException {
		// The reset must come before getGame, or the replay would go into the old game.
		textUI.resetGame(initWhite, initBlack, currentWhite, currentBlack,
				p1Human, p2Human, p1Name, p2Name, antiKing, timed);
		g = textUI.getGame();
		for (int i = 0; i < moves.size(); i++) {
			g.loadMakeMove(moves.get(i), movetimes.get(i));
		}

		// The machine player replays all moves but the last, and the last only if its destination
		// now holds that player's colour. An empty move list skips both steps.
		if (p1Human == false) {
			MachinePlayer mp = (MachinePlayer) textUI.getWhitePlayer();
			for (int i = 0; i < moves.size() - 1; i++) {
				mp.loadMakeMove(moves.get(i));
			}
			if (!moves.isEmpty()
					&& g.whitePieceAt(moves.get(moves.size() - 1).getToSquare()) == true) {
				mp.loadMakeMove(moves.get(moves.size() - 1));
			}
		}
		if (p2Human == false) {
			MachinePlayer mp = (MachinePlayer) textUI.getBlackPlayer();
			for (int i = 0; i < moves.size() - 1; i++) {
				mp.loadMakeMove(moves.get(i));
			}
			if (!moves.isEmpty()
					&& g.blackPieceAt(moves.get(moves.size() - 1).getToSquare()) == true) {
				mp.loadMakeMove(moves.get(moves.size() - 1));
			}
		}
		// Unlike MyHandler, nothing is made visible after loading.
		g.gameLoaded();
	}

}
