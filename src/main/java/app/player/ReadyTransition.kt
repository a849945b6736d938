/*
 * Result pairing the next PlaybackState with the IdKeys action to run.
 */
package app.player

data class ReadyTransition(
    val nextState: PlaybackState,
    val action: IdKeys
)
