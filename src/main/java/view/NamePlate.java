package view;

import controller.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import model.Game;

/**
 * represents the panel in GView shown by a name of a player.
 */
public class NamePlate implements Observer{

   private JLayeredPane panel; //the main panel
   private JLabel nameLbl;
   private Plate background; //the jcomponent with the painted background
   private Image backgroundImg;
   private Player p;

   /**
    * initialize the panel using the Game of listener. this saves current
    * player
    * @param g game that the panel belongs to
    * @param p the player shown by the panel
    */
   private NamePlate(Game g, Player p) {
      this.p = p;

      panel = new JLayeredPane();
      panel.setPreferredSize(new Dimension(197, 55));
      panel.setMaximumSize(new Dimension(197, 55));
      panel.setMinimumSize(new Dimension(197, 55));
      panel.setBounds(0, 0, 197, 55);

      
      //set up the JLabel of the name of the player
      nameLbl = new JLabel(p.getName());
      nameLbl.setFont(new Font("Times New Roman", Font.BOLD, 24));
      nameLbl.setForeground(Color.WHITE);
      nameLbl.setSize(100, 24);
      nameLbl.setLocation(10, 7);

      
      //set up the time component of the player
      JComponent tc = new TimerComponent(g, p);
      tc.setLocation(155, 10);


      //the name label goes on level 1
      panel.add(nameLbl, new Integer(1));


      //get the background plate
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      // The resource must be on the classpath; MediaTracker below blocks the constructor until the
      // image finishes loading or fails.
      backgroundImg = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/nameplate.gif"));

      MediaTracker mediaTracker = new MediaTracker(panel);
      mediaTracker.addImage(backgroundImg, 0);
      try{
         // An interrupt is only printed, so the plate may be built with a partly loaded image.
         mediaTracker.waitForID(0);
      }catch(InterruptedException ie){
         System.err.println(ie);
      }
      
      background = new Plate(backgroundImg);
      // Layer order matters: background at 0, name at 1, time bar at 2 and timer at 3, so higher
      // layers paint over the plate.
      panel.add(background, new Integer(0)); //level 0

      //add time bar (time left) relative to 3 minutes
      TimeBar tb = new TimeBar(g, p, 180);
      tb.setLocation(10, 45);
      panel.add(tb, new Integer(2)); //level 2

      //FINALLY add the timer piece
      panel.add(tc, new Integer(3)); //level 3
      
      p.addObserver(this);
      
   }


   /**
    * returns the panel to add to another container
    * @param g game that the panel will participate in
    * @param p player that the panel will be of
    */
   public static JLayeredPane getPanel(Game g, Player p) {
      // The NamePlate object is not returned; it stays reachable only as an observer registered on
      // the player, which keeps the name label updating.
      return (new NamePlate(g, p)).panel;
   }



   /**
    * observes a change in the current player
    */
   @Override
   public void update(Observable observable, Object arg){
      if(!(observable instanceof Player))
         return;

      Player newPlayer = (Player)observable;

      // Only a different player changes the label, so repeated notifications from the same player
      // cost nothing.
      if(!p.equals(newPlayer)){
         p = newPlayer;
         nameLbl.setText(p.getName());
      }
   }
   


   /**
    * the image drawer of NamePlate
    */
   private class Plate extends JComponent{
      private static final long serialVersionUID = 0L;
      private Image img;

      public Plate(Image img){
         this.img = img;
         // Matches the 197 by 55 bounds of the layered pane so the image fills the whole plate.
         setBounds(0, 0, 197, 55);
      }

      @Override
      public void paint(Graphics graphics){
         super.paint(graphics);
         Graphics2D g2d = (Graphics2D)graphics;

         g2d.drawImage(img, 0, 0, this);
      }
   }

}
