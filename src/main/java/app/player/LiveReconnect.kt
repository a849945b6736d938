package app.player

import android.util.Log

/** The stall watchdog's recovery of a live stream (StallWatchdog), under the name it calls. */
object PlayerStateHelpers {
    /** Reconnects the live stream in the same player at its live edge, so the picture goes on where the broadcast is. */
    fun reconnectLiveStream(viewModel: PlayerViewModel2, reason: String) {
        val player = viewModel.exoPlayer ?: return
        Log.i("PlayerViewModel", "live reconnect: $reason")
        player.seekToDefaultPosition()
        player.prepare()
    }
}

// The stall watchdog reads whether the stream plays live off the position flow, which is the player's state here.
val PlayerUiState.live: Boolean get() = isLive
