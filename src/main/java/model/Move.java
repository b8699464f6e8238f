package model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An object representing a move
 *
 */
public class Move {
	
	/**Square the piece is moving from.*/
	private final Square from;
	/**Square the piece is moving to.*/
	private final Square to;
	/**The path(squares between from and to squares) of diagonal or horizontal/vertical move. Not used in knight move,
	 * is an empty set. Not inclusive of from and to squares.*/
	private final Set<Square> path;
	/**Distance from the from and to square*/
	private final int distance;
	
	// Abstraction Relation
	// From is the square the piece is moving from in a move
	// To is the square the piece is moving to
	// Path is the set of squares between from and to in a diagonal or vertical/horizontal move which lie on the path
	//      excluding from and to squares. It is empty for other moves.
	// distance is the Chess distance between the from and to squares. Distance of -1 if from and to are neither
	//      diagonal, horizontal or vertical, 0 if they are the same square. Otherwise it equals the path size plus one.
	//
	// Rep Invariant:
	//               From, to and path are not null and distance >= -1
	//               Path is not mutable
	//
	// The toString() method is the from string concatenated ( "-" ) with the to string;
	
	/**Constructs a Move object that has appropriate variables abided by the rep invariant.
	 * Process:
	 * - Evaluate the path of a diagonal or horizontal/vertical move.
	 * - The path does not include the from and to squares.*/
	public Move(Square from, Square to) {
		// Both squares are stored as given. A null square fails later, in isDiagonal or
		// isVertOrHor.
		this.from = from; this.to = to;
		
		// evaluating the path
		Set<Square> path = new HashSet<Square>();
		// For a diagonal move |file difference| equals |rank difference|, so stepping the file one
		// at a time fixes the rank. For example, c1 to f4 adds d2 and e3.
		if (isDiagonal(from,to)) { // diagonal path
			if (( from.getFile()>to.getFile()) && ( from.getRank()>to.getRank() )){ // file and rank decreasing
				for (int n=from.getFile()-1; n>to.getFile(); n--){
					// The rank moves down by as many steps as the file has moved so far.
					path.add(new Square(from.getRank()-(from.getFile()-n), n));
				}
			}
			else if (( from.getFile()>to.getFile()) ){ // file decreasing, rank increasing
				for (int n=from.getFile()-1; n>to.getFile(); n--){
					// The rank moves up by as many steps as the file has moved down.
					path.add(new Square(from.getRank()+(from.getFile()-n), n));
				}
			}
			else if ( from.getRank()>to.getRank() ){ // file increasing, rank decreasing
				for (int n=from.getFile()+1; n<to.getFile(); n++){
					path.add(new Square(from.getRank()-(n-from.getFile()), n));
				}
			}
			else { // file and rank increasing
				for (int n=from.getFile()+1; n<to.getFile(); n++){
					path.add(new Square(from.getRank()+(n-from.getFile()), n));
				}
			}
		}
		else if (isVertOrHor(from,to)){ // horizontal or vertical path
			// On a horizontal or vertical move only one of file or rank changes. The file checks
			// come first, and the rank branches run only when the files are equal.
			if (from.getFile()>to.getFile()){ // file decreasing
				for (int n=from.getFile()-1; n>to.getFile(); n--){
					path.add(new Square(from.getRank(), n));
				}
			}
			else if (from.getFile()<to.getFile()){ // file increasing
				for (int n=from.getFile()+1; n<to.getFile(); n++){
					path.add(new Square(from.getRank(), n));
				}
			}
			else if (from.getRank()>to.getRank()){ // rank decreasing
				for (int n=from.getRank()-1; n>to.getRank(); n--){
					path.add(new Square(n, from.getFile()));
				}
			}
			else { // rank increasing
				for (int n=from.getRank()+1; n<to.getRank(); n++){
					path.add(new Square(n, from.getFile()));
				}
			}
		}
		// When from equals to, or the squares are neither diagonal nor in line, no branch runs and
		// the path stays empty.
		this.path = path;
		// For example, a1 to a5 has a path of three squares, giving a distance of 4.
		if ( isDiagonal(from,to) || isVertOrHor(from,to) ){
			this.distance = this.path.size()+1; }
		else if (from.equals(to)){
			this.distance = 0; }
		else {
			this.distance = -1; }
	}
	
	/**Creates a Move object based on a string of two squares.
	 * - Checks that the string returns two squares joined by a "-". If not, throws InvalidMoveStringException.
	 * - constructs a Move object with from and to squares.*/
	public static Move makeMove(String strg) throws InvalidMoveStringException {
		// Only the form "xx-yy" is accepted: two characters, a dash, then two characters. Any
		// other length is rejected before any square is parsed.
		if (strg.length()==5) {
			String fromstring = strg.substring(0,2);
			String tostring = strg.substring(3);
			String hash = strg.substring(2,3);
			if (!hash.equals("-")) {
				throw new InvalidMoveStringException("Invalid move string");
			}
			Square from, to;
			// Any failure while building either square is reported as the same
			// InvalidMoveStringException.
			try {
				from = new Square(fromstring);
				to = new Square(tostring);
			}
			catch (Exception e) {
				throw new InvalidMoveStringException("Invalid move string");
			}
			return new Move(from,to);
		}
		else {
			throw new InvalidMoveStringException("Invalid move string");
		}
	}

	/**Checks rep invariant*/
	private void checkRep() throws RuntimeException {
		if (this.from==null) {
			throw new RuntimeException("No from square present");
		}
		if (this.to==null) {
			throw new RuntimeException("No to square present");
		}
		if (this.path==null) {
			throw new RuntimeException("No path present");
		}
		if (distance<-1) {
			throw new RuntimeException("Cannot have a distance less than -1");
		}
	}	
	
	/**Returns the square the piece is moving from.*/
	public Square getFromSquare() {
		return this.from;
	}
	
	/**Returns the square the piece is moving to.*/
	public Square getToSquare() {
		return this.to;
	}
	
	/**Returns an <b>unmodifiable</b> path of squares the piece would step on if it is
	 * moving diagonally or horizontally/vertically. Does not include from and to squares.
	 * <p>
	 * Implementation does not need to verify if the path is free from obstructions*/
	public Set<Square> getPath(){
		return Collections.unmodifiableSet(path);
	}
	
	/**Returns the distance between the from and to squares when the move can be made. -1 if the distance
	 * is undefined, otherwise the absolute difference in rank or file between the from and to squares.
	 * <p>
	 * Implementation does not need to verify if a move can be made according to how a piece might
	 * behave.*/
	public int getDistance() {
		return this.distance;
	}	
	
	/**Returns true if the two squares are diagonal from each other.*/
	public static boolean isDiagonal(Square s1, Square s2) {
		// The two differences are either equal or opposite in sign. From and to being the same
		// square also satisfies this test and is excluded just below.
		if (( (s1.getFile()-s2.getFile())==(s1.getRank()-s2.getRank()) ) || (s1.getFile()-s2.getFile())==s2.getRank()-s1.getRank() ) {
			if (s1.equals(s2)) {
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}
	
	/**Returns true if the two squares are vertical or horizontal from each other.*/
	public static boolean isVertOrHor(Square s1, Square s2) {
		if (s1.getFile()==s2.getFile() || s1.getRank()==s2.getRank()) {
			if (s1.equals(s2)) {
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}
	
	/**Returns true if the object is a Move with the same from and to squares.*/
	@Override
	public boolean equals(Object o) {
		if (o instanceof Move) {
			Move m = (Move) o;
			// Only from and to are compared. Path and distance are derived from them, so they add
			// nothing to equality.
			if (m.getFromSquare().equals(this.getFromSquare()) && m.getToSquare().equals(this.getToSquare())) {
				return true;
			}
		}
		return false;
	}
	
	// constant hash code; equality is decided by equals
	@Override
	public int hashCode() {
		// Every Move hashes the same, so this is consistent with equals. Hash sets and maps of
		// moves then fall back to equals for each lookup.
		return 1; 
	}
	
	@Override
	public String toString() {
		return from + "-" + to;
	}
}
