package net.nortatra.ai;

/**
 * The interface to send out chat messages from the AI.
 * <p>
 * To send messages to the game chat, call <code>chat.sendChat(...)</code>.
 */
public abstract class ChatProxy
{
    /**
     * Send out a chat message to the game.
     * @param message the message to send to the game chat
     */
    public abstract void sendChat (String message);
}
