/*
 * Shows a modal dialog where each side's name, human or computer control and optional time limit
 * are chosen, plus whether antikings are used. The two PlayerPanel inner panels hold the per-side
 * widgets and the outer dialog reads their fields directly when a button is pressed. On OK the
 * minutes are turned into seconds and passed, with the other choices, either to a newly built
 * GView or to the GView that opened the dialog, and the dialog is disposed. The switch button
 * swaps every setting between the white and black panels.
 */
package view;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NewGameDialog extends JDialog implements ActionListener{
   private static final long serialVersionUID = 0L;
   private JPanel panel;
   /**
    * When null, OK builds a new GView instead of restarting a game in an existing one.
    */
   private GView g; //view that created the dialog
   private PlayerPanel whitePlayer;
   private PlayerPanel blackPlayer;
   /**
    * Grouping makes Yes and No mutually exclusive; only antikingYes is read when the game is
    * started.
    */
   private ButtonGroup group;
   private JRadioButton antikingYes;
   private JRadioButton antikingNo;
   
   
   /**
    * Passing true makes the dialog modal, so a caller's setVisible(true) blocks until OK, Cancel
    * or closing disposes it.
    */
   public NewGameDialog(GView parent){
      super(parent, "New Game", true);
      this.g = parent;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setSize(500, 275);
      
      panel = new JPanel();
      // The widgets must exist before the panel is placed in the content pane.
      setWidgets();
      setResizable(false);
      
      getContentPane().add(panel);
   }
   

   /**
    * sets up widgets of NewGameDialog
    */
   private void setWidgets(){
      // The outer panel stacks the white, middle and black row above the OK and Cancel row.
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.LINE_AXIS));
      JPanel midPanel = new JPanel();
      midPanel.setLayout(new BoxLayout(midPanel, BoxLayout.PAGE_AXIS));
      JPanel btnPanel = new JPanel();
      
      
      JLabel antikingLbl = new JLabel("AntiKing?");
      JPanel lblPanel = new JPanel();
      lblPanel.add(antikingLbl);
      
      
      antikingYes = new JRadioButton("Yes");
      antikingNo = new JRadioButton("No");
      group = new ButtonGroup();
      group.add(antikingYes);
      group.add(antikingNo);
      antikingNo.setSelected(true);
      
      JPanel radioPanel = new JPanel();
      radioPanel.add(antikingYes);
      radioPanel.add(antikingNo);

      
      // createImageIcon returns null when the resource is missing, in which case the label shows
      // no image.
      JLabel vs = new JLabel(createImageIcon("assignment/images/vs.gif", "a pretty but meaningless splat"));
      JPanel vsPanel = new JPanel();
      vsPanel.add(vs);
      
      
      JButton switchBtn = new JButton("switch");
      switchBtn.setActionCommand("switch");
      switchBtn.addActionListener(this);
      
      JPanel switchPanel = new JPanel();
      switchPanel.add(switchBtn);
      

      midPanel.add(Box.createVerticalStrut(10));
      midPanel.add(lblPanel);
      midPanel.add(radioPanel);
      midPanel.add(vsPanel);
      midPanel.add(switchPanel);
      


      //mainPanel - horizontal ===========
      JLabel icon = new JLabel(createImageIcon("assignment/images/Wknight.gif", "a pretty but meaningless splat"));
      JLabel icon2 = new JLabel(createImageIcon("assignment/images/Rknight.gif", "a pretty but meaningless splat"));
      // The boolean selects the default name and the border title, so the left panel is always
      // White and the right Black.
      whitePlayer = new PlayerPanel(this, true, icon);
      blackPlayer = new PlayerPanel(this, false, icon2);
      
      mainPanel.add(whitePlayer);
      mainPanel.add(midPanel);
      mainPanel.add(blackPlayer);
      //end main panel ===================
      
      
      JButton ok = new JButton("OK");
      JButton cancel = new JButton("Cancel");
      ok.setActionCommand("ok");
      cancel.setActionCommand("cancel");
      ok.addActionListener(this);
      cancel.addActionListener(this);
      

      
      btnPanel.add(ok);
      btnPanel.add(cancel);
      
      
      panel.add(mainPanel);
      panel.add(btnPanel);
   }

   /**
    * handles button presses for this window.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      // Each side's time is in seconds, or 0 when its Timed box is unchecked.
      if(e.getActionCommand().equals("ok")){
         int whiteTime;
         if(whitePlayer.check.isSelected()){
            // The field holds minutes; multiplying by 60 gives seconds, so 5 becomes 300.
            // Non-numeric text throws NumberFormatException and the dialog stays open.
            whiteTime = Integer.parseInt(whitePlayer.minutesTxt.getText());
            whiteTime *= 60;
         }else
            whiteTime = 0;

         // Same conversion as for white, so a Timed black side with 10 minutes gets 600.
         int blackTime;
         if(blackPlayer.check.isSelected()){
            blackTime = Integer.parseInt(blackPlayer.minutesTxt.getText());
            blackTime *= 60;
         }else
            blackTime = 0;

         //if no one created the GView, then create one
         if(g == null){
            (new GView(whiteTime, blackTime, whiteTime, blackTime,
                  whitePlayer.human.isSelected(),blackPlayer.human.isSelected(),
                  whitePlayer.nameTxt.getText(), blackPlayer.nameTxt.getText(),
                  antikingYes.isSelected())).setVisible(true);
            // The dialog closes only after the new window has been made visible.
            dispose();
         
         }else{
            //otherwise start a new game in the other GView
            g.startNewGame(whiteTime, blackTime, whiteTime, blackTime,
                  whitePlayer.human.isSelected(),blackPlayer.human.isSelected(),
                  whitePlayer.nameTxt.getText(), blackPlayer.nameTxt.getText(),
                  antikingYes.isSelected());
            // Each side's time is passed twice, so both argument pairs start equal.
            dispose();
         }
      }else if(e.getActionCommand().equals("cancel")){
         dispose();
      }else if(e.getActionCommand().equals("switch")){
         // White's values are copied to temporaries first, because the following lines overwrite
         // them before black can receive them.
         String tempName = whitePlayer.nameTxt.getText();
         boolean tempTimed = whitePlayer.check.isSelected();
         String tempMinutes = whitePlayer.minutesTxt.getText();
         boolean tempHuman = whitePlayer.human.isSelected();
         boolean tempComp = whitePlayer.computer.isSelected();

         whitePlayer.nameTxt.setText(blackPlayer.nameTxt.getText());
         whitePlayer.check.setSelected(blackPlayer.check.isSelected());
         whitePlayer.minutesTxt.setText(blackPlayer.minutesTxt.getText());
         whitePlayer.human.setSelected(blackPlayer.human.isSelected());
         whitePlayer.computer.setSelected(blackPlayer.computer.isSelected());
         // setSelected on the check box fires no ActionEvent, so the minutes field's enabled state
         // has to be set here to match the new check state.
         if(blackPlayer.check.isSelected())
            whitePlayer.minutesTxt.setEnabled(true);
         else
            whitePlayer.minutesTxt.setEnabled(false);
         
         blackPlayer.nameTxt.setText(tempName);
         blackPlayer.check.setSelected(tempTimed);
         blackPlayer.minutesTxt.setText(tempMinutes);
         blackPlayer.human.setSelected(tempHuman);
         blackPlayer.computer.setSelected(tempComp);
         // Keeps black's minutes field enabled exactly when its Timed box is checked, as for
         // white.
         if(tempTimed)
            blackPlayer.minutesTxt.setEnabled(true);
         else
            blackPlayer.minutesTxt.setEnabled(false);
      }
   }
   
   
   /**
    * The path is resolved from the classpath root through the class loader; a missing file is
    * reported on standard error and null is returned.
    */
   private ImageIcon createImageIcon(String path, String description) {
      URL imgURL = getClass().getClassLoader().getResource(path);
      
      if(imgURL != null)
         return new ImageIcon(imgURL, description);
      
      System.err.println("Couldn't find file: " + path);
      return null;
   }
   
   

   //represents the left/right part of this dialog
   private class PlayerPanel extends JPanel implements ActionListener{
      private static final long serialVersionUID = 0L;
      private boolean isWhite;
      /**
       * human and computer share a ButtonGroup, so selecting one clears the other.
       */
      private JRadioButton human, computer;
      private ButtonGroup group;
      private JTextField nameTxt;
      private JCheckBox check;
      private JTextField minutesTxt;
      private JLabel nameLbl, minutesLbl;
      private JPanel panel;
      
      public PlayerPanel(NewGameDialog g, boolean isWhite, JLabel icon){
         this.isWhite = isWhite;
         setWidgets(icon);
      }
      
      private void setWidgets(JLabel icon){
         setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

         //create and attach the radio buttons
         human = new JRadioButton("Human");
         computer = new JRadioButton("Computer");
         group = new ButtonGroup();
         group.add(human);
         group.add(computer);
         JPanel radioPanel = new JPanel();
         radioPanel.add(human);
         radioPanel.add(computer);
         // Each side starts as a human player.
         human.setSelected(true);
         
         
         //create and attach a label and and name text field
         nameLbl = new JLabel("  Name:   ");
         // Default names are Player 1 for white and Player 2 for black.
         nameTxt = new JTextField(isWhite ? "Player 1" : "Player 2");
         nameTxt.setHorizontalAlignment(SwingConstants.CENTER);
         JPanel namePanel = new JPanel(new BorderLayout());
         namePanel.add(nameLbl, BorderLayout.BEFORE_LINE_BEGINS);
         namePanel.add(nameTxt, BorderLayout.CENTER);
         
         
         //create and attach a check box
         check = new JCheckBox("Timed?");
         check.setActionCommand("check");
         check.addActionListener(this);
         JPanel checkPanel = new JPanel(new BorderLayout());
         checkPanel.add(check, BorderLayout.BEFORE_LINE_BEGINS);
         
         
         //create and attach a second label and text field
         minutesLbl = new JLabel("             Minutes:   ");
         // The field starts at 5 minutes and disabled, matching the unchecked Timed box.
         minutesTxt = new JTextField("5");
         minutesTxt.setHorizontalAlignment(SwingConstants.CENTER);
         minutesTxt.setEnabled(false);
         JPanel minutesPanel = new JPanel(new BorderLayout());
         minutesPanel.add(minutesLbl, BorderLayout.BEFORE_LINE_BEGINS);
         minutesPanel.add(minutesTxt, BorderLayout.CENTER);
         
         
         //panel holding the player's image
         icon.setHorizontalAlignment(SwingConstants.CENTER);
         JPanel testPanel = new JPanel();
         testPanel.add(icon);
         
         
         //create the panel to hold everything
         panel = new JPanel();
         panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
         panel.add(namePanel);
         panel.add(checkPanel);
         panel.add(minutesPanel);
         panel.add(radioPanel);
         // The border labels the settings with the side's color.
         panel.setBorder(BorderFactory.createTitledBorder(isWhite ? "White" : "Black"));
         
         add(testPanel);
         add(panel);
      }
      
      
      @Override
      public void actionPerformed(ActionEvent e){
         // The listener flips the enabled state rather than reading the check box, so it relies on
         // the field and box starting in step, unchecked with the field disabled, and on switch
         // keeping them in step.
         if(e.getActionCommand().equals("check"))
            minutesTxt.setEnabled(!minutesTxt.isEnabled());
      }
   }
   
}
