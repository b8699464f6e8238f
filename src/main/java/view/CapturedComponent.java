package view;

import controller.Player;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.Timer;

import model.ChessEvent;
import model.Game;
import model.MoveHistoryObject;
import model.Piece;
import model.PieceType;

/**
 * This component refers to the "captured" information box that is displayed above the
 * chessboard from the account of the applicable player. Captured pieces are displayed there,
 * as well as check and anti-check notifications.
 *
 */
public class CapturedComponent extends JComponent implements Observer, ActionListener {
    private static final long serialVersionUID = 0L;
    private final boolean isWhite;
    private boolean anticheck, check, blink;
    private Timer t;
    private Player p;
    private List<Piece> captured;

    /**
     * Upon construction with the game state as well as the player, this will be used for the information
     * box, displayed above the chessboard. This will reflect the appropriate state as received from the
     * {@link Game} that is passed.
     * @param g the {@link Game model} to track and display
     * @param p the {@link Player} instance displayed
     */
    public CapturedComponent(final Game g, final Player p) {
        this.setPreferredSize(new Dimension(530, 65));
        this.setBounds(0, 0, 530, 65);
        this.isWhite = p.isWhite();
        this.anticheck = false;
        this.check = false;
        this.blink = false;
        // The 500 ms timer drives the check and anticheck blinking; it only runs after a CHECK or
        // ANTICHECK event.
        this.t = new Timer(500, this);
        this.captured = new ArrayList<>();
        this.p = p;
        g.addObserver(this);
    }


    @Override
    public void paint(final Graphics g) {
        final int w = 530;
        super.paint(g);
        Graphics2D g2d = (Graphics2D)g;
        //fully opaque composite for the background
        AlphaComposite ac=AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f);
        //save the original alpha composite
        Composite original=g2d.getComposite();
        //set the alpha composite to what we want to use
        g2d.setComposite(ac);
        //set the color of this area
        g2d.setPaint(new Color(250, 250, 250));
        //fill the area
        g2d.fillRoundRect(0, 0, w, 65, 25, 25);
        //set the size of the "box" that will hold the text
        g2d.setStroke(new BasicStroke(2.0f));
        //restore the original alpha composite
        g2d.setComposite(original);
        //color the line
        g2d.setPaint(Color.BLUE);
        //add the border around the area
        g2d.drawRoundRect(3, 3, w - 6, 59, 23, 23);
        //set the color of a check box
        g2d.setPaint(Color.LIGHT_GRAY);
        //draw the check box
        g2d.drawRoundRect(10, 10, 150, 20, 5, 5);
        //draw the check string into this box
        g2d.drawString("check", 70, 25);
        //draw the anti check box
        g2d.drawRoundRect(368, 10, 150, 20, 5, 5);
        //draw the anti check string in this box
        g2d.drawString("anticheck", 413, 25);
        // While blinking, the label toggles between outlined (blink true) and filled (blink false)
        // every timer tick.
        if (check && blink) {
            //if a check has occurred and this has been set to have blinking, draw it again
            g2d.setPaint(Color.BLUE);
            //drawing another box on top of the current one, for a border around it
            g2d.drawRoundRect(10, 10, 150, 20, 5, 5);
            g2d.drawString("check", 70, 25);
        } else if (check && !blink) {
            //if a check has occurred and shouldn't blink, draw it as if it's in a checked state
            g2d.setPaint(Color.BLUE);
            g2d.fillRoundRect(10, 10, 150, 20, 5, 5);
            g2d.setPaint(Color.WHITE);
            g2d.drawRoundRect(12, 12, 146, 16, 4, 4);
            g2d.drawString("check", 70, 25);
        }
        if (anticheck && blink) {
            //if an anti check has occurred and this has been set to have blinking, draw it again
            g2d.setPaint(Color.BLUE);
            //draw around the anti check window to put a border around it
            g2d.drawRoundRect(368, 10, 150, 20, 5, 5);
            g2d.drawString("anticheck", 413, 25);
        } else if (anticheck && !blink) {
            //if an anti check has occurred and shouldn't blink, draw it as if it's in an anti checked state
            g2d.setPaint(Color.BLUE);
            g2d.fillRoundRect(368, 10, 150, 20, 5, 5);
            g2d.setPaint(Color.WHITE);
            g2d.drawRoundRect(370, 12, 146, 16, 4, 4);
            g2d.drawString("anticheck", 413, 25);
        }
        //keep track of two piece types - major and pawns
        int regalNum = 0;
        int pawnNum = 0;
        //iterate through the list to draw
        for (Piece p : captured) {
            //set a default image
            Image img = PieceLayer.bAntiking;
            boolean pawn = false;
            //if the captured piece is an anti-king
            if (p.getType() == PieceType.ANTIKING) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wAntiking : PieceLayer.bAntiking;
                regalNum++;
              //if the captured piece is a bishop
            } else if (p.getType() == PieceType.BISHOP) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wBishop : PieceLayer.bBishop;
                regalNum++;
              //if the captured piece is a king
            } else if (p.getType() == PieceType.KING) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wKing : PieceLayer.bKing;
                regalNum++;
              //if the captured piece is a knight
            } else if (p.getType() == PieceType.KNIGHT) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wKnight : PieceLayer.bKnight;
                regalNum++;
              //if the captured piece is a pawn
            } else if (p.getType() == PieceType.PAWN) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wPawn : PieceLayer.bPawn;
                pawn = true;
                pawnNum++;
              //if the captured piece is a queen
            } else if (p.getType() == PieceType.QUEEN) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wQueen : PieceLayer.bQueen;
                regalNum++;
              //if the captured piece is a rook
            } else if (p.getType() == PieceType.ROOK) {
                //set it to the appropriate color
                img = isWhite ? PieceLayer.wRook : PieceLayer.bRook;
                regalNum++;
            }
            //draw the pieces
            if (pawn) {
                draw(img, g2d, pawnNum, true);
            } else {
                draw(img, g2d, regalNum, false);
            }
        }
    }

      /**
       * Performs the task of drawing a single image onto a component.  These components will always be at bounds as given,
       * and this will be taken into account.
       * @param img the {@link Image} to draw
       * @param g the {@link Graphics} object to use for the draw
       * @param num the number of this piece to draw
       * @param pawn whether this is a pawn or not for offset
       */
      private void draw(final Image img, final Graphics2D g, final int num, final boolean pawn) {
          //get a scaled width for this image for drawing
        final int w = getScaledWidth(img, 30, 30);
        //get a scaled height for this image for drawing
        final int h = getScaledHeight(img, 30, 30);
        //do some math to not overstep the bounds of the given panel
        final int y = 65 - h - 5;
        int x;
        //draw that much to the left for pawns, more to the right for others
        if (pawn) {
            // Pawns stack leftward from 146 in 18-pixel steps, e.g. num 1 gives x = 146, num 3
            // gives x = 110; images overlap since they are 30 wide.
            x = 166 - (num * 18 ) - 2;
        } else {
            // Other pieces stack rightward, e.g. num 1 gives x = 367, num 2 gives x = 385.
            x = 363 + (num * 18) - 14;
        }
          g.drawImage(img, x, y, w, h, this);
      }

    @Override
    public void actionPerformed(final ActionEvent e) {
        //inverts the blink every half of a second
        blink = !blink;
        this.repaint();
    }


    @Override
    public void update(final Observable observable, final Object arg) {
        if (observable instanceof Game) {
            final Game g = (Game)observable;
            if (arg == ChessEvent.MOVE_MADE) {
                //a move has been made, so any check display is cleared
                this.check = false;
                this.anticheck = false;
                t.stop();
                //reapply all the pieces captured over the course of the game to redisplay
                this.captured = new ArrayList<>();
                Iterator<MoveHistoryObject> i = g.getMoveHistory();
                while (i.hasNext()) {
                    MoveHistoryObject m = i.next();
                    // Only real captures (not EMPTY) of this component's own colour are kept.
                    if (m.getCapturedPiece().getType() != PieceType.EMPTY && m.getCapturedPiece().isWhite() == this.isWhite) {
                        this.captured.add(m.getCapturedPiece());
                    }
                }
                this.repaint();
                return;
            } else if (arg == ChessEvent.ANTICHECK) {
                // Reacts only when the side in check matches this component's player; otherwise
                // the event is ignored.
                if (p.isWhite() == g.isWhiteInCheck()) {
                    this.anticheck = true;
                    this.blink = true;
                    this.t.start();
                }
            } else if (arg == ChessEvent.CHECK) {
                //p.isWhite() - whether the viewpoint is white - initiated in constructor
                //g.isWhiteInCheck() - whether white is the side in check
                //g.isCheck() - whether the side in check is in check, so this is used to show it
                if (p.isWhite() == g.isWhiteInCheck()) {
                    // check takes the game's current value, so a CHECK event with isCheck false
                    // leaves the indicator off while the timer still starts.
                    this.check = g.isCheck();
                    this.blink = true;
                    this.t.start();
                }
            }
        }
    }

    /**
     * This will determine what height the image will be upon rendering.
     * @param img the {@link Image} to determine the rendered height for
     * @param width the maximum width to use
     * @param height the maximum height to use
     * @return the height to render this image at
     */
    public int getScaledHeight(final Image img, final int width, final int height) {
        // Both sizes come from Image with this as observer and are -1 until the image has loaded.
        final int h = img.getHeight(this); //The actual height
        final int w = img.getWidth(this); //The actual width
        //For tall images
        if (h > w) {
            if (h > height) {
                return height;
            } else {
                return h; //If the actual height is less than the max, there is no issue (no rescaling necessary)
            }
        }
        //Otherwise, the image is wide or square
        if (w <= width) {
            return h; //If the width is less than or equal to max, there is no issue again (also no rescaling)
        } else {
            // Wide images are shrunk to fit the width, e.g. 60x40 with max 30 gives scale 0.5 and
            // height 20.
            final double scale = (double)width / (double)w; //The factor to use for rendering
            return (int)Math.rint(scale * h);
        }
    }

    /**
     * This will determine what width the image will be upon rendering.
     * @param img the {@link Image} to determine the rendered width for
     * @param width the maximum width to use
     * @param height the maximum height to use
     * @return the width to render this image at
     */
    public int getScaledWidth(final Image img, final int width, final int height) {
        final int h = img.getHeight(this); //The actual height
        final int w = img.getWidth(this); //The actual width
        //For wide images
        if (w > h) {
            if (w > width) {
                return width;
            } else {
                return w; //If the actual width is less than the max, there is no issue (no rescaling necessary)
            }
        }
        //Otherwise, the image is tall or square
        if (h <= height) {
            return w; //If the height is less than or equal to max, there is no issue again (also no rescaling)
        } else {
            // Tall images are shrunk to fit the height, e.g. 40x60 with max 30 gives scale 0.5 and
            // width 20.
            final double scale = (double)height / (double)h; //The factor to use for rendering
            return (int)Math.rint(scale * w);
        }
    }
}
