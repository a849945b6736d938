package app.player

/** The stall watchdog's recovery of a live stream (StallWatchdog), under the name it calls: PlayerStateHelpers.kt's. */
object PlayerStateHelpers {
    /** Reconnects the live stream: at its live edge in the same player first, then on a new one (reconnectLiveStream). */
    fun reconnectLiveStream(viewModel: PlayerViewModel2, reason: String) = viewModel.reconnectLiveStream(reason)
}

// The stall watchdog reads whether the stream plays live off the position flow, which is the player's state here.
val PlayerUiState.live: Boolean get() = isLive
