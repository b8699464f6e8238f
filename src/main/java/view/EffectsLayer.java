package view;

import controller.HumanPlayer;
import controller.Player;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.Timer;

import model.ChessEvent;
import model.Game;
import model.Move;
import model.MoveHistoryObject;
import model.Square;

/**
 * The layer that draws effects on the board (last move, selection, valid moves,
 * end of game box) as determined by updates from the model and players.
 */
public class EffectsLayer extends JComponent implements ActionListener, Observer {
    private static final long serialVersionUID = 0L;
    //Booleans that determine what to paint
    private boolean blink = true, selected = false,
            moved = false, whiteTurn = true, showVM = false;
    //Our timer object that will fire blink repaint calls every 500ms
    private Timer t = new Timer(500, this);
    //Location where the selected square properties are to be stored
    private int selectedRow = 0, selectedCol = 0;
    //Location where the last moved square properties are to be stored
    private int lastMovedRow = 0, lastMovedCol = 0;
    //Reference to the model object
    private Game g;
    //The player whose move was last asked for; for HumanPlayer a move is made by onscreen clicks
    private Player p;

    /**
     * Constructor method that creates the usual layer for drawing effects onto the
     * board, such as movements made.
     */
    public EffectsLayer(final Game g) {
        this.g = g; //Attaching a reference to local
        this.p = null; //No player until one asks for a move
        g.addObserver(this); //Register this layer as an observer of the game
        setBounds(0, 0, 530, 530); //Set bounds
    }

    /**
     * Method that responds to certain clicks that have occurred.
     * This layer's primary purpose is to actually have the pieces move for HumanPlayer.
     * It checks the model for possible moves for determining valid clicks on the screen.
     */
    public void clicked(final int x, final int y) {
        // Clicks in the 25-pixel margin around the 480-pixel board are ignored.
        if (x < 25 || x >= 505 || y < 25 || y >= 505) return;
        //Game can no longer be played with if the game is over according to whatever ending condition
        if (g.isGameOver()) return;
        //Otherwise, process the clicking command
        //Get the row/col of the clicked square
        final int tempRow = 9 - ((((y - 25) / 60) + 1));
        final int tempCol = ((x - 25) / 60) +  1;
        final Square sq = new Square(tempRow, tempCol);

        //Every click should be either a start or an end location or space
        if (selected) { //If a location has already been selected
            // Clicking the selected square again deselects it.
            if (tempRow == selectedRow && tempCol == selectedCol) { //if the user clicks the same piece twice
                //resets the board to the same pre-click situation
                t.stop();
                selected = false;
            } else if (p != null && p instanceof HumanPlayer && ((whiteTurn && g.whitePieceAt(new Square(tempRow, tempCol)))
                    || (!whiteTurn && g.blackPieceAt(new Square(tempRow, tempCol)))) &&
                    !g.validMoves().contains(new Move(new Square(selectedRow, selectedCol),
                            new Square(tempRow, tempCol)))) { //if the user clicked another one of its own pieces
                //switch the focus to that piece
                selectedRow = tempRow;
                selectedCol = tempCol;
                t.start();
                selected = true;
                blink = true;
            } else if (p != null && p.makeMove(new Move(new Square(selectedRow, selectedCol), new Square(tempRow, tempCol)))) { //if the move is successful
                //showVM indicates that the valid moves are shown on the screen
                showVM = false;
                //stops the timer as the move has successfully been conducted
                t.stop();
                selected = false;
            } else { //invalid blind click
                //stops the timer and removes the green focus box
                t.stop();
                selected = false;
            }
        } else {
            //selects the square clicked if it is a valid, playable square
            if (g.pieceAt(new Square(tempRow, tempCol)) && p != null && p instanceof HumanPlayer) { //ensures the player is allowed to select the piece based on turn
                if (whiteTurn && g.whitePieceAt(sq) || (!whiteTurn && g.blackPieceAt(sq))) {
                    selectedRow = tempRow;
                    selectedCol = tempCol;
                    t.start();
                    selected = true;
                    blink = true;
                }
            }
        }
        this.repaint();
    }

    /**
     * Response when the timer actually fires (Swing timer of 500ms)
     */
    public void actionPerformed(final ActionEvent e) {
        // Toggled every 500 ms so the green selection marker blinks while the timer runs.
        this.blink = !this.blink;
        this.repaint();
    }

    /**
     * Method that allows direction of responses when certain updates from Observables occur
     * Specifically changes whiteTurn variable when a player is asked for a move
     */
    public void update(final Observable o, final Object arg) {
        if (o instanceof Game) { //Check that the observable is Game
            final Game g = (Game)o;
            if (arg == ChessEvent.MOVE_MADE) { //Argument is a move made
                //Iterates through the moves previously made and uses the last one to get the "last moved" square
                final Iterator<MoveHistoryObject> i = g.getMoveHistory();
                while (i.hasNext()) {
                    final Move m = i.next().getMove();
                    lastMovedRow = m.getToSquare().getRank();
                    lastMovedCol = m.getToSquare().getFile();
                }
                moved = true;
                repaint();
            } else if (arg == ChessEvent.GAME_OVER) { //The game is over for whatever reason
                repaint();
            }
        }

        if (o instanceof Player) { // A player is being asked for a move
            final Player p = (Player)o;
            // The asking player becomes the one whose clicks make moves, and whose valid moves are
            // shown.
            if (arg == ChessEvent.ASK_MOVE) { //The player has initiated a move
                //The showVM attribute is the cause of displaying possible moves from this player's end
                this.p = p; //Set this attribute to whatever player fired this update
                this.whiteTurn = p.isWhite(); //Set the colors as appropriate
                this.showVM = true;
                this.repaint();
            }
        }
    }


    /**
     * The main paint method
     * Calls draw methods based on the opcode variables assigned before
     */
    @Override
    public void paint(final Graphics g) {
        super.paint(g);
        Graphics2D g2d = (Graphics2D)g;
        //Draw the effects in order of required priority
        if (moved) {
            //Paint the cyan square for moves made
            drawEffect(g2d, Color.CYAN, lastMovedRow, lastMovedCol);
        }
        if (blink && selected) {
            //Paint the green square for move selection and query
            drawEffect(g2d, Color.GREEN, selectedRow, selectedCol);
        }
        // With nothing selected, every piece that can move is marked; with a selection, only that
        // piece's targets are marked.
        if (p != null && whiteTurn == p.isWhite() && !selected && showVM) {
            //Paint the white squares as to where available moves are
            if (p instanceof HumanPlayer) {
                showValidMoves(g2d);
            }
        } else if (p != null && whiteTurn == p.isWhite() && selected && showVM) {
            if (p instanceof HumanPlayer) {
                showValidMove(g2d);
            }
        }
        // The end box is drawn last so it sits on top of every other effect.
        if (this.g.isGameOver()) {
            //There are three ways a game can be officially over
            if (this.g.isCheckMate()) { //Someone has been checkmated
                // wayLost 0, 1 and 2 stand for checkmate, pieces lost and time expired; the winner
                // is the side that did not lose.
                drawEndBox(g2d, !this.g.isWhiteLost(), 0); //Draw the endbox with the winner's color and type of condition
            } else if (this.g.isPiecesLost()) { //One player has lost all of his pieces
                drawEndBox(g2d, !this.g.isWhiteLost(), 1); //Draw the endbox with the winner's color and type of condition
            } else if (this.g.isTimeExpired()) { //One player has run out of time on the clock
                drawEndBox(g2d, !this.g.isWhiteLost(), 2); //Draw the endbox with the winner's color and type of condition
            }
        }
    }


    /**
     * Draws an individual effect box at the location stated with the border/color stated
     */
    private void drawEffect(final Graphics2D g2d, final Color c, final int row, final int col) {
        g2d.setPaint(c);
        // Maps a 1-based rank and file back to the square's top-left pixel, e.g. rank 8, file 1
        // gives (25, 25).
        final int x = (col - 1) * 60 + 25;
        final int y = (8 - row) * 60 + 25;
        final Polygon topLeft = new Polygon();
        // Each corner gets a small right triangle with 10-pixel legs, inset 2 pixels inside the
        // 60-pixel square.
        topLeft.addPoint(x + 2, y + 2);
        topLeft.addPoint(x + 2 + 10, y + 2);
        topLeft.addPoint(x + 2, y + 2 + 10);
        final Polygon topRight = new Polygon();
        topRight.addPoint(x + 60 - 2, y + 2);
        topRight.addPoint(x + 60 - 2 - 10, y + 2);
        topRight.addPoint(x + 60 - 2, y + 2 + 10);
        final Polygon botLeft = new Polygon();
        botLeft.addPoint(x + 2, y + 60 - 2);
        botLeft.addPoint(x + 2 + 10, y + 60 - 2);
        botLeft.addPoint(x + 2, y + 60 - 2 - 10);
        final Polygon botRight = new Polygon();
        botRight.addPoint(x + 60 - 2, y + 60 - 2);
        botRight.addPoint(x + 60 - 2 - 10, y + 60 - 2);
        botRight.addPoint(x + 60 - 2, y + 60 - 2 - 10);
        g2d.fill(topLeft);
        g2d.fill(topRight);
        g2d.fill(botLeft);
        g2d.fill(botRight);
    }

    /**
     * Draws the box stating how the game has been terminated
     * @param didWhiteWin is the winner white?
     * @param wayLost 0 for checkmate, 1 for lost all pieces, 2 for time expired
     */
    private void drawEndBox(final Graphics2D g2d, final boolean didWhiteWin, final int wayLost) {
        //code for the translucency (by alpha composites) of the rectangle that appears
        final AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.8f);
        //save the original alpha composite
        final Composite original = g2d.getComposite();
        //set the alpha composite to what we want to use
        g2d.setComposite(ac);
        //set the color of this area
        g2d.setPaint(new Color(250, 250, 250));
        //set the x and y
        int xpos = 165;
        int ypos = 215;
        //fill the area
        g2d.fillRoundRect(xpos, ypos, 200, 100, 25, 25);
        //set the size of the "box" that will hold the text
        g2d.setStroke(new BasicStroke(2.0f));
        //color the line
        g2d.setPaint(Color.BLUE);
        //add the border around the area
        g2d.drawRoundRect(xpos + 2, ypos + 2, 196, 96, 23, 23);
        //restore the original alpha composite
        g2d.setComposite(original);
        //initialize a string that says who has won the game
        final String str = didWhiteWin ? "white wins!" : "black wins!";
        //then add the string specific way to win into this box
        g2d.drawString(str, (2 * xpos + 200) / 2 - 30, (2 * ypos + 100) / 2 - 20);
        //if won via checkmate
        if (wayLost == 0) {
            g2d.drawString("checkmate!", (2 * xpos + 200) / 2 - 31, (2 * ypos + 100) / 2 + 15);
        //if won via loss of all pieces
        } else if (wayLost == 1) {
            g2d.drawString("pieces lost!", (2 * xpos + 200) / 2 - 31, (2 * ypos + 100) / 2 + 15);
        //if won via loss of time
        } else if (wayLost == 2) {
            g2d.drawString("time expired!", (2 * xpos + 200) / 2 - 35, (2 * ypos + 100) / 2 + 15);
        }
    }

    /**
     * Shows valid moves at the top-level selection stage (i.e. no piece is currently selected)
     * The more refined method showValidMove does the more focused work when a piece has been selected
     */
    private void showValidMoves(final Graphics2D g2d) {
        final Set<Move> validMoves = g.validMoves();
        for (final Move m : validMoves) {
            // Marks the origin square of each valid move; a piece with several moves is drawn more
            // than once in the same place.
            drawEffect(g2d, Color.WHITE, m.getFromSquare().getRank(), m.getFromSquare().getFile());
        }
    }

    /**
     * Shows the valid moves from one specific piece
     * This uses the selectedRow/selectedCol fields of this layer
     */
    private void showValidMove(final Graphics2D g2d) {
        final Set<Move> validMoves = g.validMoves();
        for (final Move m : validMoves) {
            // Marks only the targets of moves that start from the selected square.
            if (m.getFromSquare().equals(new Square(selectedRow, selectedCol))) {
                drawEffect(g2d, Color.WHITE, m.getToSquare().getRank(), m.getToSquare().getFile());
            }
        }
    }

}
