package net.nortatra.ai;

import java.util.Collection;
import java.util.Properties;

/**
 * The interface that a tournament host uses to create AI players for a game of nortatra.
 * <p>
 * The host program and its library are not part of this project; this interface is written
 * from the plug-in that implements it, controller.MachinePlayerFactory.
 */
public interface AiPlayerFactory {
    /**
     * Creates a player for one side of a game.
     * @param isWhite whether the player plays white
     * @param gameProperties the properties of the game, such as its ruleset and whether it is timed
     * @param chatProxy where the player may send chat messages
     * @param chatHistoryViewer where the player may read the chat so far
     * @param persistentState the state the player saved at the end of an earlier game
     * @param persistentStateSizeLimit the largest state, in bytes, the player may save
     * @return the new player
     */
    AiPlayer createPlayer(boolean isWhite, Properties gameProperties, ChatProxy chatProxy,
            ChatHistoryViewer chatHistoryViewer, byte[] persistentState, int persistentStateSizeLimit);

    /**
     * @return the names of the rulesets the players of this factory can play
     */
    Collection<String> getSupportedRulesets();
}
