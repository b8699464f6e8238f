package net.nortatra.ai;

/**
 * Represents a player for ChatEvents.
 */
public enum ChatPlayer
{
    /**
     * WHITE and BLACK name the two sides; OTHER covers any sender that is neither, including
     * events built with a null player.
     */
    WHITE,
    BLACK,
    OTHER,
}
