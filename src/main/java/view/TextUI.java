package view;

import controller.HumanPlayer;
import controller.MachinePlayer;
import controller.Player;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import model.ChessEvent;
import model.Game;
import model.InvalidMoveStringException;
import model.Move;
import model.MoveHistoryObject;

import xml.GameFileProcessor;
import xml.GameFileWriter;

/**
 * Command-line front end. It reads one command per line, answers on output, and prints "Input
 * error" for anything malformed or any command sent before a game exists.
 */
public class TextUI implements Observer {
	
	/**
	 * Main method for TextUI. Begins the loop reading input commands.
	 * @param args
	 * 			Not used.
	 */
	public static void main(String[] args) {
		TextUI t = new TextUI();
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		// An IOException from the reader ends the program silently.
		try {
			t.beginLoop(r);
		} catch (IOException e) {
		}
	}

	/**
	 * Private constructor; instances are created only by main.
	 */
	private TextUI() {
	}
	
	/**
	 * Number of milliseconds per tick of the clock.
	 */
	private static int TICK = 500;
	
	/*
	 * Game for operating on the TextUI game commands.
	 */
	private Game g;
	
	/**
	 * Player object for the white player.
	 */
	private Player pWhite;
	
	/**
	 * Player object for the black player.
	 */
	private Player pBlack;
	
	/*
	 * Move that is returned from a Player object after
	 * a GetNextMove is called.
	 */
	private String machineMove;
	
	/**
	 * Whether the GetNextMove was called.
	 */
	private boolean getMoveCalled;
	
	/**
	 * Output from the TextUI.
	 */
	private PrintStream output = System.out;
	
	/**
	 * Current time left for white player.
	 */
	private volatile int whiteTime;
	
	/**
	 * Current time left for black player.
	 */
	private volatile int blackTime;
	
	/**
	 * Initial time left for white player.
	 */
	private int whiteInitTime;
	
	/**
	 * Initial time left for black player.
	 */
	private int blackInitTime;
	
	/**
	 * Timer object.
	 */
	private Timer t;
	
	/**
	 * Used to signal if a machine player runs out of time for thinking
	 * to prevent the AI from making a move.
	 */
	private volatile boolean ranOutOfTime;
	
	/*
	 * Whether a game is currently in progress.
	 */
	private boolean gameOn;
	
	/**
	 * Input commands from the terminal.
	 * @param input
	 * @throws IOException
	 */
	private void beginLoop(BufferedReader input) throws IOException {
		// The loop owns a single Timer. Every ClockTask scheduled for a machine turn runs on it.
		getMoveCalled = false;
		ranOutOfTime = false;
		gameOn = false;
		whiteTime = 0;
		blackTime = 0;
		whiteInitTime = 0;
		blackInitTime = 0;
		t = new Timer();
		
		while(true) {
			String command = "";
			List<String> args = new ArrayList<String>();
			//Get input passed into reader.
			String line = input.readLine();
			// The end of input ends the program, as QuitGame does.
			if (line == null) {
				System.exit(0);
			}
			String in = line.trim();
			
			//Tokenize the input.
			StringTokenizer st = new StringTokenizer(in, " ");
			if(st.hasMoreTokens()) {
				command = st.nextToken();
			}
			
			//Add everything else as arguments
			while(st.hasMoreTokens()) {
				args.add(st.nextToken());
			}


			if(command.equals("StartNewGame")) {
				// A fifth argument of any value turns on anti-king rules. Only the argument count
				// is checked.
				if(args.size() != 4 && args.size() != 5) {
					output.println("Input error");
				} else {
					try {
						String p1Type = args.get(0);
						//Accept only human or computer.
						if(!(p1Type.equals("human") || p1Type.equals("computer"))) {
							output.println("Input error");
						} else {
							int p1Time = Integer.parseInt(args.get(1));
							String p2Type = args.get(2);
							//Accept only human or computer.
							if(!(p2Type.equals("human") || p2Type.equals("computer"))) {
									output.println("Input error");
								} else {
								// Times are in milliseconds. A time of 0 means that side is
								// untimed (see getTimed).
								int p2Time = Integer.parseInt(args.get(3));
								if(args.size() == 4) {
									startNewGame(p1Type, p1Time, p2Type, p2Time, false, output);
								} else if (args.size() == 5){
									startNewGame(p1Type, p1Time, p2Type, p2Time, true, output);
								}
							}
						}
								
					} catch (NumberFormatException e) {
						//If there were anything wrong with the arguments.
						output.println("Input error");
					}
				}
			} else if(command.equals("SaveGame")) {
				// SaveGame and most other commands need both an existing game and gameOn, which is
				// cleared once a win is announced.
				if(args.size() != 1 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					//Saves the game into the file specified by the filename.
					saveGame(args.get(0), output);
				}
			} else if(command.equals("LoadGame")) {
				if(args.size() != 1) {
					output.println("Input error");
				} else {
					// LoadGame needs no existing game; loadGame builds a placeholder game first
					// when none exists.
					gameOn = true;
					//Loads the game from the file specified by the filename.
					loadGame(args.get(0), output);
				}
			} else if(command.equals("GetNextMove")) {
				//Get the next move made by a computer.
				if(args.size() != 0 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					getNextMove(output);
				}
			} else if(command.equals("MakeNextMove")) {
				//Make the next AI move.
				if(args.size() != 0 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					makeNextMove(output);
				}
			} else if(command.equals("MakeMove")) {
				//Make a move by using the opponent's string notation.
				if(args.size() != 2 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					try {
						Move m = Move.makeMove(args.get(0));
						int time = Integer.parseInt(args.get(1));
						makeMove(m, time, output);
					} catch (InvalidMoveStringException e) {
						//if the move was not given properly.
						output.println("Input error");
					} catch (NumberFormatException e) {
						//if there were anything wrong with the arguments.
						output.println("Input error");
					}
					
				}
			} else if(command.equals("PrintBoard")) {
				//Prints out a string representation of the board.
				if(args.size() != 0 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					printBoard(output);
				}
			} else if(command.equals("IsLegalMove")) {
				//Checks if a move is a legal one or not.
				if(args.size() != 1 || g == null || !gameOn) {
					output.println("Input error");
				} else {		
					try {
						Move m = Move.makeMove(args.get(0));
						isLegalMove(m, output);
					} catch (InvalidMoveStringException e) {
						//if move was not given properly.
						output.println("Input error");
					}
				}
			} else if(command.equals("PrintAllMoves")) {
				//Prints out all of the move options for a particular
				//board state and who is moving.
				if(args.size() != 0 || g == null || !gameOn) {
					output.println("Input error");
				} else {
					printAllMoves(output);
				}
			} else if(command.equals("GetTime")) {
				//Gets the amount of time left for a color in milliseconds.
				if(args.size() != 1 || g == null || !gameOn) {
					output.println("Input error");
				} else {	
					if(!(args.get(0).equals("white") || args.get(0).equals("black"))) {
						output.println("Input error");
					} else {
						getTime(args.get(0), output);
					}
				}	
			} else if(command.equals("QuitGame")) {
				//Quits the game and THEN terminates.
				if(args.size() != 0 || g == null) {
					output.println("Input error");
				} else {
					output.println("Exiting game");
					System.exit(0);
					break;
				}
			} else {
				output.println("Input error");
			}
		}

	}
	
	/**
	 * Starts a new game (timed).
	 * @param whiteType
	 * 			Player type for white either 'human' or 'computer'.
	 * @param whiteTime
	 * 			Time for white in milliseconds.
	 * @param blackType
	 * 			Player type for black either 'human' or 'computer'.
	 * @param blackTime
	 * 			Time for black in milliseconds.
	 * @param antiking
	 * 			Whether to play by the anti-king rules or not.
	 * @param output
	 * 			PrintStream for output to go to.
	 */
	private void startNewGame (String whiteType, int whiteTime, 
			String blackType, int blackTime, boolean antiking, PrintStream output) {
		
		getMoveCalled = false;
		if(g != null) {
			// Old observers are detached before the Game is replaced, so the previous game's
			// events do not reach this UI.
			g.removeObservers();
		}
		g = new Game(antiking, whiteTime, blackTime);

		if (whiteType.equals("human")) {
			pWhite = new HumanPlayer(g, true, "");
			this.whiteTime = whiteTime;
			whiteInitTime = whiteTime;
		} else {
			// The times are set first, because getTimed reads whiteInitTime.
			this.whiteTime = whiteTime;
			whiteInitTime = whiteTime;
			pWhite = new MachinePlayer(true, "", antiking, getTimed(true));
		}
		
		if (blackType.equals("human")) {
			pBlack = new HumanPlayer(g, false, "");
			this.blackTime = blackTime;
			blackInitTime = blackTime;
		} else {
			this.blackTime = blackTime;
			blackInitTime = blackTime;
			pBlack = new MachinePlayer(false, "", antiking, getTimed(false));
		}

		//Set the observing for game end.
		g.addObserver(this);
		// This constructor starts the game immediately. The untimed overload below does not.
		g.startGame();
		// Only a game that really started is on, so a rejected StartNewGame leaves gameOn as it was.
		gameOn = true;
		
		output.println("New game started");

	}
	
	/**
	 * Starts a new game (untimed).
	 * @param p1Human
	 * 			Whether the player is a human or not.
	 * @param p2Human
	 * 			Whether the player is a human or not.
	 * @param whiteTime
	 * 			Time for white in milliseconds.
	 * @param blackTime
	 * 			Time for black in milliseconds.
	 * @param p1Name
	 * 			Name of the white player.
	 * @param p2Name
	 * 			Name of the black player.
	 * @param antiking
	 * 			Whether to play by the anti-king rules or not.
	 */
	private void startNewGame (boolean p1Human, boolean p2Human, 
			int whiteTime, int blackTime, String p1Name, String p2Name, 
			boolean antiking) {
		
		// Used only when loading. It builds human-versus-human players with 0 times, so both sides
		// read as untimed until resetGame sets the real times.
		getMoveCalled = false;
		//Create a new game object.
		g = new Game(antiking);
		//Determine player type.
		if (p1Human) {
			pWhite = new HumanPlayer(g, true, "");
			this.whiteTime = whiteTime;
			whiteInitTime = whiteTime;
		} else {
			this.whiteTime = whiteTime;
			whiteInitTime = whiteTime;
			pWhite = new MachinePlayer(true, "", antiking, getTimed(true));
		}
		
		if (p2Human) {
			pBlack = new HumanPlayer(g, false, "");
			this.blackTime = blackTime;
			blackInitTime = blackTime;
		} else {
			this.blackTime = blackTime;
			blackInitTime = blackTime;
			pBlack = new MachinePlayer(false, "", antiking, getTimed(false));
		}
		
		//Set the observing for game end.
		g.addObserver(this);
	}
	
	/**
	 * Saves the game into the file specified by the filename.
	 * @param file
	 * 		Filename for the file to output to.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void saveGame (String file, PrintStream output) {
		GameFileWriter.saveGameText(this, g, new File(file));
		output.println("Game saved");
	}
	
	/** 
	 * Loads the game from the file specified by the filename.
	 * @param file
	 * 		Filename for the file to input from.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void loadGame (String file, PrintStream output) {
		if(g == null) {
			// Placeholder players exist only so their types and names can be passed to the loader.
			startNewGame(true, true, 0, 0, "Player1", "Player2", false);
		}
		
		boolean p1Human = pWhite instanceof HumanPlayer;
		boolean p2Human = pBlack instanceof HumanPlayer;
		String p1Name = pWhite.getName();
		String p2Name = pBlack.getName();
		
		// The loader is given this UI and is expected to call resetGame with the loaded state.
		if (GameFileProcessor.loadTextUI(new File(file), this, p1Human, p2Human, p1Name, p2Name)) {
			output.println("Game loaded");
		} else {
			output.println("Input error");
		}
	}
	
	/**
	 * Gets the next move made by an AI.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void getNextMove (PrintStream output) {
		
		// A repeated GetNextMove prints the cached move without thinking again, until MakeNextMove
		// applies it.
		if (getMoveCalled) {
			//If getMove has already been called, just return the last move.
			output.println(machineMove);
		} else if(g.isWhiteTurn()) {
			//If white's turn.
			if (pWhite instanceof HumanPlayer) {
				//If white is human do nothing.
				output.println("Human turn");
			} else {
				//If white is an AI then make an AI move.
				ranOutOfTime = false;
		        // The clock starts before the machine thinks, because makeMove blocks and the
		        // ticks must charge the thinking time.
		        ClockTask clockTask = new ClockTask();
		        t.schedule(clockTask, TICK, TICK);
		        
				MachinePlayer mp = (MachinePlayer) pWhite;
				String lastMove = "";
				MoveHistoryObject mho = g.getLastMove();
				// Only the opponent's move is passed on; the machine's own is already on its board.
				if (mho == null || mho.getIsWhite()) {
					lastMove = "";
				} else {
					lastMove = mho.getMove().toString();
				}
				// Both times are passed own-first: here white's, then black's.
				machineMove = mp.makeMove(lastMove, whiteTime, blackTime);
				// The thinking clock stops once the move is found.
				clockTask.cancel();
				
		        //Check if computer player ran out of time while thinking.
				if(ranOutOfTime) {
					ranOutOfTime = false;
				} else {
					//Print out the machines's move.
					output.println(machineMove);
					getMoveCalled = true;
				}			
			}
		} else {
			//If black's turn.
			if (pBlack instanceof HumanPlayer) {
				//If black is human, do nothing.
				output.println("Human turn");
			} else {
				//If black is an AI, make an AI move.
				ranOutOfTime = false;
		        ClockTask clockTask = new ClockTask();
		        t.schedule(clockTask, TICK, TICK);
				
				MachinePlayer mp = (MachinePlayer) pBlack;
				String lastMove = "";
				MoveHistoryObject mho = g.getLastMove();
				if (mho == null || !mho.getIsWhite()) {
					lastMove = "";
				} else {
					lastMove = mho.getMove().toString();
				}
				machineMove = mp.makeMove(lastMove, blackTime, whiteTime);
				clockTask.cancel();
				
		        //Check if computer player ran out of time while thinking.
				if(ranOutOfTime) {
					ranOutOfTime = false;
				} else {
					//Print out the machines's move.
					output.println(machineMove);
					getMoveCalled = true;
				}
			}
		}
	}
	
	/**
	 * Timer task for checking if a computer player ran out of time (timed game).
	 */
	private class ClockTask extends TimerTask {
        /**
         * Runs on the Timer thread every TICK ms, so it changes whiteTime, blackTime and
         * ranOutOfTime while the main thread reads them.
         */
        public void run() {
        	if (g.isWhiteTurn()) {
        		// Example: with 1000 ms left and a TICK of 500, two ticks reach 0 and end the
        		// game.
        		if (getTimed(true)) whiteTime -= TICK;
        		if(whiteTime <= 0) {
        			if (getTimed(true)) {
	    	    		ranOutOfTime = true;
	    	    		timedGameOver(false);
	    	    		cancel();
        			}
        		}
        	} else {
        		if (getTimed(false)) blackTime -= TICK;
        		if(blackTime <= 0) {
        			if (getTimed(false)) {
	    	    		ranOutOfTime = true;
	    	    		timedGameOver(true);
	    	    		cancel();
        			}
        		}
        	}
        }
    }
	
	/**
	 * Automatically makes the next AI move.
	 * 
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void makeNextMove (PrintStream output) {
		
		if(g.isWhiteTurn()) {
			//If white is human, ask for the move instead.
			if (pWhite instanceof HumanPlayer) {
				output.println("Please specify human move");
			} else {
				//If white is computer, then make the move.
				if(!getMoveCalled) {
					output.println("First GetNextMove");
				} else {
					try {
						// A move that is illegal or cannot be parsed is ignored with no output,
						// and the cached move is kept.
						if(g.makeMove(Move.makeMove(machineMove))) {
							g.signalMove();
							getMoveCalled = false;
						}
					} catch (InvalidMoveStringException e) {}
				}
			}
		} else {
			//If black is human, ask for the move instead.
			if (pBlack instanceof HumanPlayer) {
				output.println("Please specify human move");
			} else {
				//If black is computer, then make the move.
				if(!getMoveCalled) {
					output.println("First GetNextMove");
				} else {
					try {
						if(g.makeMove(Move.makeMove(machineMove))) {
							g.signalMove();
							getMoveCalled = false;
						}
					} catch (InvalidMoveStringException e) {}
				}
			}
		}
	}
	
	/**
	 * Make a move by using the opponent's string notation.
	 * @param m
	 * 		Move object to make on the board.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void makeMove (Move m, int time, PrintStream output) {
		
		if(g.isWhiteTurn()) {
			//If white turn.
			if (pWhite instanceof HumanPlayer) {
				// The reported time is charged before the legality check, so an illegal move still
				// uses up clock time.
				if (getTimed(true)) {
					whiteTime -= time;
					if ((whiteTime <= 0)) {
						timedGameOver(false);
						return;
					}
				}
				// When it is the machine's turn, MakeMove does nothing and prints nothing.
				if(!g.makeMove(m)) {
					//If the move was not legal.
					output.println("Illegal move");
				} else {
					//Print out the move.
					output.println(m);
					g.signalMove();
				}
			}
		} else {
			//If black turn.
			if (pBlack instanceof HumanPlayer) {
				if (getTimed(false)) {
					blackTime -= time;
					if ((blackTime <= 0)) {
						timedGameOver(true);
						return;
					}
				}
				if(!g.makeMove(m)) {
					//If the move was not legal.
					output.println("Illegal move");
				} else {
					//Print out the move.
					output.println(m);
					g.signalMove();
				}
			}
		}
	}
	
	/**
	 * Prints out a string representation of the board.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void printBoard (PrintStream output) {
		
		GameFileWriter.writeGameState(this, g, output);
		output.println("");
	}
	
	/**
	 * Checks if a move is legal.
	 * @param m
	 * 		Move to check.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void isLegalMove (Move m, PrintStream output) {
		
		Set<Move> valid = g.validMoves();
		output.println(valid.contains(m) ? "legal" : "illegal");
	}
	
	/**
	 * Prints out all of the moves for the current board state.
	 * @param output
	 */
	private void printAllMoves(PrintStream output) {
		
		Set<Move> valid = g.validMoves();
		List<String> lst = new ArrayList<String>();
		for(Move m : valid) {
			lst.add(m.toString());
		}
		Collections.sort(lst);
		for(String str : lst) {
			output.println(str);
		}
	}
	
	/**
	 * Gets the amount of time left for a color in milliseconds.
	 * @param color
	 * 		Color for determining whose time to get.
	 * @param output
	 * 		PrintStream for the output to go to.
	 */
	private void getTime (String color, PrintStream output) {
		
		int millis = 0;
		if(color.equals("white")) {
			millis = whiteTime;
			if (!getTimed(true)) {
				output.println("unlimited");
				return;
			}
		} else if(color.equals("black")) {
			millis = blackTime;
			if (!getTimed(false)) {
				output.println("unlimited");
				return;
			}
		}
		// Remaining time is clamped at zero, because a tick or a charged move can push it below
		// zero.
		if (millis < 0) millis = 0;
		output.println(millis);				
	}
	
	/**
	 * Announces the winner once the game has ended.
	 */
	private void gameOver() {
		if (g.isWhiteLost()) {
			output.println("Black Player has won");
		} else {
			output.println("White Player has won");
		}
		gameOn = false;
	}
	
	/**
	 * Ends the game after a timer clock has expired.
	 * @param whiteWin
	 * 		Boolean for whether white wins or not.
	 */
	public void timedGameOver(boolean whiteWin) {
		if (whiteWin) {
			// The flag passed is whether white's time expired, the opposite of whiteWin.
			g.setTimeExpired(false);
			output.println("White Player has won");
		} else {
			g.setTimeExpired(true);
			output.println("Black Player has won");
		}
		gameOn = false;
	}
	
	//Game over.
	public void update(Observable observable, Object arg) {
		// Only GAME_OVER events count. Other Game notifications are ignored.
		if(observable instanceof Game && arg == ChessEvent.GAME_OVER) {
			gameOver();
		}
	}
	
	/**
	 * @return Game
	 */
	public Game getGame() {
		return g;
	}

	/**
	 * @return Player
	 */
	public Player getWhitePlayer() {
		return pWhite;
	}
	
	/**
	 * @return Player
	 */
	public Player getBlackPlayer() {
		return pBlack;
	}
	
	/**
	 * @return int
	 */
	public int getWhiteInitTime() {
		return whiteInitTime;
	}
	
	/**
	 * @return int
	 */
	public int getBlackInitTime() {
		return blackInitTime;
	}
	
	/**
	 * @return int
	 */
	public int getWhiteTime() {
		return whiteTime;
	}
	
	/**
	 * @return int
	 */
	public int getBlackTime() {
		return blackTime;
	}
	
	/**
	 * @return true if the given color plays with a time limit, else false
	 */
	public boolean getTimed(boolean white) {
		if (white) {
			// A side with an initial time of 0 is untimed.
			if (whiteInitTime != 0)
				return true;
			else
				return false;
		} else {
			if (blackInitTime != 0) 
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Reset the game with the given players and times (in seconds).
	 */
	public void resetGame(int initWhite, int initBlack, int currentWhite, int currentBlack, 
						  boolean p1Human, boolean p2Human, String p1Name, String p2Name,
						  boolean antiking, boolean timed) {
		// The inputs are in seconds and are stored in milliseconds, for example 300 becomes
		// 300000.
		getMoveCalled = false;
		g.removeObservers();
		pWhite.deleteObservers();
		pBlack.deleteObservers();
		g = new Game(antiking);
		//Set the observing for game end.
		g.addObserver(this);
		// The times are set before the players are built, because getTimed reads the init times.
		this.whiteInitTime = initWhite * 1000;
		this.whiteTime = currentWhite * 1000;
		this.blackInitTime = initBlack * 1000;
		this.blackTime = currentBlack * 1000;
		if (p1Human) {
			pWhite	= new HumanPlayer(g, true, p1Name);
		} else {
			pWhite = new MachinePlayer(true, p1Name, antiking, getTimed(true));
		}
		if (p2Human) {
			pBlack	= new HumanPlayer(g, false, p2Name);
		} else {
			pBlack = new MachinePlayer(false, p2Name, antiking, getTimed(false));
		}
	}
}
