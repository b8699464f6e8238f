package model;

import java.util.HashSet;
import java.util.Set;

/**
 * A class with lots of methods (mostly helper methods) to check if a move is
 * valid. This also includes methods to help the computer pick good
 * moves (such as seeing if moves give a Check), and to help the
 * Model know what the results of movements are.
 */
public class MoveValidation {


	//Checks if a move is valid on a board
	private static boolean isValid(Move move, Board board) {
		Square from = move.getFromSquare();
		Square to = move.getToSquare();
		Piece piece = board.getPiece(from);
		Piece target = board.getPiece(to);
		boolean hasMoved = piece.hasMoved();

		//Black Bishop
		if (piece.equals(Piece.getBlackBishop())) {
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not diagonal
			if (!Move.isDiagonal(from, to)) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				// Enemy passant markers stand on empty squares, so sliding pieces pass over them
				// as if the square were empty.
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getWhitePassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Else, valid
			return true;
		}
		//Black King
		else if (piece.equals(Piece.getBlackKing())) {
			// Check for 2 in a row, is VorH, Target is empty, castling time
			if (Move.isVertOrHor(from, to) && move.getDistance() == 2 &&target.equals(Piece.getEmptyPiece())) {
				// A two-square straight king move onto an empty square is judged only by the
				// castling rules and never as a normal king step.
				return checkCastle(move, hasMoved, board);
			}
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			// A king may never capture the enemy anti-king.
			if (target.equals(Piece.getWhiteAntiKing()))
				return false;
			//Invalid if not vert/horiz/diag of length 1
			if ((!Move.isDiagonal(from, to) && !Move.isVertOrHor(from, to)) || move.getDistance() != 1) {
				return false;
			}
			//Else valid
			return true;
		}
		//Black Knight
		else if (piece.equals(Piece.getBlackKnight())) {
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Not VorH or Diagonal Move Check
			if (Move.isVertOrHor(from, to) || Move.isDiagonal(from, to)) {
				return false;
			}
			//Valid if one step one way and two steps the other
			if (from.getFile() - to.getFile() == 1) {
				if (from.getRank() - to.getRank() == 2)
					return true;
				if (to.getRank() - from.getRank() == 2)
					return true;
			}
			if (to.getFile() - from.getFile() == 1) {
				if (from.getRank() - to.getRank() == 2)
					return true;
				if (to.getRank() - from.getRank() == 2)
					return true;
			}
			if (from.getFile() - to.getFile() == 2) {
				if (from.getRank() - to.getRank() == 1)
					return true;
				if (to.getRank() - from.getRank() == 1)
					return true;
			}
			if (to.getFile() - from.getFile() == 2) {
				if (from.getRank() - to.getRank() == 1)
					return true;
				if (to.getRank() - from.getRank() == 1)
					return true;
			}
			return false;
		}
		//Black Pawn
		else if (piece.equals(Piece.getBlackPawn())) {
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}

			//Non-Initial Objective Move Check
			if (from.getRank() - to.getRank() == 1) {
				if (Move.isDiagonal(from, to) && !target.equals(Piece.getEmptyPiece()) && target.isWhite()) {
					return true;
				} else if (Move.isVertOrHor(from, to)&& target.equals(Piece.getEmptyPiece())) {
					return true;
				}
			}

			//Initial Objective Move Check
			if (from.getRank() - to.getRank() == 2) {
				boolean clear = false;
				// Black pawns may double-step only from rank 7.
				if (Move.isVertOrHor(from, to) && target.equals(Piece.getEmptyPiece()) && from.getRank() == 7) {
					for (Square square : move.getPath()) {
						if (board.getPiece(square).equals(Piece.getEmptyPiece())) {
							clear = true;
						}
					}
					return clear;
				}
				else {
					return false;
				}
			}
			//Else
			return false;
		}
		//Black Queen
		else if (piece.equals(Piece.getBlackQueen())) {
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not aligned
			if (move.getDistance() <= 0) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getWhitePassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Valid
			return true;
		}
		//Black Rook
		else if (piece.equals(Piece.getBlackRook())) {
			//Invalid if not moving to empty/enemy
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not vert or hor
			if (!Move.isVertOrHor(from, to)) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getWhitePassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Valid
			return true;
		}
		//Black Anti-King
		else if (piece.equals(Piece.getBlackAntiKing())) {
			//Invalid if moving onto a white piece
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if targeting the friendly king
			if (target.equals(Piece.getBlackKing()))
				return false;
			//Invalid if not vert/horiz/diag of length 1
			if ((!Move.isDiagonal(from, to) && !Move.isVertOrHor(from, to)) || move.getDistance() != 1) {
				return false;
			}
			//Valid
			return true;
		}
		// White Bishop
		else if (piece.equals(Piece.getWhiteBishop())){
			//Invalid if not moving on enemy/empty
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not diagonal
			if (!Move.isDiagonal(from, to)) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getBlackPassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Else, valid
			return true;
		}
		//White King
		else if (piece.equals(Piece.getWhiteKing())) {
			// Check for 2 in a row, is VorH, Target is empty, Castling Time
			if (Move.isVertOrHor(from, to) && move.getDistance() == 2 && target.equals(Piece.getEmptyPiece())) {
				return checkCastle(move, hasMoved, board);
			}
			//Invalid if not moving to empty/enemy
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			if (target.equals(Piece.getBlackAntiKing())) 
				return false;
			//Invalid if not vert/horiz/diag of length 1
			if ((!Move.isDiagonal(from, to) && !Move.isVertOrHor(from, to)) || move.getDistance() != 1) {
				return false;
			}
			//Else valid
			return true;
		}
		//White Knight
		else if (piece.equals(Piece.getWhiteKnight())) {
			//Invalid if not moving to empty/enemy
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Not VorH or Diagonal Move Check
			if (Move.isVertOrHor(from, to) || Move.isDiagonal(from, to)) {
				return false;
			}
			//Valid if one step one way and two steps the other
			if (from.getFile() - to.getFile() == 1) {
				if (from.getRank() - to.getRank() == 2)
					return true;
				if (to.getRank() - from.getRank() == 2)
					return true;
			}
			if (to.getFile() - from.getFile() == 1) {
				if (from.getRank() - to.getRank() == 2)
					return true;
				if (to.getRank() - from.getRank() == 2)
					return true;
			}
			if (from.getFile() - to.getFile() == 2) {
				if (from.getRank() - to.getRank() == 1)
					return true;
				if (to.getRank() - from.getRank() == 1)
					return true;
			}
			if (to.getFile() - from.getFile() == 2) {
				if (from.getRank() - to.getRank() == 1)
					return true;
				if (to.getRank() - from.getRank() == 1)
					return true;
			}
			return false;
		}
		//White Pawn
		else if (piece.equals(Piece.getWhitePawn())) {
			//Invalid if not moving to empty/enemy
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}

			//Non-Initial Objective Move Check
			if (to.getRank() - from.getRank() == 1) {
				if (Move.isDiagonal(from, to) && !target.equals(Piece.getEmptyPiece()) && !target.isWhite()) {
					return true;
				} else if (Move.isVertOrHor(from, to)&& target.equals(Piece.getEmptyPiece())) {
					return true;
				}
			}
			//Initial Objective Move Check
			if (to.getRank() - from.getRank() == 2) {
				boolean clear = false;
				// White pawns may double-step only from rank 2.
				if (Move.isVertOrHor(from, to) && target.equals(Piece.getEmptyPiece()) && from.getRank() == 2) {
					for (Square square : move.getPath()) {
						if (board.getPiece(square).equals(Piece.getEmptyPiece())) {
							clear = true;
						}
					}
				}
				else {
					return false;
				}
				return clear;
			}
			//Else
			return false;
		}
		//White Queen
		else if (piece.equals(Piece.getWhiteQueen())) {
			//Invalid if not moving to empty/enemy
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not aligned
			if (move.getDistance() <= 0) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getBlackPassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Valid
			return true;
		}
		//White Rook
		else if (piece.equals(Piece.getWhiteRook())) {
			//Invalid if not moving to empty/enemy
			if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if not vert or hor
			if (!Move.isVertOrHor(from, to)) {
				return false;
			}
			//Invalid if path is not empty
			boolean clear = true;
			for (Square sq:move.getPath()) {
				if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) && !board.getPiece(sq).equals(Piece.getBlackPassant())) {
					clear = false;
					break;
				}
			}
			if (!clear) {
				return false;
			}
			//Valid
			return true;
		}
		//White Anti-King
		else if (piece.equals(Piece.getWhiteAntiKing())) {
			//Invalid if moving onto a black piece
			if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Invalid if targeting the friendly king
			if (target.equals(Piece.getWhiteKing()))
				return false;
			//Invalid if not vert/horiz/diag of length 1
			if ((!Move.isDiagonal(from, to) && !Move.isVertOrHor(from, to)) || move.getDistance() != 1) {
				return false;
			}
			//Valid
			return true;
		}
		//Foolproof else
		return false;
	}
	//Checks if a move lets a passant be created
	private static boolean createsPassant(Move move, Board board) {
		Piece from = board.getPiece(move.getFromSquare());
		// Any two-square pawn move creates a passant. The other pawn rules only allow this as the
		// initial double step.
		if (from.equals(Piece.getBlackPawn()) || from.equals(Piece.getWhitePawn())) {
			if (move.getDistance() == 2) {
				return true;
			}
		}
		return false;
	}

	//Checks if a move is a pawn taking an enemy passant
	private static boolean enPassant(Move move, Board board) {
		Piece from = board.getPiece(move.getFromSquare());
		Piece to = board.getPiece(move.getToSquare());
		if (from.equals(Piece.getBlackPawn()) && to.equals(Piece.getWhitePassant())) {
			// A pawn takes en passant by moving onto the enemy's passant marker square.
			return true;
		}
		if (from.equals(Piece.getWhitePawn()) && to.equals(Piece.getBlackPassant())) {
			return true;
		}
		return false;
	}
	//Checks if moving in a way exposes the friendly king to a check.
	private static boolean causesCheck(Move move, Board board) {
		Board boardcopy = null;

		try {
			// The copy is rebuilt from the board's text form so that trying the move never changes
			// the caller's board. If the copy cannot be built, the move is treated as exposing the
			// king, which drops it from the valid moves.
			boardcopy = new Board(board.toString(), board.isAntiKingGame());
		}
		catch (Exception e) {
			return true;
		}

		boolean isWhite = boardcopy.getPiece(move.getFromSquare()).isWhite();
		applyMove(move, boardcopy);
		Set <Move> checkMoves = kingThreats(isWhite, boardcopy);
		if(checkMoves.size() == 0) {
			return false;
		}
		else return true;
	}
	//Checks if moving in a way exposes the friendly Anti_king to a check
	private static boolean causesAntiCheck(Move move, Board board) {
		Board boardcopy = null;

		try {
			// Same copying rule as in causesCheck. A failed copy counts as the anti-king being
			// threatened, so the move is kept in anti-king games.
			boardcopy = new Board(board.toString(), board.isAntiKingGame());
		}
		catch (Exception e) {
			return true;
		}

		boolean isWhite = boardcopy.getPiece(move.getFromSquare()).isWhite();
		applyMove(move, boardcopy);
		Set <Move> checkMoves = antiKingThreats(isWhite, boardcopy);
		if(checkMoves.size() == 0) {
			return false;
		}
		else return true;
	}

	/**
	 * This method returns a set of all moves coming from enemy pieces that target the specific color's anti king
	 * @param isWhite if the search is targeting the white anti King, else, the black anti king is targeted
	 * @param board the Board where we are searching for Moves in
	 * @return a Set of Moves, all of which target a specific color's anti king
	 */
	public static Set<Move> antiKingThreats(boolean isWhite, Board board) {
		// The search for the anti-king stops at the first match. Every enemy piece is then tested
		// for a valid move onto that square.
		Set<Square> all = board.getSquares();
		Set<Square> enemies = new HashSet<Square>();
		Set<Move> attacks = new HashSet<Move>();
		Square target = null;
		for (Square sq:all) {
			if(isWhite && board.getPiece(sq).equals(Piece.getWhiteAntiKing())) {
				target = sq;
				break;
			}
			if(!isWhite && board.getPiece(sq).equals(Piece.getBlackAntiKing())) {
				target = sq;
				break;
			}
		}
		for (Square sq:all) {
			if(!(board.getPiece(sq).isWhite() == isWhite) && !board.getPiece(sq).equals(Piece.getEmptyPiece())) {
				enemies.add(sq);
			}
		}
		for (Square sq:enemies) {
			Move move = new Move(sq, target);
			if (isValid(move, board)) {
				attacks.add(move);
			}
		}
		return attacks;
	}
	//Applies moves related to castling to the model with the provided move. (Assumes move is castle)
	private static void performCastle(Move move, Board board) {
		Square from = move.getFromSquare();
		Square to = move.getToSquare();

		//Execute White Castle
		if (from.equals(new Square(1, 5))) {
			//White Queenside
			if (to.equals(new Square(1, 3))) {
				board.movePiece(new Move(from, to));
				board.movePiece(new Move(new Square(1,1), new Square(1, 4)));
			}
			//White Kingside
			else {
				board.movePiece(new Move(from, to));
				board.movePiece(new Move(new Square(1,8), new Square(1, 6)));
			}
		}
		else {
			//Black Queenside
			if (to.equals(new Square(8, 3))) {
				board.movePiece(new Move(from, to));
				board.movePiece(new Move(new Square(8,1), new Square(8, 4)));
			}
			//Black Kingside
			else {
				board.movePiece(new Move(from, to));
				board.movePiece(new Move(new Square(8,8), new Square(8, 6)));
			}
		}
	}
	/**
	 * This method returns a set of all valid moves of all pieces of a specific color.
	 * Because a Board that is in an invalid state may never be created, this does not return null at all.
	 * This also takes into consideration that the AntiKingGame might need only Moves from an AntiKing
	 * @param isWhite If this method is grabbing white pieces moves, as opposed to black
	 * @param board The Board we are grabbing moves from
	 * @param antiKingChess if the Anti chess variant is used. If it is, and there are Moves from an Anti-King, only those will be returned
	 * @return A Set of all valid moves
	 */
	public static Set<Move> getValidMoves(boolean isWhite, Board board, boolean antiKingChess) {
		Set<Square> all = board.getSquares();
		Set<Move> allmoves = new HashSet<Move>();
		Set<Square> team = new HashSet<Square>();
		Set<Move> capturemoves = new HashSet<Move>();
		Set<Move> anticaptures = new HashSet<Move>();
		Move newMove;

		for(Square s:all) {
			if (board.getPiece(s).isWhite() == isWhite) team.add(s);
		}
		for(Square s:team) {
			for(Square s1:all) {
				//Kings and Anti-Kings can never be moved onto
				if(!board.getPiece(s1).equals(Piece.getBlackAntiKing()) && !board.getPiece(s1).equals(Piece.getWhiteAntiKing()) && !board.getPiece(s1).equals(Piece.getWhiteKing()) && !board.getPiece(s1).equals(Piece.getBlackKing())) {
					newMove = new Move(s,s1);
					// Each candidate must pass the piece rules and must not leave the mover's own
					// king attacked. That check plays the move on a copy of the board.
					if (isValid(newMove, board) && !causesCheck(newMove, board)) {
						// In the anti-king game a move is kept only if, after it, the mover's own
						// anti-king is attacked by an enemy piece.
						if (!antiKingChess || causesAntiCheck(newMove, board)) {
							allmoves.add(newMove);
							// Enemy passant markers count as captures only when a pawn takes them.
							// A sliding piece landing on one is an ordinary move, not a capture.
							if (!(board.getPiece(s1).isWhite() == isWhite) && !board.getPiece(s1).equals(Piece.getEmptyPiece())) {
								//The following will not allow moves of aligned Passants as captures
								if (board.getPiece(s1).equals(Piece.getBlackPassant()) && enPassant(newMove, board)) {
									capturemoves.add(newMove);
								}
								else if(board.getPiece(s1).equals(Piece.getWhitePassant()) && enPassant(newMove, board)) {
									capturemoves.add(newMove);
								}
								else if(board.getPiece(s1).equals(Piece.getBlackPassant()) || board.getPiece(s1).equals(Piece.getWhitePassant())) {
								}
								else {
									capturemoves.add(newMove);
								}
							}
							else if (antiKingChess) {
								if (board.getPiece(s).equals(Piece.getBlackAntiKing()) && !board.getPiece(s1).isWhite() &&
										!board.getPiece(s1).equals(Piece.getEmptyPiece())) {
									anticaptures.add(newMove);
								} else if (board.getPiece(s).equals(Piece.getWhiteAntiKing()) && (board.getPiece(s1).isWhite())) {
									anticaptures.add(newMove);
								}
							}
						}
					}
				}
			}
		}
		if(anticaptures.size() != 0) {
			return anticaptures;
		}
		if (capturemoves.size() == 0) {
			return allmoves;
		}
		return capturemoves;
	}

	//Checks if a square can be taken
	private static boolean canBeTaken(boolean isWhite, Square square, Board board) {
		// Enemies are pieces of the other colour, excluding empty squares. Their moves are judged
		// by the piece rules only, without regard to exposing their own king.
		Set<Square> enemies = new HashSet<Square>();
		Set<Square> all = board.getSquares();
		for (Square sq:all) {
			if(!(board.getPiece(sq).isWhite() == isWhite) && !board.getPiece(sq).equals(Piece.getEmptyPiece())) {
				enemies.add(sq);
			}
		}
		for (Square sq:enemies) {
			Move move = new Move(sq, square);
			if (isValid(move, board)) {
				return true;
			}
		}
		return false;
	}
	//Checks if a move is valid castle
	private static boolean checkCastle(Move move, boolean hasMoved, Board board) {
		Square from = move.getFromSquare();
		Square to = move.getToSquare();
		Piece frompiece = board.getPiece(from);
		Piece topiece = board.getPiece(to);
		boolean isWhite = frompiece.isWhite();

		// A king that can be taken on its current square may not castle.
		if(canBeTaken(isWhite,from,board)){
			return false;
		}

		// Check for black castling
		if (frompiece.equals(Piece.getBlackKing())) {
			if (!topiece.equals(Piece.getEmptyPiece())) {
				return false;
			}
			//Check For Black King Move conditions
			if (!from.equals(new Square(8,5))) {
				return false;
			}

			//Check if black kingside
			if (to.equals(new Square(8, 7))) {
				//Check for Black Rook, if it has moved, if King has moved, if target is empty, if targetpath takeable
				if (!board.getPiece(new Square(8, 8)).equals(Piece.getBlackRook()) || board.getPiece(new Square(8, 8)).hasMoved()
						|| frompiece.hasMoved() || !board.getPiece(new Square(8, 6)).equals(Piece.getEmptyPiece()) ||
						canBeTaken(isWhite, new Square(8, 6), board)) {
					return false;
				}
				return true;
			} else if (to.equals(new Square(8, 3))) {
				//Check for Black Rook, if it has moved, if King has moved, if pathpath is empty, if pathpath taken
				if (!board.getPiece(new Square(8, 1)).equals(Piece.getBlackRook()) || board.getPiece(new Square(8, 1)).hasMoved()
						|| frompiece.hasMoved() || !board.getPiece(new Square(8, 4)).equals(Piece.getEmptyPiece()) ||
						!board.getPiece(new Square(8, 2)).equals(Piece.getEmptyPiece()) ||
						canBeTaken(isWhite, new Square(8, 4), board)) {
					return false;
				}
				return true;
			}
			else return false;
		} else if (frompiece.equals(Piece.getWhiteKing())) {
			//Check for White castling
			if (!topiece.equals(Piece.getEmptyPiece())) {
				return false;
			}
			if (!from.equals(new Square(1,5))) {
				return false;
			}

			//Check if white kingside
			if (to.equals(new Square(1, 7))) {
				//Check for White Rook, if it has moved, if King has moved, if pathpath is empty, if pathpath taken
				if (!board.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook()) || board.getPiece(new Square(1, 8)).hasMoved()
						|| frompiece.hasMoved() || !board.getPiece(new Square(1, 6)).equals(Piece.getEmptyPiece()) ||
						canBeTaken(isWhite, new Square(1, 6), board)) {
					return false;
				}
				return true;
			} else if (to.equals(new Square(1, 3))) {
				//Check for White Rook, if it has moved, if King has moved, if pathpath is empty, if pathpath taken
				if (!board.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook()) || board.getPiece(new Square(1, 1)).hasMoved() ||
						frompiece.hasMoved() || !board.getPiece(new Square(1, 4)).equals(Piece.getEmptyPiece()) ||
						!board.getPiece(new Square(1, 2)).equals(Piece.getEmptyPiece()) 
						|| canBeTaken(isWhite, new Square(1, 4), board)) {
					return false;
				}
				return true;
			}
			else return false;
		}
		else return false;
	}

	/**
	 * This method returns a set of all moves coming from enemy pieces that target the specific color's king
	 * @param isWhite if the search is targeting the white king, else, the black king is targeted
	 * @param board the Board where we are searching for Moves in
	 * @return a Set of Moves, all of which target a specific color's king
	 */
	public static Set<Move> kingThreats (boolean isWhite, Board board) {
		// Same search as antiKingThreats, but the target is the king of the given colour.
		Set<Square> all = board.getSquares();
		Set<Square> enemies = new HashSet<Square>();
		Set<Move> attacks = new HashSet<Move>();
		Square target = null;
		for (Square sq:all) {
			if(isWhite && board.getPiece(sq).equals(Piece.getWhiteKing())) {
				target = sq;
				break;
			}
			if(!isWhite && board.getPiece(sq).equals(Piece.getBlackKing())) {
				target = sq;
				break;
			}
		}
		for (Square sq:all) {
			if(!(board.getPiece(sq).isWhite() == isWhite) && !board.getPiece(sq).equals(Piece.getEmptyPiece())) {
				enemies.add(sq);
			}
		}
		for (Square sq:enemies) {
			Move move = new Move(sq, target);
			if (isValid(move, board)) {
				attacks.add(move);
			}
		}
		return attacks;
	}

	//Removes all passants of a certain color from a model
	private static void removePassants(boolean isWhite, Board board) {
		Set<Square> passants = new HashSet<Square>();

		for (Square sq:board.getSquares()) {
			if (isWhite && board.getPiece(sq).equals(Piece.getWhitePassant()))
			{
				passants.add(sq);
			}
			if (!isWhite && board.getPiece(sq).equals(Piece.getBlackPassant())) {
				passants.add(sq);
			}
		}
		for (Square sq:passants) {
			board.replacePiece(sq, Piece.getEmptyPiece());
		}
	}
	//Checks if a move converts a pawn into a queen.
	private static boolean pawnToQueen(Move move, Board board) {
		// Reaching the far rank promotes a pawn. Black promotes on rank 1 and white on rank 8,
		// always to a queen.
		Square to = move.getToSquare();
		Square from = move.getFromSquare();

		//Black Promote Check
		if (board.getPiece(from).equals(Piece.getBlackPawn()) && to.getRank() == 1) {
			return true;
		}
		//White Promote Check
		if (board.getPiece(from).equals(Piece.getWhitePawn()) && to.getRank() == 8) {
			return true;
		}
		else return false;
	}

	/** A method to take in a Move and Board reference and execute the Move on the Board. This
	 * Method assumes the Move is valid, so this may only be called after isValid has been run generally.
	 * (if isValid is run, this is ran right after most likely)
	 * This does handle special Moves such as castling, pawn to queen, etcetera
	 * @param move the Move this executes on the Board. This is assumed to be valid on the Board.
	 * @param board the Board where the above Move is executed
	 */
	public static void applyMove(Move move, Board board) {
		boolean isWhite = board.getPiece(move.getFromSquare()).isWhite();
		
		//If this is a castle, perform a castle
		if (checkCastle(move, board.getPiece(move.getFromSquare()).hasMoved(), board)) {
			performCastle(move, board);
		}
		//If this is pawn to queen, perform a pawn to queen
		else if (pawnToQueen(move, board)) {
			board.movePiece(move);
			if (isWhite)
				board.replacePiece(move.getToSquare(), Piece.getWhiteQueen());
			else
				board.replacePiece(move.getToSquare(), Piece.getBlackQueen());
		}
		//If this is a pawn to Passant, execute this
		else if (createsPassant(move, board)) {
			board.movePiece(move);
			Square from = move.getFromSquare();
			// A pawn starting on rank 2 is white. Otherwise it is black, starting on rank 7, and
			// its marker goes on rank 6.
			if (from.getRank() == 2) {
				board.replacePiece(new Square(3, from.getFile()), Piece.getWhitePassant());
			}
			else {
				board.replacePiece(new Square(6, from.getFile()), Piece.getBlackPassant());
			}
		}
		//If this is a passant take, take it
		else if (enPassant(move, board)) {
			int file = move.getToSquare().getFile();
			int rank;
			if (board.getPiece(move.getFromSquare()).isWhite()) {
				rank = 5;
			}
			else {
				rank = 4;
			}
			board.movePiece(move);
			board.replacePiece(new Square(rank, file), Piece.getEmptyPiece());
		}
		//Else (regular move), perform it
		else {
			board.movePiece(move);
		}
		// Passants of the side that did not move are cleared after every move. A marker created by
		// this move survives exactly one enemy reply, which gives the one-turn en passant window.
		removePassants(!isWhite, board);
	}
	
	//Returns the piece being captured if the Move is a capture
	/** A method to get the Piece on a Board that is being captured by a certain Move
	 * Helps to acquire the Piece that is being taken by a Move (can help with passant rule)
	 * @param move the Move we are seeing if it captures anything. This is assumed to be Valid
	 * @param board the Board where we are capturing a Piece
	 * @return the Piece that's being captured by this Move. If no capture, this returns the empty Piece
	 */
	public static Piece getCapturedPiece(Move move, Board board) {
		if(enPassant(move, board)) {
			// A landing on rank 3 means a black pawn took a white passant, so a white pawn is what
			// disappears.
			if (move.getToSquare().getRank() == 3) {
				return Piece.getWhitePawn();
			}
			else return Piece.getBlackPawn();
		}
		// Any other move onto an en passant marker captures nothing.
		else if (board.getPiece(move.getToSquare()).getType() == PieceType.PASSANT) {
			return Piece.getEmptyPiece();
		}
		else return board.getPiece(move.getToSquare());
	}
	
	//Returns the square being captured
	/** A method to get the Square a Piece is being captured from
	 * Useful particularly for passant rule. It also becomes important in the View,
	 * as knowing the actual square helps.
	 * @param move the Move we are checking the capture of.
	 * @param board the Board where we are getting the Square from
	 * @return the Square a Piece is being Captured from. If there is no capture, this is just the last square of the Move
	 */
	public static Square getCapturedSquare(Move move, Board board) {
		if(enPassant(move, board)) {
			// For a landing on rank 3, the captured pawn is one rank up, on rank 4. For a landing
			// on rank 6, it is one rank down, on rank 5.
			if (move.getToSquare().getRank() == 3) {
				return new Square(4, move.getToSquare().getFile());
			}
			else return new Square(5, move.getToSquare().getFile());
		}
		else return move.getToSquare();
	}
	
	/**
	 * Only static helpers live here, so the constructor is private to stop instances being made.
	 */
	private MoveValidation() {}

}
