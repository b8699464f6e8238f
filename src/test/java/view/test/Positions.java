package view.test;

/**
 * Games used by the view tests.
 */
class Positions {

	/**
	 * A game whose last move, white's g2-h3, leaves black with no move, so white moves again; its
	 * only legal move is h3-e6.
	 */
	static final String[] BLACK_CANNOT_MOVE = ("g2-g4 a7-a5 b2-b3 a5-a4 b3-a4 a8-a4 g4-g5 a4-a2 a1-a2 "
			+ "b7-b5 c2-c3 g7-g6 a2-a4 b5-a4 d1-a4 h7-h6 g5-h6 h8-h6 a4-d7 d8-d7 d2-d4 h6-h2 h1-h2 d7-d4 "
			+ "c3-d4 g8-f6 f1-g2 c7-c5 d4-c5 c8-h3 g1-h3 f8-g7 b1-a3 g7-h8 f2-f3 e8-f8 h3-g5 f6-d5 g5-f7 "
			+ "f8-f7 h2-h8 b8-c6 e2-e4 d5-e3 c1-e3 c6-d8 h8-d8 f7-e6 a3-b5 e6-e5 e1-f1 g6-g5 e3-g5 e7-e6 "
			+ "g2-h3").split(" ");

	/**
	 * Holds constants only and is never instantiated.
	 */
	private Positions() {
	}
}
