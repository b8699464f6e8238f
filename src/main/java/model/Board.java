package model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A chess board stored as a map from Square to Piece. Rows and columns run 1 to 8, with row 1
 * holding white's back rank and row 8 black's.
 */
public class Board {
	
	private Map<Square, Piece> boardMap;
	/**
	 * Fixed at construction and only reported back through isAntiKingGame; the board layout itself
	 * does not depend on it after setup.
	 */
	private final boolean antiKingGame;
	
	/**
	 * The constructor for a Board that fills in the starting chess
	 * layout appropriately. If playing the antiKing variant, then 
	 * put an Anti-King in the proper location as well.
	 * @param antiKingGame a boolean which represents if it is an antiKingGame
	 */
	public Board(boolean antiKingGame)	{
		this.antiKingGame = antiKingGame;
		//initialize board
		Map<Square, Piece> map = new HashMap<Square, Piece>();

		//fill in white pawns
		map.put(new Square(2,1), Piece.getWhitePawn());
		// Pawns fill row 2 across columns 1 to 8. Row 1 gets the back rank below, with the queen
		// in column 4 and the king in column 5.
		map.put(new Square(2,2), Piece.getWhitePawn());
		map.put(new Square(2,3), Piece.getWhitePawn());
		map.put(new Square(2,4), Piece.getWhitePawn());
		map.put(new Square(2,5), Piece.getWhitePawn());
		map.put(new Square(2,6), Piece.getWhitePawn());
		map.put(new Square(2,7), Piece.getWhitePawn());
		map.put(new Square(2,8), Piece.getWhitePawn());

		//fill in other white pieces
		map.put(new Square(1,1), Piece.getWhiteRook());
		map.put(new Square(1,2), Piece.getWhiteKnight());
		map.put(new Square(1,3), Piece.getWhiteBishop());
		map.put(new Square(1,4), Piece.getWhiteQueen());
		map.put(new Square(1,5), Piece.getWhiteKing());
		map.put(new Square(1,6), Piece.getWhiteBishop());
		map.put(new Square(1,7), Piece.getWhiteKnight());
		map.put(new Square(1,8), Piece.getWhiteRook());

		//fill in black pieces
		map.put(new Square(7,1), Piece.getBlackPawn());
		map.put(new Square(7,2), Piece.getBlackPawn());
		map.put(new Square(7,3), Piece.getBlackPawn());
		map.put(new Square(7,4), Piece.getBlackPawn());
		map.put(new Square(7,5), Piece.getBlackPawn());
		map.put(new Square(7,6), Piece.getBlackPawn());
		map.put(new Square(7,7), Piece.getBlackPawn());
		map.put(new Square(7,8), Piece.getBlackPawn());

		map.put(new Square(8,1), Piece.getBlackRook());
		map.put(new Square(8,2), Piece.getBlackKnight());
		map.put(new Square(8,3), Piece.getBlackBishop());
		map.put(new Square(8,4), Piece.getBlackQueen());
		map.put(new Square(8,5), Piece.getBlackKing());
		map.put(new Square(8,6), Piece.getBlackBishop());
		map.put(new Square(8,7), Piece.getBlackKnight());
		map.put(new Square(8,8), Piece.getBlackRook());

		//fill in empty squares
		for(int i=3; i < 7; i++){
			for(int j=1; j < 9; j++){
				map.put(new Square(i,j), Piece.getEmptyPiece());
			}
		}

		//if this is antiking variant, put antikings in (3,4) and (6,4)
		if(antiKingGame){
			// These two puts must come after the empty fill so they overwrite empty squares. The
			// black AntiKing sits on white's side at row 3 and the white one on black's side at
			// row 6.
			map.put(new Square(3,4), Piece.getBlackAntiKing());
			map.put(new Square(6,4), Piece.getWhiteAntiKing());
		}

		boardMap = map;
	}
	
	// Abstraction Function: Represents a Board with an antiKingGame possiblity
	// that is represented by a Map whose squares are the keys for each piece
	// Rep Invariant: boardMap != null and every square must map to some Piece
	
	/**
	 * Constructor that takes in a string describing a board configuration 
	 * and returns a board with the desired configuration or otherwise throws
	 * an exception if passed an invalid string of the board.
	 * @param bd the string representing the board configuration
	 * @param antiKingGame a boolean which defines whether it is an antiKing Variation
	 * @throws InvalidBoardStringException
	 */
	public Board(String bd, boolean antiKingGame) throws InvalidBoardStringException{
		// Accepts comma-separated entries of the form square-color-type. Squares not named stay
		// empty, and an empty string yields an empty board.
		this.antiKingGame = antiKingGame;
		Map<Square, Piece> map = new HashMap<Square, Piece>();
		//start all positions as empty squares
		for(int i=1; i < 9; i++){
			for(int j=1; j < 9; j++){
				// Every square is filled first, so that after parsing each key still maps to some
				// Piece, as the rep invariant requires.
				map.put(new Square(i,j), Piece.getEmptyPiece());
			}
		}
		
		//comma index in string
		int commaindex;
		//piece-coordinate set string chunk
		String segment;
		//index of bd's hyphens
		int firsthash;
		//specific piece string chunks
		String square, color, piecetype;
		//domain objects
		Square sq;
		boolean isWhite;
		Piece piece;
		
		//while there are still pieces assigned to at least one square
		while(bd.length() > 0){
			//get the string standing between commas
			commaindex = bd.indexOf(",");
			//end of string reached
			if(commaindex < 0){
				// The last entry has no trailing comma. Clearing bd here is what ends the while
				// loop.
				segment = bd;
				bd = "";
			}
			//more comma-separated segments remain
			else{
				segment = bd.substring(0, commaindex);
				bd = bd.substring(commaindex+1);
			}
			//get square String
			firsthash = segment.indexOf("-");
			// Only the first hyphen separates the square, so a square string must not itself
			// contain a hyphen.
			if(firsthash < 0) throw new InvalidBoardStringException("Invalid string");
			square = segment.substring(0, firsthash);
			segment = segment.substring(firsthash+1);
			//get color String
			firsthash = segment.indexOf("-");
			if(firsthash < 0) throw new InvalidBoardStringException("Invalid string");
			color = segment.substring(0, firsthash);
			//get pieceType String
			piecetype = segment.substring(firsthash+1);
			
			//generate Domain Objects
			//square
			try{
				sq = new Square(square);
			}
			catch(Exception e){
				// Any failure parsing the square, whatever its exception type, is reported as an
				// InvalidBoardStringException.
				throw new InvalidBoardStringException("Invalid square string");
			}
			//Color Piece
			if(color.equals("white")){
				isWhite = true;
			}
			else{
				if(color.equals("black")){
					isWhite = false;
				}
				else{
					throw new InvalidBoardStringException("Invalid piece color");
				}
			}
			//PieceType
			if(piecetype.equals("pawn")){
				// Type names are case sensitive and match exactly the names toString writes, so a
				// board string round-trips.
				if(isWhite) piece = Piece.getWhitePawn();
				else piece = Piece.getBlackPawn();
			}
			else {
				if(piecetype.equals("rook")){
					if(isWhite) piece = Piece.getWhiteRook();
					else piece = Piece.getBlackRook();
				}
				else {
					if(piecetype.equals("knight")){
						if(isWhite) piece = Piece.getWhiteKnight();
						else piece = Piece.getBlackKnight();
					}
					else {
						if(piecetype.equals("bishop")){
							if(isWhite) piece = Piece.getWhiteBishop();
							else piece = Piece.getBlackBishop();
						}
						else {
							if(piecetype.equals("queen")){
								if(isWhite) piece = Piece.getWhiteQueen();
								else piece = Piece.getBlackQueen();
							}
							else {
								if(piecetype.equals("king")){
									if(isWhite) piece = Piece.getWhiteKing();
									else piece = Piece.getBlackKing();
								}
								else {
									if(piecetype.equals("antiking")){
										if(isWhite) piece = Piece.getWhiteAntiKing();
										else piece = Piece.getBlackAntiKing();
									}
									else {
										if(piecetype.equals("passant")){
											if(isWhite) piece = Piece.getWhitePassant();
											else piece = Piece.getBlackPassant();
										}
										else {
											throw new InvalidBoardStringException("Invalid piecetype");
										}
									}
								}
							}
						}	
					}
				}
			}		
			//pass to Piece and assign
			map.put(sq, piece);
		}
		
		boardMap = map;		
	
	}
	
	/**
	 * private method for checking the rep invariant
	 */
	private void checkRep() throws RuntimeException{
		if(boardMap == null){throw new RuntimeException("The boardmap cannot be null");}
		for(Square s : boardMap.keySet()){
			if(boardMap.get(s) == null){throw new RuntimeException("All squares must map to a Piece");}
		}
		return;
	}
	
	/**
	 * A simpler getter method to determine if it is an antiKing Game
	 * @return boolean that represents if it is an antiKing Game
	 */
	public boolean isAntiKingGame(){
		return antiKingGame;
	}

	/**
	 * The getter method for a specific Piece on a Square 
	 * @param square
	 * @return Piece at square Piece located at square 
	 */
	public Piece getPiece(Square square)	{
		// Returns null for a square that is not on the board.
		return boardMap.get(square);
	}
	
	/**
	 * Returns an unmodifiable set of all the squares on the board map
	 * @return Set<Square> square - set of squares on the board map
	 */
	public Set<Square> getSquares(){
		// This is a read-only live view, so callers see later moves but cannot add or remove
		// squares.
		return Collections.unmodifiableSet(boardMap.keySet());
	}	
	/**
	 * The method which makes a detailed and custom move from one square to another
	 * @param move
	 */
	public void movePiece(Move move){
		// The destination is overwritten before the source is emptied. This order matters, because
		// reversing it would move the empty piece.
		boardMap.put(move.getToSquare(), boardMap.get(move.getFromSquare()));
		boardMap.put(move.getFromSquare(), Piece.getEmptyPiece());

		//indicate that this piece has moved
		boardMap.get(move.getToSquare()).setMoved();
		return;
	}
	
	/**
	 * method that deletes a piece and replaces it with a specified Piece. Used in Promotions
	 * @param sq
	 * @param piece
	 */
	public void replacePiece(Square sq, Piece piece){
		boardMap.put(sq, piece);
		// The piece is marked moved even though it only appears by replacement.
		piece.setMoved();
	}
	
	/**
	 * Describes the board in the same format accepted by the string constructor
	 */
	@Override 
	public String toString(){
		PieceType pt;
		String result = "";
		Square s;
		Piece p;
		for(int i=1; i < 9; i++){
			for(int j=1; j < 9; j++){
				s = new Square(i,j);
				p = boardMap.get(s);
				// This dereferences the Piece without a null check, relying on every square from 1
				// to 8 holding some Piece.
				pt = p.getType();
				if(!pt.equals(PieceType.EMPTY)){
					//add comma
					if(result.length() != 0) {result = result + ",";}
					//get coordinates
					result = result + s.toString() + "-";

					//get color
					if(p.isWhite()){
						result = result + "white" + "-";
					}
					else{
						result = result + "black" + "-";
					}
					//get piece
					if(pt.equals(PieceType.BISHOP)){
						result = result + "bishop";
					}
					else{
						if(pt.equals(PieceType.KING)){
							result = result + "king";
						}
						else{
							if(pt.equals(PieceType.KNIGHT)){
								result = result + "knight";
							}
							else{
								if(pt.equals(PieceType.PAWN)){
									result = result + "pawn";
								}
								else{
									if(pt.equals(PieceType.QUEEN)){
										result = result + "queen";
									}
									else{
										if(pt.equals(PieceType.ROOK)){
											result = result + "rook";
										}
										else{
											// An unlisted non-empty type writes a dangling
											// square-color- entry, which the string constructor
											// rejects.
											if(pt.equals(PieceType.ANTIKING)){
												result = result + "antiking";
											}
											else if(pt.equals(PieceType.PASSANT)){
												result = result + "passant";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return result; 
	}
	
}
