package net.nortatra.ai;

import java.util.List;

/**
 * The interface used to view in-game chat records so far.
 * <p>
 * Use this by calling the getChat methods to view what has happened so far in the chat.
 */
public abstract class ChatHistoryViewer
{
    /**
     * Get the number of events in the list.
     * @return the number of events in the list
     */
    public abstract int size();

    /**
     * Gets the i'th event in chat, 0-indexed.
     * @param i the index of the event to return
     * @return a ChatEvent object representing the event
     */
    public abstract ChatEvent getChatEvent (int i);

    /**
     * Gets the i'th event in chat, 0-indexed, as a formatted message.
     * @param i the index of the event to return
     * @return a String representing the formatted event
     */
    public abstract String getChatMessage (int i);

    /**
     * Gets all chat events in a given range, to batch the operation if needed.
     * @param begin the first index of the range
     * @param end the last index of the range
     * @return a list of ChatEvents representing the events
     */
    public abstract List<ChatEvent> getChatRange (int begin, int end);
}
