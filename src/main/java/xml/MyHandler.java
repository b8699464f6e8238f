/*
 * Rebuilds a saved game from an XML save file as a SAX parser reads it, then loads it into the
 * GView. startElement reads the "game", "time" and "move" elements into fields and lists, and the
 * other callbacks do nothing until endDocument. endDocument then resets the view's game, replays
 * the stored moves into it and into any machine players, and shows the view.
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

import view.GView;

/**
 * Handle the XML file of a saved game
 * 
 * @basic initWhite, initBlack, currentWhite, currentBlack, p1Human,
 *        p2Human, p1Name, p2Name, antiKing, timed, moves and movetimes keep
 *        updating according to the file during the parsing process
 * 
 * @basic p1Human, p2Human, p1Name, p2Name are got from GView, and they will
 *        not be changed unless we open another new file.
 */
public class MyHandler extends DefaultHandler {

    private Game g;
    private final GView gview;
    /**
     * Parallel to movetimes: index i of each list describes the same move, because both are
     * appended together or not at all.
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

    public MyHandler(GView gview, boolean p1Human, boolean p2Human,
            String p1Name, String p2Name) {
        this.gview = gview;
        moves = new ArrayList<Move>();
        movetimes = new ArrayList<Integer>();
        this.p1Human = p1Human;
        this.p2Human = p2Human;
        this.p1Name = p1Name;
        this.p2Name = p2Name;
    }

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes attr) throws SAXException {

        // The variant is read from the first attribute; any value other than the two known strings
        // leaves antiKing unchanged (false unless set earlier).
        if (qName.equals("game")) {
            if (attr.getValue(0).equals("6170-spring-2006")) {
                antiKing = false;
            } else if (attr.getValue(0).equals("6170-spring-2006-antiking")) {
                antiKing = true;
            }
        } else if (qName.equals("time")) {
            // Clock attributes are read by position (1 to 4), not by name, and each is divided by
            // 1000 with integer truncation, e.g. 1999 becomes 1. A non-numeric value throws
            // NumberFormatException, which is not caught here.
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
                // Both values are parsed before either list is touched, so a move string rejected
                // with InvalidMoveStringException drops the whole move and keeps the two lists the
                // same length.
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
        // resetGame must run first so that getGame returns the fresh game that the moves below are
        // replayed into.
        gview.resetGame(initWhite, initBlack, currentWhite, currentBlack,
                p1Human, p2Human, p1Name, p2Name, antiKing, timed);
        g = gview.getGame();
        for (int i = 0; i < moves.size(); i++) {
            g.loadMakeMove(moves.get(i), movetimes.get(i));
        }

        // A machine player is sent every move but the last. It gets the last only if, after the
        // replay, that move's destination holds one of its own pieces, taken here as meaning the
        // move was its own. With no moves the loop bound is -1 and the isEmpty check avoids
        // get(-1). The cast assumes a non-human side is a MachinePlayer.
        if (p1Human == false) {
            MachinePlayer mp = (MachinePlayer) gview.getWhitePlayer();
            for (int i = 0; i < moves.size() - 1; i++) {
                mp.loadMakeMove(moves.get(i));
            }
            if (!moves.isEmpty()
                    && g.whitePieceAt(moves.get(moves.size() - 1).getToSquare())) {
                mp.loadMakeMove(moves.get(moves.size() - 1));
            }
        }
        if (p2Human == false) {
            MachinePlayer mp = (MachinePlayer) gview.getBlackPlayer();
            for (int i = 0; i < moves.size() - 1; i++) {
                mp.loadMakeMove(moves.get(i));
            }
            if (!moves.isEmpty()
                    && g.blackPieceAt(moves.get(moves.size() - 1).getToSquare())) {
                mp.loadMakeMove(moves.get(moves.size() - 1));
            }
        }
        // gameLoaded is called only after both the game and the machine players have been
        // replayed, and then the view is made visible.
        g.gameLoaded();
        gview.setVisible(true);
    }

}
