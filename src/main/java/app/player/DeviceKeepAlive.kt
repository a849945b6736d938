package app.player

import kotlinx.coroutines.flow.update

/** Playback rules that depend on how long the stream is. */
object DeviceKeepAlive {
    /** Clips under ten minutes (trailers, extras) get no post-play card and are never marked watched. */
    fun isShortDuration(durationMs: Long): Boolean = durationMs in 1 until 10 * 60_000L
    // The next-episode card as the position ticks check it (checkAutoAdvance).
    fun isDue(durationMs: Long): Boolean = isShortDuration(durationMs)

    /** Skips [interval] of the kinds skipped without a press: playback goes on from its end; a skipped outro marks the credits skipped. */
    fun handleSkipInterval(viewModel: PlayerViewModel2, interval: app.trakt.SkipInterval) {
        viewModel.exoPlayer?.seekTo((interval.end * 1000).toLong())
        if (app.crypto.StreamHelpers.segmentTypeOf(interval.type) == "outro") viewModel.skipIntroShown = true
    }

    /** One line of the player's trace ([tag], then [detail]) for the content playing. */
    fun log(viewModel: PlayerViewModel2, tag: String, detail: String) {
        android.util.Log.d("PlayerViewModel", "$tag content=${viewModel.contentId} $detail")
    }

    /** A flushed stream plays no more: the state stops saying it plays, buffers or ended. */
    fun resetPlayback(viewModel: PlayerViewModel2) {
        viewModel.playerStateFlow.update { it.copy(isPlaying = false, isBuffering = false, isEnded = false) }
    }

    /** The released player's tracks go with it. */
    fun clearSession(viewModel: PlayerViewModel2) = viewModel.publishTracks(androidx.media3.common.Tracks.EMPTY)
}

// A tracker as the player's trace names it (DispatchProgressAction's failures).
val tracking.TrackingProvider.id: String get() = name.lowercase()
