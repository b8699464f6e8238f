package view;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;

import model.ChessEvent;
import model.Game;
import model.Move;
import model.Square;

/**
 * displays pieces on the model.
 */
public class PieceLayer extends JComponent implements ActionListener, Observer {

   private static final long serialVersionUID = 0L;
   /**
    * Animation step in milliseconds; a 350 ms move takes about 35 ticks.
    */
   private static final int TICK = 10; //1/100 second
   private static final int MOVE_TIME = 350;
   /**
    * Static so other views can reuse the images, but every new PieceLayer reloads and overwrites
    * them.
    */
   public static Image wPawn, wRook, wKnight, wBishop, wQueen, wKing, wAntiking;
   public static Image bPawn, bRook, bKnight, bBishop, bQueen, bKing, bAntiking;
   // Set on the animation timer's thread and read by paint on the event thread.
   private volatile boolean moving;
   private volatile int movingTime; //time in milliseconds the move will last
   private volatile Move move; //the move that is occuring in the animation
   private Game game; //the model that the view is observing
   private Set<Square> set; //the squares used by the model
   private Timer timer; //used for timing different things

   



   /**
    * creates a new layer using the model of the GView
    * @param g model
    */
   public PieceLayer(Game g){
      setBounds(0, 0, 530, 530);

      //get the toolkit for the images
      Toolkit toolkit = Toolkit.getDefaultToolkit();

      //load up my chess piece images
      wPawn = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wpawn.gif"));
      wRook = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wrook.gif"));
      wKnight = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wknight.gif"));
      wBishop = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wbishop.gif"));
      wQueen = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wqueen.gif"));
      wKing = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wking.gif"));
      wAntiking = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Wantiking.gif"));
      
      bPawn = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rpawn.gif"));
      bRook = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rrook.gif"));
      bKnight = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rknight.gif"));
      bBishop = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rbishop.gif"));
      bQueen = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rqueen.gif"));
      bKing = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rking.gif"));
      bAntiking = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/Rantiking.gif"));

      MediaTracker mediaTracker = new MediaTracker(this);
      mediaTracker.addImage(wPawn, 0);
      mediaTracker.addImage(wRook, 1);
      mediaTracker.addImage(wKnight, 2);
      mediaTracker.addImage(wBishop, 3);
      mediaTracker.addImage(wQueen, 4);
      mediaTracker.addImage(wKing, 5);
      mediaTracker.addImage(bPawn, 6);
      mediaTracker.addImage(bRook, 7);
      mediaTracker.addImage(bKnight, 8);
      mediaTracker.addImage(bBishop, 9);
      mediaTracker.addImage(bQueen, 10);
      mediaTracker.addImage(bKing, 11);
      mediaTracker.addImage(wAntiking, 12);
      mediaTracker.addImage(bAntiking, 13);


      //wait for all the images to be loaded
      try{
         // Waiting on each ID in turn blocks construction until all fourteen images are loaded or
         // have failed.
         mediaTracker.waitForID(0);
         mediaTracker.waitForID(1);
         mediaTracker.waitForID(2);
         mediaTracker.waitForID(3);
         mediaTracker.waitForID(4);
         mediaTracker.waitForID(5);
         mediaTracker.waitForID(6);
         mediaTracker.waitForID(7);
         mediaTracker.waitForID(8);
         mediaTracker.waitForID(9);
         mediaTracker.waitForID(10);
         mediaTracker.waitForID(11);
         mediaTracker.waitForID(12);
         mediaTracker.waitForID(13);
      }catch(InterruptedException ie){
         System.err.println(ie);
      }

      game = g;
      game.addObserver(this);
      set = g.getSquareSet();
      moving = false;
      movingTime = MOVE_TIME;
      move = null;
      
      timer = new Timer();
   }


   /**
    * starts the timer event that facilitates the animation. if there was an undo
    * or redo move then the panel is repainted
    * 
    * if the game is started or loaded then the panel is repainted
    */
   @Override
   public void update(Observable arg0, Object event){
      if(arg0 instanceof Game)
      {
         if(event == ChessEvent.GAME_STARTED || event == ChessEvent.GAME_LOADED)
            this.repaint();
   
         else if(event == ChessEvent.MAKE_ANIMATION){
            //schedule the animation timing
            timer.schedule(new AnimationTask(), 0, TICK);
         }
         
         else if(event == ChessEvent.UNDO_MOVE || event == ChessEvent.REDO_MOVE){
            repaint();
         }
      }
   }

   @Override
   public void actionPerformed(ActionEvent arg0) {
      
   }
   


   @Override
   public void paint(Graphics graphics){
      super.paint(graphics);
      Graphics2D g = (Graphics2D)graphics;
      
      //if there is an animation then draw it where it should be
      if(moving){
         Image piece;

         //change the variable of what to draw every time
         if(game.blackBishopAt(move.getToSquare()))
            piece = bBishop;

         else if(game.blackKingAt(move.getToSquare()))
            piece = bKing;

         else if(game.blackKnightAt(move.getToSquare()))
            piece = bKnight;

         else if(game.blackPawnAt(move.getToSquare()))
            piece = bPawn;

         else if(game.blackQueenAt(move.getToSquare()))
            piece = bQueen;

         else if(game.blackRookAt(move.getToSquare()))
            piece = bRook;

         else if(game.whiteBishopAt(move.getToSquare()))
            piece = wBishop;
         
         else if(game.whiteKingAt(move.getToSquare()))
            piece = wKing;

         else if(game.whiteKnightAt(move.getToSquare()))
            piece = wKnight;

         else if(game.whitePawnAt(move.getToSquare()))
            piece = wPawn;

         else if(game.whiteQueenAt(move.getToSquare()))
            piece = wQueen;

         else if(game.whiteRookAt(move.getToSquare()))
            piece = wRook;
         else if(game.whiteAntiKingAt(move.getToSquare()))
            piece = wAntiking;
         else if(game.blackAntiKingAt(move.getToSquare()))
            piece = bAntiking;
         else
            return;
         
         //get distace from original/new location
         int oldx = colToX(move.getFromSquare().getFile());
         int oldy = rowToY(move.getFromSquare().getRank());
         int newx = colToX(move.getToSquare().getFile());
         int newy = rowToY(move.getToSquare().getRank());
         
         //get all the widths
         int xdist = newx - oldx;
         int ydist = newy - oldy;

         //percentage of distance to move
         double percent = (MOVE_TIME - movingTime) / ((double)MOVE_TIME);

         //add on the percentage movement to the old location
         int x = oldx + (int)(Math.round(xdist * percent));
         int y = oldy + (int)(Math.round(ydist * percent));
         
         //draw the new/improved piece
         drawPrecise(x, y, piece, g);
      }
      
      
      for(Square s : set){
         
         //if the game is moving then make sure not to draw the destination piece
         if( (moving && ! s.equals(move.getToSquare())) || !moving){
            if(game.blackBishopAt(s))
               draw(s.getRank(), s.getFile(), bBishop, g);
            
            else if(game.blackKingAt(s))
               draw(s.getRank(), s.getFile(), bKing, g);
            
            else if(game.blackKnightAt(s))
               draw(s.getRank(), s.getFile(), bKnight, g);
            
            else if(game.blackPawnAt(s))
               draw(s.getRank(), s.getFile(), bPawn, g);
            
            else if(game.blackQueenAt(s))
               draw(s.getRank(), s.getFile(), bQueen, g);
            
            else if(game.blackRookAt(s))
               draw(s.getRank(), s.getFile(), bRook, g);
            
            
            
            else if(game.whiteBishopAt(s))
               draw(s.getRank(), s.getFile(), wBishop, g);
            
            else if(game.whiteKingAt(s))
               draw(s.getRank(), s.getFile(), wKing, g);
            
            else if(game.whiteKnightAt(s))
               draw(s.getRank(), s.getFile(), wKnight, g);
            
            else if(game.whitePawnAt(s))
               draw(s.getRank(), s.getFile(), wPawn, g);
            
            else if(game.whiteQueenAt(s))
               draw(s.getRank(), s.getFile(), wQueen, g);
            
            else if(game.whiteRookAt(s))
               draw(s.getRank(), s.getFile(), wRook, g);
            else if(game.blackAntiKingAt(s)){
               draw(s.getRank(), s.getFile(), bAntiking, g);
            }
            else if(game.whiteAntiKingAt(s)){
               draw(s.getRank(), s.getFile(), wAntiking, g);
            }
         }
      }
   }
   

   
   
   /**
    * represents a piece drawn in the coordinates specified. this is used for
    * movement in the animation. you can think of it as continuous versus
    * discrete movement, meaning it is not a multiple of the square image but
    * a change over time in the space before it traverses over to the next
    * square
    * @param x the pixels to the left from the left edge of the chess board panel
    * @param y the pixels down from the top edge of the chessboard panel
    * @param piece the piece to draw
    * @param g Graphics2D of the component that a paint() method happens in
    */
   private void drawPrecise(int x, int y, Image piece, Graphics2D g) 
   {
      int w = getScaledWidth(piece, 60, 60);
      int h = getScaledHeight(piece, 60, 60);
      
      //since it is precise, we do not calculate calculate the lower square
      //off of the offsets of the original drawArea edge
      //instead we traverse over the original pixel by based on original pixel position
      //then take keep the rule about centering based on the size of the square
      g.drawImage(piece, x + ((60 - w) / 2), y + ((60 - h) / 2), w, h, this);
   }
   
   

   /**
    * draws an image at a specified point at the cell where the chess piece
    * exists
    * @param row
    * @param col
    * @param piece
    * @param g
    */
   private void draw(int row, int col, Image piece, Graphics2D g){
      // Rank 1 maps to the bottom row: rank 8 becomes row 1 at y = 25, rank 1 becomes row 8 at y =
      // 445.
      row = 9 - row; //flip the board, disassociate person with array representation
      int w = getScaledWidth(piece, 60, 60);
      int h = getScaledHeight(piece, 60, 60);
      
      // 25 px board margin plus 60 px per cell; file 1 starts at x = 25.
      int x = 25 + (60 * (col - 1));
      int y = 25 + (60 * (row - 1));
      g.drawImage(piece, x + ((60 - w) / 2), y + ((60 - h) / 2), w, h, this);
   }

   
   /**
    * given the image and bounds, returns the height of the image given the
    * ability to shrink, if so required. 
    * @param img
    * @param width
    * @param height
    * @return
    */
   public int getScaledHeight(Image img, int width, int height)
   {
       // Returns -1 for both while the image is not loaded, giving a size of -1.
       int h = img.getHeight(this);
       int w = img.getWidth(this);
       
       // Only the longer side is checked against the bound; a tall image is clamped to the height,
       // and getScaledWidth shrinks its width by the same ratio.
       if(h > w){
          if(h > height)
             return height;
          else //h <= height
             return h;
       }else{ //h <= w
          if(w > width){
             // Keeps aspect ratio: an 80 by 40 image in a 60 box becomes 60 by 30.
             double scale = (double)width / (double)w;
             return (int)(Math.rint(scale * h));
          }else{ //w <= width
             return h;
          }
       }
   }
   
   /**
    * given the image and bounds, returns the width of the image given the
    * ability to shrink, if so required. 
    * @param img
    * @param width
    * @param height
    * @return
    */
   public int getScaledWidth(Image img, int width, int height)
   {
       int h = img.getHeight(this);
       int w = img.getWidth(this);
       
      if(w > h){
         if(w > width)
            return width;
         else //w <= width
            return w;
      }else{ //w <= h
         if(h > height){
             double scale = (double)height / (double)h;
             return (int)(Math.rint(scale * w));
         }else{ //h <= height
            return w;
         }
      }
   }
   
   
   private int rowToY(int row){
      // Same mapping as draw: rank 8 gives y = 25 and rank 1 gives y = 445.
      row = 9 - row; //flip the board, disassociate person with array representation
      row--; //convert to array position
      return 25 + row * 60;
   }
   
   private int colToX(int col){
      col--; //convert to array
      return 25 + col * 60;
   }
   
   
   

   private class AnimationTask extends TimerTask{

      /**
       * Setting state in the constructor means paint sees moving and the full MOVE_TIME before the
       * first tick runs.
       */
      public AnimationTask(){
         moving = true;
         movingTime = MOVE_TIME;
         move = game.getLastMove().getMove();
      }

      @Override
      public void run(){
         // At zero the final frame is painted with moving false, then the model is told the
         // animation ended, on the event thread where its observers paint, and the task stops
         // repeating.
         if(movingTime <= 0){
            movingTime = 0;
            moving = false;
            repaint();
            EventQueue.invokeLater(new Runnable() {
               public void run() {
                  game.signalMove();
               }
            });
            cancel();
         }else{
            movingTime -= TICK;
            repaint();
         }
      }
   }
   
}
