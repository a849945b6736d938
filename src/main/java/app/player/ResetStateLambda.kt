/*
 * Restarts the already resolved stream after releasing player state, first recording a positive
 * duration as the resume point.
 */
package app.player

fun resetState(owner: PlayerViewModel2, durationMs: Long, visible: Boolean) {
    PlayerTeardown.releasePlayerState(owner, false)
    if (durationMs > 0L) {
        val stateFlow = owner.playerStateFlow
        var previous: PlayerUiState
        // Retries compareAndSet until no concurrent update intervenes.
        do {
            previous = stateFlow.value
        } while (!stateFlow.compareAndSet(
                previous,
                previous.copy(
                    playbackEndedResumeMs = durationMs
                )
            ))
    }
    PlayerHelpers.loadStream(owner, owner.resolvedUrl, owner.responseHeaders, null, false, visible)
}
