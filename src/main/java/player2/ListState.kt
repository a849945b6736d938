package player2

/**
 * What the live player's channel list shows: the hits for a hardcoded channel, or a portal's
 * channels in one category. [PlayerStateHolder] holds the current one.
 */
sealed class ListState
