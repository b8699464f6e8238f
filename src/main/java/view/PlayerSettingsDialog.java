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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Modal dialog that edits the white and black player settings. OK hands both panels' choices to
 * the parent GView, Cancel discards them, and switch swaps the two panels' contents.
 */
public class PlayerSettingsDialog extends JDialog implements ActionListener {

	/**
	 * The parent frame.
	 */
	private GView g;
	
	/**
	 * The white player settings panel.
	 */
	private PlayerPanel whitePlayer;
	
	/**
	 * The black player settings panel.
	 */
	private PlayerPanel blackPlayer;
	
	/**
	 * The main panel for the dialog.
	 */
	private JPanel panel;
	
	/**
	 * Object version of the dialog.
	 */
	private static final long serialVersionUID = 0;

	/**
	 * Initialize a new dialog.
	 * @param parent
	 * 			The parent GView frame.
	 */
	public PlayerSettingsDialog(GView parent) {
		// Modal, so the call that shows this dialog blocks until OK, Cancel or the window close
		// disposes it.
		super(parent, "Player Settings", true);
		g = parent;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Fixed size with resizing disabled below, so the layout is tuned to 500 by 225 pixels.
		setSize(500, 225);
		panel = new JPanel();
		// The widgets are built before the panel joins the content pane, so the panel is complete
		// when it is added.
		setWidgets();
		setResizable(false);
		getContentPane().add(panel);
	}
	/**
	 * Set the widgets and placements for the dialog.
	 */
	private void setWidgets() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.LINE_AXIS));
		
		//Splat
		JPanel midPanel = new JPanel();
		midPanel.setLayout(new BoxLayout(midPanel, BoxLayout.PAGE_AXIS));
		
		JPanel btnPanel = new JPanel();
		
		// createImageIcon returns null if the image resource is missing, which leaves this label
		// with no image.
		JLabel vs = new JLabel(
				createImageIcon("assignment/images/vs.gif", 
				"a pretty but meaningless splat"));
		JPanel vsPanel = new JPanel();
		vsPanel.add(vs);
		JButton switchBtn = new JButton("switch");
		switchBtn.setActionCommand("switch");
		switchBtn.addActionListener(this);
		JPanel switchPanel = new JPanel();
		switchPanel.add(switchBtn);
		
		midPanel.add(Box.createVerticalStrut(10));
		midPanel.add(vsPanel);
		midPanel.add(switchPanel);
		
		JLabel icon = new JLabel(
				createImageIcon("assignment/images/Wknight.gif", 
				"a pretty but meaningless splat"));
		JLabel icon2 = new JLabel(
				createImageIcon("assignment/images/Rknight.gif",
				"a pretty but meaningless splat"));
		
		//Create player components.
		whitePlayer = new PlayerPanel(this, true, icon);
		// The icons are passed in and placed inside each PlayerPanel, so each label has exactly
		// one parent.
		blackPlayer = new PlayerPanel(this, false, icon2);
		
		mainPanel.add(whitePlayer);
		mainPanel.add(midPanel);
		mainPanel.add(blackPlayer);
		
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
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ok")) {
			// The radio buttons sit in one ButtonGroup, so if human is not selected the player is
			// treated as computer.
			boolean whiteHuman = whitePlayer.human.isSelected();
			boolean blackHuman = blackPlayer.human.isSelected();
			String whiteName = whitePlayer.nameTxt.getText();
			String blackName = blackPlayer.nameTxt.getText();
			// Names are passed through as typed, including empty or blank text.
			g.changePlayer(whiteHuman, blackHuman, whiteName, blackName);
			this.dispose();
		} else if (e.getActionCommand().equals("cancel")) {
			this.dispose();
		} else if (e.getActionCommand().equals("switch")) {
			// Each value is saved from white before it is overwritten, so the swap works in both
			// directions.
			String tempName = whitePlayer.nameTxt.getText();
			boolean tempHuman = whitePlayer.human.isSelected();
			// Computer is swapped as well as human because selecting through a ButtonGroup keeps
			// the two exclusive.
			boolean tempComp = whitePlayer.computer.isSelected();
			whitePlayer.nameTxt.setText(blackPlayer.nameTxt.getText());
			whitePlayer.human.setSelected(blackPlayer.human.isSelected());
			whitePlayer.computer.setSelected(blackPlayer.computer.isSelected());
			blackPlayer.nameTxt.setText(tempName);
			blackPlayer.human.setSelected(tempHuman);
			blackPlayer.computer.setSelected(tempComp);
		}
		
	}
	
	/** Returns an ImageIcon, or null if the path was invalid. */
	private ImageIcon createImageIcon(String path,
			String description) {
			// Looked up through the class loader, so the path is relative to the classpath root,
			// not to this package.
			URL imgURL = this.getClass().getClassLoader().getResource(path);
			if (imgURL != null) {
				return new ImageIcon(imgURL, description);
			} else {
				System.err.println("Couldn't find file: " + path);
				return null;
			}
	}
	
	/**
	 * 
	 * Class that represents one of the two panels in the settings menu.
	 *
	 */
	private class PlayerPanel extends JComponent {
		
		/**
		 * Whether the panel is for the white or black player.
		 */
		private boolean isWhite;
		
		/**
		 * The human button.
		 */
		private JRadioButton human;
		
		/**
		 * The computer button.
		 */
		private JRadioButton computer;
		
		/**
		 * The button group to select one of the two.
		 */
		private ButtonGroup group;
		
		/**
		 * The name field.
		 */
		private JTextField nameTxt;
		
		/**
		 * The name label.
		 */
		private JLabel nameLbl;
		
		/**
		 * Main panel for the component.
		 */
		private JPanel panel;
		
		/**
		 * Object version of the JComponent.
		 */
		private static final long serialVersionUID = 0;
		
		/**
		 * Initialize a new PlayerPanel.
		 * @param isWhite
		 * 			If the player is white.
		 */
		public PlayerPanel(PlayerSettingsDialog g, boolean isWhite, 
				JLabel icon) {
			this.isWhite = isWhite;
			setWidgets(icon);
		}
		

		/**
		 * Set the widgets and placements for the component.
		 */
		private void setWidgets(JLabel icon) {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			
			human = new JRadioButton("Human");
			computer = new JRadioButton("Computer");
			group = new ButtonGroup();
			group.add(human);
			group.add(computer);
			JPanel radioPanel = new JPanel();
			radioPanel.add(human);
			radioPanel.add(computer);
			// Human is the default, so one button of the group is always selected from the start.
			human.setSelected(true);
			
			///Name panel
			nameLbl = new JLabel("  Name:   ");
			// Default names depend on the side. The switch button can later move them between
			// panels.
			nameTxt = new JTextField(isWhite ? "Player 1" : "Player 2");
			
			nameTxt.setHorizontalAlignment(JTextField.CENTER);
			
			JPanel namePanel = new JPanel(new BorderLayout());
			namePanel.add(nameLbl, BorderLayout.BEFORE_LINE_BEGINS);
			namePanel.add(nameTxt, BorderLayout.CENTER);
			
			icon.setHorizontalAlignment(JLabel.CENTER);
			
			JPanel testPanel = new JPanel();
			testPanel.add(icon);
			
			panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

			panel.add(namePanel);
			panel.add(radioPanel);
			panel.setBorder(BorderFactory.createTitledBorder(isWhite 
					? "White" : "Black"));
		
			add(testPanel);
			add(panel);
		}
	}
}
