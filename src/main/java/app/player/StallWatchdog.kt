/*
 * Watches an ExoPlayer while it buffers and tries to break a stall. run polls every 500ms and
 * stops once the view model has no player, the state leaves STATE_BUFFERING, or scope is no longer
 * active. On each tick it measures how long the stall has lasted and classifies the tick into one
 * IndexMapper outcome. The second when block acts on that outcome: wait, reconnect a live stream
 * through PlayerStateHelpers, seek a non-live stream, or only log. Every outcome except
 * KeepWaiting ends the loop, so one call to run makes at most one recovery attempt.
 */
package app.player

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Stall watchdog for STATE_BUFFERING.
 *
 * Polls every 500ms while the player is buffering. When bufferedPosition stops advancing
 * (or a live stream keeps buffering) for too long, it reconnects the live stream or seeks
 * just past the buffered edge; cases where no seek is possible are only logged.
 */
class StallWatchdog(
    private val scope: CoroutineScope,
    private val player: ExoPlayer,
    private val viewModel: PlayerViewModel2
) {
    // Outcome of one stall check.
    sealed interface IndexMapper

    /**
     * The stall has not reached its threshold yet, so the loop keeps polling.
     */
    private data object KeepWaiting : IndexMapper

    /**
     * Chosen whenever viewModel.isAudioPassthrough is set; the loop exits without logging or
     * acting.
     */
    private data object StopWatching : IndexMapper

    private data object LiveReconnect : IndexMapper

    /**
     * Non-live stall where duration is unset or not positive, so no seek target can be bounded.
     */
    private data object StallDurationUnknown : IndexMapper

    /**
     * Non-live stall where the buffered position is at or behind the clamped playhead.
     */
    private data object BufferNotAhead : IndexMapper

    /**
     * The computed target would not move the playhead forward, or it is zero.
     */
    private data object TargetNotForward : IndexMapper

    /**
     * Carries the position that the SeekPastBufferedEdge branch passes to seekTo.
     */
    private data class SeekPastBufferedEdge(
        val targetMs: Long
    ) : IndexMapper

    suspend fun run() {
        // The baselines are taken from the constructor's player, but later ticks read
        // viewModel.exoPlayer.
        var lastBufferedPos = player.bufferedPosition
        var lastAdvanceTime = System.currentTimeMillis()
        // Never reset, so the elapsed time for live streams counts from the start of run.
        var stallStartTime = System.currentTimeMillis()

        while (scope.isActive) {
            delay(500)
            val exo = viewModel.exoPlayer ?: break
            val now = System.currentTimeMillis()
            // Leaving buffering in any way (ready, ended or idle) stops the watchdog silently.
            if (exo.playbackState != Player.STATE_BUFFERING) break
            // Any one of the four signals marks the stream live, so an item with an unset duration
            // takes the live path.
            val isLiveStream = viewModel.isLive() ||
                viewModel.positionFlow.value.live ||
                exo.isCurrentMediaItemLive() ||
                exo.duration == C.TIME_UNSET
            val currentBufferedPos = exo.bufferedPosition
            // Live streams are checked on every tick; non-live streams are checked only when the
            // buffered position has not grown.
            if (isLiveStream || currentBufferedPos <= lastBufferedPos) {
                // Example: lastAdvanceTime = 9000, now = 25000 gives a non-live elapsed of 16000,
                // which passes the 15000 threshold.
                val elapsed = if (isLiveStream) now - stallStartTime else now - lastAdvanceTime
                // Live streams get 3s once playback has started and 6s before. Non-live streams get 15s
                // without buffer progress.
                val waitThresholdMs = if (isLiveStream) {
                    // Live streams get 3s while viewModel.isLoading is true and 6s otherwise.
                    if (viewModel.isLoading) {
                        3_000L
                    } else {
                        6_000L
                    }
                } else {
                    15_000L
                }
                // Order matters: passthrough is tested before the threshold, so it stops the
                // watchdog even early in a stall.
                val mapped: IndexMapper = when {
                    viewModel.isAudioPassthrough -> StopWatching
                    elapsed < waitThresholdMs -> KeepWaiting
                    isLiveStream -> LiveReconnect
                    else -> {
                        // Negative positions are clamped so the forward comparisons below work
                        // from 0.
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        val duration = exo.duration
                        when {
                            duration == C.TIME_UNSET || duration <= 0L -> StallDurationUnknown
                            currentBufferedPos <= playhead -> BufferNotAhead
                            else -> {
                                // Saturating add so a huge buffered position cannot overflow.
                                val preload = if (currentBufferedPos > Long.MAX_VALUE - 250L) {
                                    Long.MAX_VALUE
                                } else {
                                    currentBufferedPos + 250L
                                }
                                val backInt = (duration - 1L).coerceAtLeast(0L)
                                val lngC = preload
                                // The target is the smaller of duration − 1 and buffered + 250.
                                // Example: duration 60000, buffered 30000, playhead 29000 gives a
                                // target of 30250. With buffered 59900 the target is capped at
                                // 59999.
                                val rawTarget = if (backInt < lngC) backInt else lngC
                                val remappedIndex = rawTarget
                                when {
                                    // Both guards are needed: a target that is not past the
                                    // playhead, or is 0, is not sought.
                                    remappedIndex > playhead && remappedIndex > 0L ->
                                        SeekPastBufferedEdge(remappedIndex)
                                    else -> TargetNotForward
                                }
                            }
                        }
                    }
                }
                // Each branch below except KeepWaiting ends with break.
                when (mapped) {
                    KeepWaiting -> Unit
                    StopWatching -> break
                    LiveReconnect -> {
                        val stallDuration = elapsed
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        Log.w(
                            "PlayerViewModel",
                            "STALL_WATCHDOG: Live stream buffering stalled for " +
                                "${stallDuration}ms (bufferedPos=$currentBufferedPos, " +
                                "playhead=$playhead); auto-reconnecting live stream seamlessly"
                        )
                        // The reason string includes the elapsed stall time in milliseconds.
                        PlayerStateHelpers.reconnectLiveStream(
                            viewModel,
                            "buffering_stall_${elapsed}ms"
                        )
                        break
                    }
                    is SeekPastBufferedEdge -> {
                        val stallDuration = elapsed
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        val targetMs = mapped.targetMs
                        Log.w(
                            "PlayerViewModel",
                            "STALL_WATCHDOG: bufferedPosition stuck at $currentBufferedPos " +
                                "for ${stallDuration}ms during STATE_BUFFERING " +
                                "(playhead=$playhead); seeking past buffered edge to " +
                                "$targetMs to break stuck request"
                        )
                        // The loop ends right after the seek, so a later stall is handled only if
                        // run is called again.
                        exo.seekTo(targetMs)
                        break
                    }
                    // Logs only; no seek is tried without a positive duration.
                    StallDurationUnknown -> {
                        val stallDuration = elapsed
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        Log.w(
                            "PlayerViewModel",
                            "STALL_WATCHDOG: bufferedPosition stuck at $currentBufferedPos " +
                                "for ${stallDuration}ms during STATE_BUFFERING " +
                                "(playhead=$playhead); skipping self-seek because " +
                                "duration is unknown"
                        )
                        break
                    }
                    // Logs only; seeking would not move the playhead forward.
                    TargetNotForward -> {
                        val stallDuration = elapsed
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        Log.w(
                            "PlayerViewModel",
                            "STALL_WATCHDOG: bufferedPosition stuck at $currentBufferedPos " +
                                "for ${stallDuration}ms during STATE_BUFFERING " +
                                "(playhead=$playhead); skipping self-seek because " +
                                "target is not forward"
                        )
                        break
                    }
                    // Logs only; there is no buffered data ahead of the playhead to seek into.
                    BufferNotAhead -> {
                        val stallDuration = elapsed
                        val playhead = exo.currentPosition.coerceAtLeast(0L)
                        Log.w(
                            "PlayerViewModel",
                            "STALL_WATCHDOG: bufferedPosition stuck at $currentBufferedPos " +
                                "for ${stallDuration}ms during STATE_BUFFERING " +
                                "(playhead=$playhead); skipping self-seek because " +
                                "buffered position is not ahead"
                        )
                        break
                    }
                }
            } else {
                // Buffer progress resets the non-live stall timer and the baseline the next tick
                // is compared against.
                lastAdvanceTime = now
                lastBufferedPos = currentBufferedPos
            }
        }
    }
}
