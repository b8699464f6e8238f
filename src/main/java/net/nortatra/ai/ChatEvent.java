/*
 * Holds one chat message as an immutable event: the sender string doubles as the event source, and
 * the getters return the side, text and send time as given.
 */
package net.nortatra.ai;

import java.io.Serializable;
import java.util.EventObject;

public final class ChatEvent extends EventObject implements Serializable
{
    protected final String name;
    protected final ChatPlayer which;
    protected final String message;
    protected final long timeInMillis;

    public ChatEvent(String source, ChatPlayer player, String msg, long cur)
    {
        super(source);
        name = source;
        // A null player is stored as OTHER, so getPlayer never returns null.
        which = (player == null ? ChatPlayer.OTHER : player);
        message = msg;
        timeInMillis = cur;
    }

    public String getSender()
    {
        return name;
    }

    public ChatPlayer getPlayer()
    {
        return which;
    }

    public String getMessage()
    {
        return message;
    }

    public long getTimeSent()
    {
        return timeInMillis;
    }

    @Override
    public String toString()
    {
        return getMessage();
    }
}
