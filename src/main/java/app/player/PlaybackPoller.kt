/*
 * Polls the active player every 500 ms while the coroutine scope stays active, choosing on each
 * pass between a session-based path (when LiveStreamChecks.useLiveStreamApi says so) and an
 * ExoPlayer path. Each path reads position, duration and buffer, passes them to
 * viewModel.updatePosition, and then runs the position and progress checks through ReloadHelper.
 * The session path also detects the first started frame, logs startup timing through the
 * viewModel.isLoading flag and drives the next-episode prompt. The ExoPlayer path builds a loading
 * status line and logs buffer and memory figures at most every ten seconds. All state it reads or
 * writes lives on the view model.
 */
package app.player

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * Holds no state of its own, so every flag and timestamp used here is shared with anything else
 * holding the same view model.
 */
class PlaybackPoller(private val viewModel: PlayerViewModel2) {

    /**
     * Loops until the scope is cancelled, and picks the branch again on every pass, so the path
     * can switch between iterations.
     */
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            if (LiveStreamChecks.useLiveStreamApi(viewModel)) {
                // When there is no session, the pass does nothing but wait 500 ms.
                val session = viewModel.resumeHelper
                if (session != null) {
                    // Negative readings are clamped to 0 so that the sums and comparisons below
                    // never start from a negative value.
                    val pos = session.positionMs().coerceAtLeast(0L)
                    val dur = session.durationMs().coerceAtLeast(0L)

                    LiveStreamChecks.syncMpvProgress(
                        viewModel, session, pos, dur
                    )

                    val isPlaying = session.isPlaying()
                    val isStalled = session.isBuffering() || session.isSeeking()
                    // viewModel.isLoading acts as the started flag here: once it is true, the
                    // startup block is skipped, so the log and event below fire only on the pass
                    // where it first turns true.
                    var hasStarted = viewModel.isLoading
                    if (!hasStarted) {
                        // Playback counts as started once the position moves or it plays unstalled with a known duration
                        hasStarted = pos > 0L || (isPlaying && !isStalled && dur > 0L)
                        if (hasStarted) {
                            viewModel.isLoading = true
                            // Uses -1 when launchStartedAt is null; otherwise it is the
                            // elapsed-realtime difference, clamped at 0.
                            val firstFrameMs = viewModel.launchStartedAt?.let {
                                (SystemClock.elapsedRealtime() - it).coerceAtLeast(0L)
                            } ?: -1L
                            // Wall-clock difference from viewModel.lastPlayedMs, clamped at 0 so a
                            // clock change cannot log a negative value.
                            val initToFirstFrameMs = (System.currentTimeMillis() - viewModel.lastPlayedMs).coerceAtLeast(0L)
                            val speed = viewModel.playerStateFlow.value.playbackSpeed
                            val host = runCatching {
                                Uri.parse(viewModel.resolvedUrl).host ?: viewModel.resolvedUrl.substringAfter("://").takeIf { it.isNotBlank() } ?: "unknown"
                            }.getOrDefault("unknown")
                            viewModel.retryPolicy.log(
                                "PLAYBACK_STARTUP: clickToFirstFrameMs=$firstFrameMs initToFirstFrameMs=$initToFirstFrameMs playbackSpeed=$speed currentPositionMs=$pos durationMs=$dur engine=MPV host=$host"
                            )
                            AnalyticsTracker.trackEvent(viewModel, "mpv_first_frame_ready")
                            // The flow is updated only while the flag is still set, which avoids a
                            // redundant state copy.
                            if (viewModel.playerStateFlow.value.awaitingFirstFrame) {
                                viewModel.playerStateFlow.update {
                                    it.copy(
                                        awaitingFirstFrame = false,
                                    )
                                }
                            }
                        }
                    }

                    // lastUpdateMs keeps the largest duration seen so far and is never lowered
                    // here.
                    if (dur > viewModel.lastUpdateMs) {
                        viewModel.lastUpdateMs = dur
                    }

                    // A pending seek target replaces the reported position, so the UI does not
                    // jump back while the seek is running.
                    val displayPos = viewModel.playerStateFlow.value.pendingSeekMs ?: pos

                    val isPlayingSmoothly = isPlaying && !isStalled
                    val bufMs = (session.cachedSeconds() * 1000.0).toLong()
                    // The buffered end is the position plus the cached seconds; for example, pos
                    // 10 000 with 3.5 s cached gives 13 500, and the result never falls below
                    // displayPos.
                    val displayBuf = (pos + bufMs).coerceAtLeast(displayPos)
                    val isCurrentlyLive = session.isLive()
                    // The relaunch state must be updated before resolveIsLive reads it, so these
                    // two calls have to stay in this order.
                    viewModel.isRelaunching = IndexMapper.updateRelaunching(isCurrentlyLive, viewModel.isRelaunching)
                    val isCurrentLive = IndexMapper.resolveIsLive(viewModel.streamInfo, isCurrentlyLive, viewModel.isRelaunching)

                    viewModel.updatePosition(
                        pos = displayPos,
                        dur = dur,
                        buf = displayBuf,
                        isCurrentLive = isCurrentLive,
                        minDvrOverride = viewModel.errorTracker.minDvrOverride(SystemClock.elapsedRealtime(), isCurrentLive, isPlayingSmoothly)
                    )

                    // Near the end means within the last 500 ms; with dur 60 000 it counts from
                    // pos 59 500, and a zero duration never counts.
                    val isNearEnd = dur > 0 && pos >= (dur - 500)
                    // The next-episode prompt needs a non-live, started item that is not short,
                    // near its end, with no intro label set.
                    val showIntro = !session.isLive() && isNearEnd && viewModel.playerStateFlow.value.introLabel.isNullOrBlank() && hasStarted && !PlaybackHelper.isShortDuration(dur)
                    // Read before the update below, which does not change isBuffering.
                    var isBufferingNow = viewModel.playerStateFlow.value.isBuffering
                    val isReady = !hasStarted || isStalled

                    // controlsFree can only become false once playback has started;
                    // preLoadingToast jumps to 1.0 after the start if it already held a value, and
                    // stays null otherwise.
                    viewModel.playerStateFlow.update {
                        it.copy(
                            isPlaying = isPlaying,
                            isReady = isReady,
                            showNextEpisode = showIntro,
                            controlsFree = it.controlsFree && !hasStarted,
                            preLoadingToast = if (hasStarted && it.preLoadingToast != null) 1.0f else it.preLoadingToast,
                        )
                    }

                    // Periodic checks
                    LiveStreamChecks.runMpvChecks(viewModel)
                    ReloadHelper.checkPosition(viewModel, pos)
                    // Progress is saved only when the position flow is not live, and that flow
                    // reflects the updatePosition call above.
                    if (!viewModel.positionFlow.value.live) {
                        ReloadHelper.updateProgress(viewModel, pos, dur)
                    }

                    // Runs on every 500 ms pass that meets these conditions, not just once.
                    if (showIntro && !isBufferingNow) {
                        PlaybackHelper.prepareNextEpisode(viewModel)
                    }
                }
                // Fixed pause between passes, which also lets cancellation end the loop.
                delay(500)
            } else {
                val player = viewModel.exoPlayer
                if (player != null) {
                    val pos = player.currentPosition.coerceAtLeast(0L)
                    // ExoPlayer reports an unknown duration as a large negative constant, so it
                    // never raises lastUpdateMs, and it is clamped to 0 wherever it is passed on.
                    val dur = player.duration
                    if (dur > viewModel.lastUpdateMs) {
                        viewModel.lastUpdateMs = dur
                    }

                    val displayPos = viewModel.playerStateFlow.value.pendingSeekMs ?: pos

                    // Uses ExoPlayer's own buffered position, raised to displayPos when a pending
                    // seek lies beyond it.
                    val displayBuf = player.bufferedPosition.coerceAtLeast(displayPos)
                    val isCurrentlyLive = player.isCurrentMediaItemLive
                    val isCurrentlyPlaying = player.isPlaying
                    viewModel.isRelaunching = IndexMapper.updateRelaunching(isCurrentlyLive, viewModel.isRelaunching)
                    val isCurrentLive = IndexMapper.resolveIsLive(viewModel.streamInfo, isCurrentlyLive, viewModel.isRelaunching)

                    viewModel.updatePosition(
                        pos = displayPos,
                        dur = dur.coerceAtLeast(0L),
                        buf = displayBuf,
                        isCurrentLive = isCurrentLive,
                        minDvrOverride = viewModel.errorTracker.minDvrOverride(SystemClock.elapsedRealtime(), isCurrentLive, isCurrentlyPlaying)
                    )

                    // Hands the player and the counters to retryPolicy on every pass, after the
                    // position update.
                    viewModel.retryPolicy.trackPlayer(player, viewModel.isLoading, viewModel.bufferingCount, viewModel.startTimeMs)

                    // The status text is built only while the source is linked, playWhenReady is
                    // set and the started flag is true.
                    if (viewModel.isSourceLinked && viewModel.playerStateFlow.value.playWhenReady && viewModel.isLoading) {
                        // Milliseconds buffered ahead of the playhead, clamped at 0 so the value
                        // cannot be negative.
                        val buffered = (player.bufferedPosition - pos).coerceAtLeast(0L)
                        val bufferSec = buffered / 1000f
                        val status = if (viewModel.playerStateFlow.value.hideSpeedStatus) {
                            null
                        } else {
                            val speedStr = with(viewModel.appContext) {
                                val bps = viewModel.playerStateFlow.value.downloadSpeedBps
                                // Chooses the unit by threshold: 2 621 440 B/s shows 2.5 with the
                                // MB string, 2 048 shows 2 with KB, and 500 shows raw bytes.
                                when {
                                    bps >= 1_048_576L -> getString(R.string.unit_speed_mb_s, "%.1f".format(bps / 1_048_576.0))
                                    bps >= 1_024L -> getString(R.string.unit_speed_kb_s, "%.0f".format(bps / 1_024.0))
                                    else -> getString(R.string.unit_speed_b_s, bps)
                                }
                            }
                            val peerInfo = viewModel.appContext.getString(R.string.player_torrent_peer_info, viewModel.playerStateFlow.value.activePeers, viewModel.playerStateFlow.value.totalPeers)
                            val bufferedStr = "%.0fs".format(bufferSec)
                            viewModel.appContext.getString(R.string.player_torrent_buffered_status, bufferedStr, peerInfo, speedStr)
                        }
                        // The bar fills over 10 s of buffer, so 4 s gives 0.4 and 15 s is capped
                        // at 1.
                        val progress = (bufferSec / 10f).coerceIn(0f, 1f)
                        
                        viewModel.playerStateFlow.update {
                            it.copy(
                                loadingStatusText = status,
                                loadingProgress = progress
                            )
                        }
                    }

                    // Periodic checks
                    ReloadHelper.checkPosition(viewModel, pos)
                    if (!viewModel.positionFlow.value.live) {
                        // The duration is clamped so that an unknown value is passed on as 0.
                        ReloadHelper.updateProgress(viewModel, pos, dur.coerceAtLeast(0L))
                    }

                    // Diagnostic logging happens only while the player is playing.
                    if (player.isPlaying) {
                        val nowTime = System.currentTimeMillis()
                        // lastSeekPosition stores the wall-clock time of the last log written
                        // here, which limits it to once every 10 s.
                        if (nowTime - viewModel.lastSeekPosition >= 10000L) {
                            viewModel.lastSeekPosition = nowTime
                            val aheadMs = player.bufferedPosition - player.currentPosition
                            val aheadSec = aheadMs / 1000L
                            val loading = player.isLoading
                            val runtime = Runtime.getRuntime()
                            // Integer division by 1 048 576 gives whole megabytes, rounded down.
                            val heapUsedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576
                            val heapMaxMb = runtime.maxMemory() / 1048576
                            val posSec = pos / 1000L
                            Log.d("PlayerViewModel", "BUFFER: ahead=${aheadSec}s, loading=$loading, heap=${heapUsedMb}/${heapMaxMb}MB, pos=${posSec}s")
                            
                            // Off-heap metrics
                            if (PlaybackTuning.nuvioEngineEnabled) {
                                // Only a DefaultAllocator is inspected; a missing loadControl or
                                // any other allocator type reports 0 bytes.
                                val allocator = viewModel.loadControl?.allocator as? DefaultAllocator
                                val offHeapBytes = if (allocator != null) {
                                    try {
                                        // The method is looked up by name through reflection, and
                                        // any exception or non-Int result gives 0.
                                        val method = DefaultAllocator::class.java.getMethod("getMemoryFootprint")
                                        (method.invoke(allocator) as? Int) ?: 0
                                    } catch (e: Exception) { 0 }
                                } else {
                                    0
                                }
                                val activeBytes = allocator?.totalBytesAllocated ?: 0
                                Log.d("ExoMemory", "Off-heap OS ahead: ${offHeapBytes / 1048576} MB, active: ${activeBytes / 1048576} MB")
                            }
                        }
                    }
                }
                // Same 500 ms pause as on the session path.
                delay(500)
            }
        }
    }
}
