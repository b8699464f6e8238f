package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Game holds the board, the player clocks and the move history of a chess game,
 * and provides external classes with access to all game information
 * and piece tracking. Observers are notified with ChessEvents.
 */
public class Game extends Observable implements Observer{
	/**
	 * Game extends Observable and observes both PlayerClocks. Clock ticks arrive through update,
	 * and game changes go out to observers as ChessEvents.
	 */
	private boolean piecesLost = false;
	private boolean checkMate = false;
	private boolean timeExpired = false;
	private boolean gameOver = false;
	private boolean whiteLost = false;
	private boolean inCheck = false;
	private boolean inAntiCheck = false;
	private boolean whiteInCheck = false;
	private boolean isWhiteTurn = true;
	private boolean antiKingGame;
	private boolean whiteTimed;
	private boolean blackTimed;
	private Board board;
	private PlayerClock whiteClock;
	private PlayerClock blackClock;
	private List<MoveHistoryObject> moveHistory;
	
	//AF: the current board state of a game, the time clocks for the game,
	//	the history of moves made, and whether or not the game has ended
	//RI: moveHistory and board cannot be null
	
	/**
	 * The Constructor for creating an untimed game
	 * @param antiKingGame boolean representing if it is an AntiKing Game
	 */
	public Game(boolean antiKingGame){
		this.antiKingGame = antiKingGame;
		whiteTimed = false;
		blackTimed = false;
		//initialize board
		this.board = new Board(antiKingGame);
		// Zero-second clocks mark both players untimed. The clocks are still observed, so update
		// runs on every tick.
		whiteClock = new PlayerClock(0);
		blackClock = new PlayerClock(0);
		//initialize moveHistory
		moveHistory = new ArrayList<MoveHistoryObject>();
		whiteClock.addObserver(this);
		blackClock.addObserver(this);
	}
	
	/**
	 * The Constructor for creating a specific, timed game
	 * The white and black time are specified; a time of 0 means untimed
	 * @param antiKingGame boolean representing if it is an AntiKing Game
	 * @param whiteTime int of the time of white's clock
	 * @param blackTime int of the time of black's clock
	 */
	public Game(boolean antiKingGame, int whiteTime, int blackTime){
		this.antiKingGame = antiKingGame;
		// Any nonzero time, including a negative one, counts as timed.
		if(whiteTime == 0){
			whiteTimed = false;
		}
		else{
			whiteTimed = true;
		}
		if(blackTime == 0){
			blackTimed = false;
		}
		else{
			blackTimed = true;
		}
		//initialize board
		this.board = new Board(antiKingGame);
		whiteClock = new PlayerClock(whiteTime);
		blackClock = new PlayerClock(blackTime);
		//initialize moveHistory
		moveHistory = new ArrayList<MoveHistoryObject>();
		
		whiteClock.addObserver(this);
		blackClock.addObserver(this);
	}
	
	/**
	 * Clears the board and reverts to the standard chess starting position
	 * Clears the move history and gives the turn to white
	 */
	public void clearBoard(){
		// The end-of-game flags and the clocks are not reset here.
		board = new Board(antiKingGame);
		moveHistory = new ArrayList<MoveHistoryObject>();
		isWhiteTurn = true;
	}
	
	/**
	 * Called when one of the PlayerClocks for White and Black notifies.
	 * Sends TIMER_TICKED while the game is running and the current player is timed.
	 * If a timed player's clock has reached zero, the game is over and
	 * the owner of that clock has lost; GAME_OVER is sent.
	 * @param o Observable that calls this method
	 * @param arg the one argument passed through the observer
	 */
	public void update(Observable o, Object arg) {
		if (o instanceof PlayerClock) {
			PlayerClock pc = (PlayerClock) o;
			if (!gameOver) {
				// Ticks from the clock of the player not on move still arrive here. In that case
				// only the current player's timed flag decides whether TIMER_TICKED is sent.
				if ((isWhiteTurn && whiteTimed)
						|| (!isWhiteTurn && blackTimed)) {
					setChanged();
					notifyObservers(ChessEvent.TIMER_TICKED);
				}
			}
			// Check if the time of either player has expired
			if ((pc.equals(whiteClock) && pc.getSecondsLeft() <= 0 && whiteTimed)
					|| (pc.equals(blackClock) && pc.getSecondsLeft() <= 0 && blackTimed)) {
				gameOver = true;
				timeExpired = true;
				// The loser is the owner of the expired clock, whoever is to move.
				if (pc.equals(whiteClock)) {
					whiteLost = true;
				} else {
					whiteLost = false;
				}
				setChanged();
				notifyObservers(ChessEvent.GAME_OVER);
			}
		}
	}
	
	
	
	/**
	 * Sets gameOver and timeExpired to true and whiteLost to a passed parameter
	 * @param whiteExpired boolean deciding if white has ran out of time
	 */
	public void setTimeExpired(boolean whiteExpired){
		// This does not notify observers. Callers must send GAME_OVER themselves if needed.
		gameOver = true;
		timeExpired = true;
		if(whiteExpired) {
			whiteLost = true;
		}
		else {
			whiteLost = false;
		}
	}
	
	/**
	 * Notifies observers that a move was made, starts the clock of the
	 * current player and sends CHECK, ANTICHECK and GAME_OVER or TURN_CHANGED
	 */
	public void signalMove(){
		setChanged();
		// By now makeMove has already flipped isWhiteTurn, so the clock started here belongs to
		// the player now on move.
		notifyObservers(ChessEvent.MOVE_MADE);
		

		if (isWhiteTurn) {
			whiteClock.start();
		} else {
			blackClock.start();
		}
		
		if (isCheck()) {
			setChanged();
			notifyObservers(ChessEvent.CHECK);
		}
		
		if (isAntiCheck()) {
			setChanged();
			notifyObservers(ChessEvent.ANTICHECK);
		}
		
		// On game over, the clock just started for the side on move is stopped again.
		if (isGameOver()) {
			if (isWhiteTurn) {
				whiteClock.stop();
			} else {
				blackClock.stop();
			}
			setChanged();
			notifyObservers(ChessEvent.GAME_OVER);
		}
		else {
			setChanged();
			notifyObservers(ChessEvent.TURN_CHANGED);
		} 
	}
	
	/**
	 * Applies the move to the board if it is one of the valid moves
	 * for the current player, recalculates check, checkmate and lost
	 * pieces, changes the turn if the opponent can move, records the move
	 * in the history and sends MAKE_ANIMATION.
	 * @param move - the move applied
	 * @return true if the move was valid, false otherwise
	 */
	public boolean makeMove(Move move) {
		//check for valid move
		if (MoveValidation.getValidMoves(isWhiteTurn, board,antiKingGame).contains(move)) {
			if (gameOver) {
				return true;
			}
			boolean oldWhiteTurn = isWhiteTurn;
			Piece capturedPiece = MoveValidation.getCapturedPiece(move, board);
			Square capturedSquare = MoveValidation.getCapturedSquare(move, board);
			//apply move
			MoveValidation.applyMove(move, board);
			
			//recalculate checks, checkmates, and whether or not pieces were lost
			applyAntiCheck();
			applyCheck();
			applyCheckMate();
			applyPiecesLost();
			
			// The turn passes only if the opponent has a move or the game ended in checkmate.
			// Otherwise the same player moves again.
			if (checkMate || MoveValidation.getValidMoves(!isWhiteTurn, board, antiKingGame).size() != 0) {
				isWhiteTurn = !isWhiteTurn;
			}
			int time;
			// When the turn did not pass, the mover's clock is stopped and read. When it did pass,
			// the clock of the side that just moved is stopped and read. Either way, the recorded
			// time is the mover's seconds left.
			if (oldWhiteTurn == isWhiteTurn) {
				//turn did not pass, record the moving player's time
				if (isWhiteTurn) {
					whiteClock.stop();
					time = whiteClock.getSecondsLeft();
				} else {
					blackClock.stop();
					time = blackClock.getSecondsLeft();
				}
			} else {
				if (isWhiteTurn) {
					blackClock.stop();
					time = blackClock.getSecondsLeft();
				} else {
					whiteClock.stop();
					time = whiteClock.getSecondsLeft();
				}
			}
			moveHistory.add(new MoveHistoryObject(move, oldWhiteTurn, time, capturedPiece, capturedSquare));
			setChanged();
			notifyObservers(ChessEvent.MAKE_ANIMATION);
			return true;
		}
		
		//invalid move
		return false;
	}
	
	/**
	 * Starts white's clock and notifies observers that the game started
	 */
	public void startGame() {
		whiteClock.start(); //because whiteTurn is true
		setChanged();
		notifyObservers(ChessEvent.GAME_STARTED);
	}
	
	/**
	 * Recalculates whether the game is over by lost pieces.
	 * In a standard game this happens when one side has only its King left;
	 * in an AntiKing game when one side has exactly 3 pieces left.
	 */
	private void applyPiecesLost() {
		// These locals shadow the field; the field is reached as this.whiteLost.
		boolean whiteLost = true;
		boolean blackLost = true;
		// The standard-game check is skipped after checkmate so that it does not overwrite the
		// checkmate result.
		if (!antiKingGame && !checkMate) {
			for (Square s: this.getSquareSet()) {
				if (!board.getPiece(s).equals(Piece.getWhiteKing()) && !board.getPiece(s).equals(Piece.getEmptyPiece())) {
					if (board.getPiece(s).isWhite()) {
						whiteLost = false;
					}
				}
				if (!board.getPiece(s).equals(Piece.getBlackKing()) && !board.getPiece(s).equals(Piece.getEmptyPiece())) {
					if (!board.getPiece(s).isWhite()) {
						blackLost = false;
					}
				}
			}
			// If only black's king remains, this.whiteLost is set to true, and black is tested
			// first.
			if (blackLost) {
				gameOver = true;
				piecesLost = true;
				this.whiteLost = true;
			} else if (whiteLost){
				gameOver = true;
				piecesLost = true;
				this.whiteLost = false;
			}
			return;
		}
		
		if (antiKingGame) { //only need to check AntiKing games
			int whiteCount = 0;
			int blackCount = 0;
			for (Square s: this.getSquareSet()) {
				// This assumes the empty piece reports isWhite true or false consistently; either
				// way it is excluded by the equals check.
				if (board.getPiece(s).isWhite() && !board.getPiece(s).equals(Piece.getEmptyPiece())) {
					whiteCount++;
				} else if (!board.getPiece(s).isWhite() && !board.getPiece(s).equals(Piece.getEmptyPiece())){
					blackCount++;
				}
			}
			// The count is exactly 3, so a side dropping past 3 in one move would never end the
			// game here. White is tested first.
			if (whiteCount == 3) {
				gameOver = true;
				piecesLost = true;
				checkMate = false;
				this.whiteLost = false;
				return;
			} else if (blackCount == 3) {
				gameOver = true;
				piecesLost = true;
				checkMate = false;
				this.whiteLost = true;
				return;
			}
			piecesLost = false;
			return;
		}
		piecesLost = false;
	}
	
	/**
	 * In an AntiKing game, determines if the opponent's AntiKing is in anti-check,
	 * i.e. not threatened by any move
	 */
	private void applyAntiCheck(){
		if (antiKingGame) {
			// Zero threats against the opponent's AntiKing means anti-check. This method only sets
			// the flags and never clears whiteInCheck.
			if (MoveValidation.antiKingThreats(!isWhiteTurn, board).size() == 0) {
				inAntiCheck = true;
				if (isWhiteTurn) {
					whiteInCheck = false;
				} else {
					whiteInCheck = true;
				}
			} else {
				inAntiCheck = false;
			}
		}
	}
	
	/**
	 * Checks whether the opponent's King is in Check
	 */
	private void applyCheck() {
		// Called after applyMove but before the turn flips, so !isWhiteTurn is the side that just
		// received the move.
		if (MoveValidation.kingThreats(!isWhiteTurn, board).size() != 0) {
			inCheck = true;
			if (isWhiteTurn) {
				whiteInCheck = false;
			} else {
				whiteInCheck = true;
			}
		} else {
			inCheck = false;
		}
	}
	
	/**
	 * determines if CheckMate is true whether it is a standard Chess Game
	 * or an AntiKing game
	 */
	private void applyCheckMate() {
		// If neither check flag is set, checkMate keeps its previous value.
		if (inCheck || inAntiCheck) {
			// With no legal replies while in check or anti-check, the side that just moved wins.
			if (MoveValidation.getValidMoves(!isWhiteTurn, board, antiKingGame).size() == 0) {
				checkMate = true;
				gameOver = true;
				if (isWhiteTurn) {
					whiteLost = false;
				} else {
					whiteLost = true;
				}
			} else {
				checkMate = false;
			}
		}
	}

	/**
	 * returns the MoveHistoryObject for the last move made in moveHistory
	 * @return MoveHistoryObject for the last move made, or null if there is none
	 */
	public MoveHistoryObject getLastMove() {
		if (moveHistory.size() == 0) {
			return null;
		}
		return moveHistory.get(moveHistory.size() - 1);
	}
	
	/**
	 * removes all observers of this game and of both player clocks
	 */
	public void removeObservers() {
		this.deleteObservers();
	    whiteClock.deleteObservers();
	    blackClock.deleteObservers();
	}
	
	/**
	 * applies a move of a loaded game to the board without validating it,
	 * determines the effects of Check, Turn Change, and Game Over
	 * and records the move with the given time
	 * @param move to be applied in a loaded game
	 * @param time seconds recorded for this move
	 */
	public void loadMakeMove(Move move, int time){
		// This mirrors makeMove but skips validation, the gameOver guard and the clocks, and sends
		// MOVE_MADE instead of MAKE_ANIMATION.
		boolean oldWhiteTurn = isWhiteTurn;
		Piece capturedPiece = MoveValidation.getCapturedPiece(move, board);
		Square capturedSquare = MoveValidation.getCapturedSquare(move, board);
		//apply move
		MoveValidation.applyMove(move, board);
		//recalculate checks, checkmates, and whether or not pieces were lost
		applyAntiCheck();
		applyCheck();
		applyCheckMate();
		applyPiecesLost();
		if (checkMate || MoveValidation.getValidMoves(!isWhiteTurn, board,antiKingGame).size() != 0) {
			isWhiteTurn = !isWhiteTurn;
		}
		moveHistory.add(new MoveHistoryObject(move, oldWhiteTurn, time, capturedPiece, capturedSquare));
		setChanged();
		notifyObservers(ChessEvent.MOVE_MADE);
	}
	
	/**
	 * Starts the clock of the player whose turn it is
	 * and notifies observers that the game was loaded
	 */
	public void gameLoaded(){
		if (isWhiteTurn) {
			whiteClock.start();
		} else {
			blackClock.start();
		}
		setChanged();
		notifyObservers(ChessEvent.GAME_LOADED);
	}
	
	/**
	 * Sets the current White timer
	 * @modifies whiteClock.secondsLeft
	 * @effects sets secondsLeft equal to seconds
	 * @param seconds value to set the time to
	 */
	public void setCurrentWhiteTime(int seconds){
		whiteClock.setSecondsLeft(seconds);
	}
	
	/**
	 * Sets the current Black timer
	 * @modifies blackClock.secondsLeft
	 * @effects sets secondsLeft equal to seconds
	 * @param seconds value to set the time to
	 */
	public void setCurrentBlackTime(int seconds){
		blackClock.setSecondsLeft(seconds);
	}
	
	/**
	 * gets the timer for the PlayerClock associated with the boolean
	 * @param isWhite boolean that defines which PlayerClock timer to return
	 * @return time left on the specific PlayerClock
	 */
	public int getSecondsLeft(boolean isWhite){
		// Seconds left is read straight from the PlayerClock.
		return isWhite? whiteClock.getSecondsLeft() : blackClock.getSecondsLeft();
	}
	
	/**
	 * gets the timer for the PlayerClock associated with the boolean
	 * @param isWhite boolean that defines which PlayerClock timer to return
	 * @return initial time of the specific PlayerClock
	 */
	public int getInitialSeconds(boolean isWhite){
		return isWhite? whiteClock.getInitialSeconds() : blackClock.getInitialSeconds();
	}
	
	/**
	 * returns whether or not the associated clock is even timed
	 * @param white true if the player in question is even white
	 * @return false, if the respective player's clock was created with 0 seconds
	 */
	public boolean getTimed(boolean white){
		if(white){
			return whiteTimed;
		}
		else{
			return blackTimed;
		}
	}

	/**
	 * Getter method for whose turn it is
	 * @return TRUE if it is white's turn, false otherwise
	 */
	public boolean isWhiteTurn() {
		return isWhiteTurn;
	}

	/**
	 * @return TRUE if the game ended in checkmate
	 * 			 false otherwise
	 */
	public boolean isCheckMate() {
		return checkMate;
	}

	/**
	 * Getter method for simply determining if one of the Kings is in check
	 * @return TRUE if either King is in Check
	 * 		   FALSE otherwise
	 */
	public boolean isCheck() {
		return inCheck;
	}
	
	/**
	 * Getter method determines if game is over
	 * @return TRUE if game is over
	 */
	public boolean isGameOver(){
		return gameOver;
	}
	
	/**
	 * Getter method for NortaTraCheck
	 */
	public boolean isAntiCheck(){
		return inAntiCheck;
	}
	
	/**
	 * Getter method for PiecesLost
	 * @return TRUE if the game ended because of lost pieces, false otherwise
	 */
	public boolean isPiecesLost() {
		return piecesLost;
	}
	
	/**
	 * Getter method for timeExpired
	 * @return TRUE if time runs out, false otherwise
	 */
	public boolean isTimeExpired(){
		return timeExpired;
	}
	
	/**
	 * getter method for whiteLost
	 * @return TRUE if white lost, false if black lost
	 */
	public boolean isWhiteLost() {
		return whiteLost;
	}
	
	public boolean isWhiteInCheck(){
		return whiteInCheck;
	}
	
	/**
	 * Getter MoveHistory
	 * @return MoveHistory.iterator() 
	 */
	public Iterator<MoveHistoryObject> getMoveHistory() {
		// The iterator cannot remove entries, but it reflects the live list.
		return Collections.unmodifiableList(moveHistory).iterator();
	}
	
	/**
	 * returns the set of next moves to threaten the current player's King
	 */
	public Set<Move> kingThreats() {
		// Threats against the player currently on move, unlike applyCheck, which looks at the
		// opponent.
		return MoveValidation.kingThreats(isWhiteTurn, board);
	}
	
	public Set<Move> antiKingThreats() {
		return MoveValidation.antiKingThreats(isWhiteTurn, board);
	}
	
	/**
	 * returns a set of all valid moves for current turn
	 * @return Set<Move> of valid moves
	 */
	public Set<Move> validMoves() {
		return MoveValidation.getValidMoves(isWhiteTurn, board, antiKingGame);
	}
	/**
	 * Boolean determines if this game is an Anti Chess game
	 * @return TRUE if this game is an NortaTra game
	 */
	public boolean isAntiKingGame(){
		return antiKingGame;
	}
	
	/**
	 * Getter for the entire Set of Squares when iterating through them
	 * @return Set<Square>  boardMap.keySet()
	 */
	public Set<Square> getSquareSet(){
		return board.getSquares();
	}
	
	/**
	 * will check to see if antiKing is at this square
	 * @param square Square to search for white Antiking 
	 * @return boolean whether there is antiking on the square
	 */
	public boolean whiteAntiKingAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteAntiKing());
	}
	
	/**
	 * will check to see if there is a pawn on this square
	 * @param square Square to search for pawns for
	 * @return boolean whether there is a pawn on the square
	 */
	public boolean whitePawnAt(Square square){
		return board.getPiece(square).equals(Piece.getWhitePawn());
	}
	
	/**
	 * will check to see if there is a rook here
	 * @param square Square to search for rooks for
	 * @return boolean whether there is rook on this square
	 */
	public boolean whiteRookAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteRook());
	}
	
	/**
	 * will check to see if King is at this square
	 * @param square Square to search for king for
	 * @return boolean whether there is King on this square
	 */
	public boolean whiteKingAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteKing());
	}
	
	/**
	 * will check to see if knight is here
	 * @param square Square to search for knights for
	 * @return boolean whether there is knight on this square
	 */
	public boolean whiteKnightAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteKnight());
	}
	
	/**
	 * will check to see if queen is at this square
	 * @param square Square to search for queen for
	 * @return boolean whether there is queen on this square
	 */
	public boolean whiteQueenAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteQueen());
	}
	
	/**
	 * will check to see if bishop is at this square
	 * @param square Square to search for bishop for
	 * @return boolean whether there is bishop on this square
	 */
	public boolean whiteBishopAt(Square square){
		return board.getPiece(square).equals(Piece.getWhiteBishop());
	}
	
	/**
	 * will check to see if antiKing is at this square
	 * @param square Square to search for black antiking
	 * @return boolean whether there is black antiking on this square
	 */
	public boolean blackAntiKingAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackAntiKing());
	}
	
	/**
	 * will check to see if there is a pawn here
	 * @param square Square to search for black pawns for
	 * @return boolean whether there is a black pawn on this square
	 */
	public boolean blackPawnAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackPawn());
	}
	
	/**
	 * will check to see if there is a rook here
	 * @param square Square to search for black rooks for
	 * @return boolean whether there is black rook on this square
	 */
	public boolean blackRookAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackRook());
	}
	
	/**
	 * will check to see if King is on this square
	 * @param square Square to search for black king for
	 * @return boolean whether there is black King on this square
	 */
	public boolean blackKingAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackKing());
	}
	
	/**
	 * will check to see if knight is here
	 * @param square Square to search for black knights for
	 * @return boolean whether there is black knight on this square
	 */
	public boolean blackKnightAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackKnight());
	}
	
	/**
	 * will check to see if queen is at this square
	 * @param square Square to search for black queen for
	 * @return boolean whether there is black queen on this square
	 */
	public boolean blackQueenAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackQueen());
	}
	
	/**
	 * will check to see if black bishop is at this square
	 * @param square Square to search for bishop for
	 * @return boolean whether there is black bishop on this square
	 */
	public boolean blackBishopAt(Square square){
		return board.getPiece(square).equals(Piece.getBlackBishop());
	}
	
	/**
	 * Checks if any piece is on this square
	 * @param s
	 * @return true if there is any piece on the space
	 */
	public boolean pieceAt(Square s){
		// Passant markers count as no piece here, even though they are stored on the board.
		if(board.getPiece(s).equals(Piece.getEmptyPiece()) ||
		   board.getPiece(s).equals(Piece.getWhitePassant()) ||
		   board.getPiece(s).equals(Piece.getBlackPassant())) return false;
		return true;
	}
	
	/**
	 * Checks if a white piece is at this square
	 * @param s
	 * @return true if there is a white piece on this square
	 */
	public boolean whitePieceAt(Square s){
		Piece p = board.getPiece(s);
		if(p.isWhite() && !p.equals(Piece.getEmptyPiece()) && !p.equals(Piece.getWhitePassant())){
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if a black piece is at this square
	 * @param s
	 * @return true if there is a black piece on this square
	 */
	public boolean blackPieceAt(Square s){
		Piece p = board.getPiece(s);
		if(!p.isWhite() && !p.equals(Piece.getEmptyPiece()) && !p.equals(Piece.getBlackPassant())){
			return true;
		}
		return false;
	}
	
	
}
