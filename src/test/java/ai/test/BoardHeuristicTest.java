/*
 * Checks BoardHeuristic.getHeuristic against fixed positions under the normal and the anti king
 * rules, scoring each position once per side. Each test fails on the first score that differs from
 * the expected one, so later positions are checked only once earlier ones pass.
 */
package ai.test;

import ai.BoardHeuristic;

import junit.framework.TestCase;

import model.Board;

/**
 * Verifies the correctness of the BoardHeuristic class
 */
public class BoardHeuristicTest extends TestCase
{
	/**
	 * Creates a test case with the specified name.
	 */
    public BoardHeuristicTest(String name)
    {
		super(name);
	}

    /**
     * Set up for the test class before running
     */
    protected void setUp()
    {
		// nothing to set up
    }

    /**
     * Tests the methods in the normal board suite
     */
    public void testNormalBoard()
    {
		// Both sides start with the same piece count n, so the score is n + (16 - n) = 16 whatever
		// n is.
		Board board = new Board(false);
		
		if (BoardHeuristic.getHeuristic(true, board) != 16)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 16)
		{
			fail("The board heuristic value returned was incorrect");
		}
		
		try 
		{
			board = new Board("a1-white-king,h8-black-king,c3-black-pawn", false);
		} 
		catch (Exception e) 
		{
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		
		// White counts one piece, so the one-piece branch returns 0; black counts two pieces
		// against one enemy, so it gets 100.
		if (BoardHeuristic.getHeuristic(true, board) != 0)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 100)
		{
			fail("The board heuristic value returned was incorrect");
		}
		
		try 
		{
			board = new Board("a1-white-king,b2-black-queen,a2-black-rook,b1-black-rook,h8-black-king,g2-white-pawn", false);
		} 
		catch (Exception e) 
		{
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		
		// The expected 100 for white and 0 for black come from the in-check-with-no-valid-moves
		// returns, which run before any pieces are counted.
		if (BoardHeuristic.getHeuristic(true, board) != 100)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 0)
		{
			fail("The board heuristic value returned was incorrect");
		}
	}
    
    /**
     * Tests the methods in the anti king board suite
     */
    public void testAntiKingBoard()
    {
		Board board = new Board(true);
		
		// With equal counts n the anti king formula gives n + (16 - n) - threats + enemythreats,
		// so 16 holds only if both threat counts are equal.
		if (BoardHeuristic.getHeuristic(true, board) != 16)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 16)
		{
			fail("The board heuristic value returned was incorrect");
		}
		
		try 
		{
			board = new Board("a1-white-king,h8-black-king,c3-black-pawn,a8-white-antiking,b7-black-bishop,c8-black-antiking,c7-white-rook", true);
		} 
		catch (Exception e) 
		{
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		
		// White counts three pieces (king, anti king, rook) and hits the return of 0; black counts
		// four, so three enemies give 100.
		if (BoardHeuristic.getHeuristic(true, board) != 0)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 100)
		{
			fail("The board heuristic value returned was incorrect");
		}
		
		try 
		{
			board = new Board("a1-white-king,b2-black-queen,a2-black-rook,b1-black-rook,h8-black-king,g2-white-pawn," +
				"b1-white-antiking,h3-black-antiking", true);
		} 
		catch (Exception e) 
		{
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		
		if (BoardHeuristic.getHeuristic(true, board) != 100)
		{
			fail("The board heuristic value returned was incorrect");
		}
		else if (BoardHeuristic.getHeuristic(false, board) != 0)
		{
			fail("The board heuristic value returned was incorrect");
		}	
	}
}
