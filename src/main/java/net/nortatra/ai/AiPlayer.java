package net.nortatra.ai;

/**
 * The interface required for implementing an AI player for a game of
 * nortatra.
 */
public interface AiPlayer {
    /**
     * Get the name of a move given a FEN representation of the current position,
     * the time left for the AI, and the time left for the opponent.
     * @param fen the current position in FEN notation
     * @param timeLeftMS the time remaining for the AI
     * @param opponentTimeLeftMS the time remaining for the opponent
     * @return the move, as a String, that the AI makes
     */
    String getMove(String fen, long timeLeftMS, long opponentTimeLeftMS);

    /**
     * At the end of the game, an AI should save state that it can use in a later game.
     * @return state of this AI
     */
    byte[] getPersistentState();
}
