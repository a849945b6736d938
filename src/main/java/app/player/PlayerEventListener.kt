/*
 * Reacts to Media3 ExoPlayer callbacks and turns them into updates on the shared PlayerViewModel2
 * state: playback and UI state flows, rebuffer accounting, analytics events, scrobbling, timers
 * and recovery. Playback-state and is-playing changes drive timers, loading overlays, first-frame
 * bookkeeping and the end-of-playback summary. Errors walk an ordered ladder of recovery attempts:
 * live reconnect, remote retry, Dolby Vision and audio fallbacks, timeout and parser retries,
 * format probing and alternative sources. An error is published only when none of them applies.
 * Track changes rebuild the audio and subtitle lists, record video format details, apply pending
 * subtitle choices and may restart the player for VC-1 or ASS handling. Most recovery steps are
 * gated by one-shot flags or per-URL sets on the state object, so a repeated failure moves on to
 * the next step.
 */
package app.player

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ScrubbingModeParameters
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import app.trakt.PlaybackIssueErrorInput
import app.language.LanguageNames
import app.playback.FrameRateUtils
import autonext.PlaybackDiagnostics
import tracking.ScrobbleAction
import com.teltavan.tv.R
import com.teltavan.tv.core.player.DoviBridge
import com.teltavan.tv.data.local.PlayerSettings
import java.net.SocketTimeoutException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds nothing beyond its constructor values; every callback reads and writes the shared
 * PlayerViewModel2 passed as state. statsRef is a mutable holder, so diagnostics replaced here
 * after the first frame or at the end are visible to anything else holding the same Ref. autoPlay
 * feeds the ready-state decision and decides whether onRenderedFirstFrame forces playback.
 * allowFallback gates whether that decision may mark the first frame. retryAllowed is passed on to
 * format probing and source fallback.
 */
class PlayerEventListener(
    private val state: PlayerViewModel2,
    private val player: ExoPlayer,
    private val statsRef: Ref.ObjectRef<PlaybackDiagnostics>,
    private val autoPlay: Boolean,
    private val allowFallback: Boolean,
    private val trackPrefs: PlayerSettings,
    private val retryAllowed: Boolean
) : Player.Listener {
    /**
     * Starts the progress, position-save and watch timers when playback begins and winds them down
     * when it stops. The Media3 playback states used here are 1 idle, 2 buffering, 3 ready and 4
     * ended.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val playbackState = player.playbackState
        val playWhenReady = player.playWhenReady
        val c = state
        PlaybackHelper.logEvent(
            c,
            "exo_is_playing_changed",
            "isPlaying=" + isPlaying + " playbackState=" + playbackState + " playWhenReady=" + playWhenReady + " userPaused=" + c.userPaused
        )
        c.playerStateFlow.update { it.copy(isPlaying = isPlaying) }
        if (isPlaying) {
            // Actual playback counts as a successful recovery, so the live reconnect budget
            // checked in onPlayerError starts again from zero, and any user pause is considered
            // over.
            c.liveReconnectAttempts = 0
            c.userPaused = false
            PlaybackHelper.cancelPauseTimer(c)
            PlaybackHelper.startProgressUpdates(c)
            PlaybackHelper.startPositionSaver(c)
            PlaybackHelper.startWatchTimer(c)
            ReloadHelper.onPlaying(c)
            PlaybackHelper.onPlaybackResumed(c)
        } else {
            // A user pause arms the pause timer; any other stop (buffering, error, end) cancels
            // it, so only deliberate pauses are timed.
            if (c.userPaused) {
                PlaybackHelper.schedulePauseTimer(c)
            } else {
                PlaybackHelper.cancelPauseTimer(c)
            }
            // Progress updates keep running through a pause or a stall and stop only once the
            // player is ended or idle.
            if (player.playbackState == 4 || player.playbackState == 1) {
                PlaybackHelper.stopProgressUpdates(c)
            }
            // The position is saved on every stop, whatever its cause.
            PlaybackHelper.savePosition(c)
            // A stop caused by buffering is a stall, not a pause: it skips scrobbling and leaves
            // the watch timer running.
            if (player.playbackState == 2) {
                PlaybackHelper.onBufferingStall(c)
            } else {
                // Maps the non-buffering state to a scrobble: idle (1) and ended (4) report STOP,
                // and ready (3) means a paused player and reports PAUSE. For example, reaching the
                // end gives playbackState 4, so scrobbleStop runs and the watch timer stops.
                val playbackState2 = player.playbackState
                val scrobbleAction = if (playbackState2 != 1) {
                    if (playbackState2 != 2) {
                        if (playbackState2 != 4) ScrobbleAction.PAUSE else ScrobbleAction.STOP
                    } else {
                        null
                    }
                } else {
                    ScrobbleAction.STOP
                }
                when (scrobbleAction) {
                    ScrobbleAction.PAUSE -> PlaybackHelper.scrobblePause(c)
                    ScrobbleAction.STOP -> PlaybackHelper.scrobbleStop(c)
                    ScrobbleAction.START -> {}
                    ScrobbleAction.RESTART -> {}
                    null -> {}
                }
                PlaybackHelper.stopWatchTimer(c)
            }
        }
        // Runs last on every path, after all the fields above have been set.
        ErrorMapper.syncPlaybackState(c)
    }

    /**
     * Mirrors each Media3 state change into the state flows, rebuffer accounting, loading UI,
     * watchdogs and ready/ended handling. Callbacks that arrive after release are ignored.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val player = player
        val c = state
        if (c.released) {
            return
        }
        PlaybackHelper.logEvent(
            c,
            "exo_playback_state",
            "playbackState=" + playbackState + " playWhenReady=" + player.playWhenReady + " isPlaying=" + player.isPlaying + " userPaused=" + c.userPaused
        )
        if (playbackState == Player.STATE_READY) {
            c.appServices.readyFlag.set(true)
        }
        // maxDurationMs only grows, so a later smaller or unset duration cannot shrink the value
        // used for the short-duration check below. C.TIME_UNSET is negative.
        val duration = player.duration
        if (duration > c.maxDurationMs) {
            c.maxDurationMs = duration
        }
        val z = playbackState == 2
        c.updatePlaybackProgress(durationMs = duration.coerceAtLeast(0L))
        // Ended is reported only for a real finish: state 4, no error text, a frame was actually
        // shown, and the longest known duration is not short by PlaybackHelper.isShortDuration. A
        // stream that errors out, or ends before its first frame, stays not ended.
        val z2 = if (playbackState == 4) {
            val z3 = c.firstFrameRendered
            val str = c.playerStateFlow.value.error
            val noError = str == null || str.isBlank()
            noError && z3 && !PlaybackHelper.isShortDuration(
                maxOf(duration.coerceAtLeast(0L), c.maxDurationMs)
            )
        } else {
            false
        }
        // With NetworkSettings enabled, buffering during a seek or while settling after one is
        // hidden. For example, isSeeking true with state 2 gives isBuffering false, while state 2
        // without any seek gives true.
        c.playerStateFlow.update {
            it.copy(
                isBuffering = if (!NetworkSettings.isEnabled || (!c.isSeeking || !z) && (!c.isSettlingAfterSeek || !z)) z else false,
                isEnded = z2
            )
        }
        PlaybackHelper.updateKeepScreenOn(c)
        // lastSavedMs doubles as the rebuffer start time, with 0 meaning no rebuffer is open. Only
        // buffering after the first frame counts, and a repeated buffering callback while one is
        // open is not counted twice.
        if (playbackState == 2) {
            if (c.firstFrameRendered && c.lastSavedMs == 0L) {
                c.bufferingCount++
                c.lastSavedMs = SystemClock.elapsedRealtime()
                val analytics = c.analytics
                val count = c.bufferingCount
                analytics.captureSnapshot(player, true, 0, 0L)
                analytics.logEvent(
                    "rebuffer_start",
                    null,
                    AnalyticsFields.fieldsOf(
                        "count" to count.toString(),
                        "positionMs" to player.currentPosition.coerceAtLeast(0L).toString()
                    )
                )
                val bufferCount = c.bufferingCount
                // startTimeMs holds the running total of rebuffer time in ms; it grows each time a
                // rebuffer closes.
                val totalRebufferMs = c.startTimeMs
                val bufferEngine = statsRef.element.bufferEngine
                val dv7dovi = c.isAutoPlay
                val host = CastEntry.hostOf(c.resolvedUrl)
                val builder = StringBuilder("REBUFFER: count=")
                builder.append(bufferCount)
                builder.append(" totalRebufferMs=")
                builder.append(totalRebufferMs)
                builder.append(" bufferEngine=")
                builder.append(bufferEngine)
                builder.append(" dv7dovi=")
                builder.append(dv7dovi)
                builder.append(" host=")
                builder.append(host)
                Log.i("PlayerViewModel", builder.toString())
            }
        } else if (c.lastSavedMs != 0L) {
            val d2 = (SystemClock.elapsedRealtime() - c.lastSavedMs).coerceAtLeast(0L)
            c.startTimeMs += d2
            c.lastSavedMs = 0L
            c.playbackAnalytics.onRebufferEnd(player, c.startTimeMs, d2)
        }
        // A pending scrubbing reset is applied on the next state change by installing default
        // scrubbing parameters, then cleared so it runs once.
        if (c.pendingScrubbingReset) {
            c.pendingScrubbingReset = false
            c.exoPlayer?.setScrubbingModeParameters(
                ScrubbingModeParameters.Builder().build()
            )
        }
        // Buffering before playback has started shows the buffering message. The full overlay
        // (controls hidden, isLoading true) is reopened only when the loading screen is enabled
        // and not suppressed; otherwise only the message text changes.
        if (playbackState == 2 && !c.hasStartedPlayback()) {
            c.uiStateFlow.update { sw ->
                if (sw.loadingScreenEnabled && !sw.isLoadingSuppressed()) {
                    AnalyticsTracker.markLoadingStage(
                        c,
                        "buffering_before_first_frame",
                        c.appContext.getString(R.string.player_loading_buffering),
                        reason = "overlay_reopened"
                    )
                    sw.copy(
                        controlsVisible = false,
                        isLoading = true,
                        loadingMessage = c.appContext.getString(R.string.player_loading_buffering)
                    )
                } else {
                    AnalyticsTracker.markLoadingStage(
                        c,
                        "buffering_before_first_frame",
                        c.appContext.getString(R.string.player_loading_buffering)
                    )
                    sw.copy(
                        loadingMessage = c.appContext.getString(R.string.player_loading_buffering)
                    )
                }
            }
        }
        // The buffering watchdog lives exactly as long as the buffering state; any other state
        // stops it.
        if (playbackState == Player.STATE_BUFFERING) {
            PlaybackRecovery.startBufferingWatchdog(c)
        } else {
            PlaybackRecovery.stopBufferingWatchdog(c)
        }
        when (playbackState) {
            Player.STATE_READY -> {
                if (!c.userPaused) {
                    c.liveReconnectAttempts = 0
                }
                // PlayerLogic.handleReadyState turns the current phase and flags into a new
                // readyPhase plus one action to run. The phase is stored back so the next READY
                // callback continues from it.
                val readyState = PlayerLogic.handleReadyState(
                    PlaybackState(c.readyPhase, c.hasStartedPlayback(), c.userPaused, this.autoPlay, this.allowFallback)
                )
                val decision = readyState.decision
                c.readyPhase = decision.readyPhase
                // The decision may mark the first frame only when allowFallback is set; otherwise
                // firstFrameRendered waits for onRenderedFirstFrame.
                if (decision.markFirstFrame && this.allowFallback) {
                    c.firstFrameRendered = true
                }
                when (val updatedState = readyState.action) {
                    is TunneledFirstReady -> {
                        c.startupTracker.readyFlag.set(true)
                        val analytics = c.playbackAnalytics
                        // timeToFirstFrameMs is measured from the analytics creation time and set
                        // only once; later READY callbacks only bump readyCount.
                        analytics.readyCount++
                        if (analytics.timeToFirstFrameMs == null) {
                            analytics.timeToFirstFrameMs =
                                (SystemClock.elapsedRealtime() - analytics.createdAtMs).coerceAtLeast(0L)
                        }
                        analytics.captureSnapshot(player, true, 0, 0L)
                        analytics.logEvent(
                            "first_frame_ready",
                            null,
                            AnalyticsFields.fieldsOf("source" to "state_ready")
                        )
                        if (c.uiStateFlow.value.awaitingFirstFrame) {
                            c.uiStateFlow.update {
                                it.copy(awaitingFirstFrame = false)
                            }
                        }
                        // The action carries separate flags for setting playWhenReady and for
                        // calling play, so each is done only when asked for.
                        if (updatedState.setPlayWhenReady) {
                            player.playWhenReady = true
                        }
                        if (updatedState.callPlay) {
                            player.play()
                        }
                        AnalyticsTracker.completeLoadingStage(c, "first_frame_ready")
                        // The freshly collected diagnostics are stored back in the shared Ref, so
                        // later reads see the new value.
                        this.statsRef.element = CastEntry.collectDiagnostics(c, player, this.statsRef.element, this.trackPrefs)
                        // Progress snaps to 1.0 only if a progress bar was showing; a null
                        // progress stays null, so no bar appears.
                        c.uiStateFlow.update { sw ->
                            sw.copy(
                                isLoading = false,
                                loadingMessage = null,
                                loadingProgress = if (sw.loadingProgress != null) 1.0f else null,
                                startupHintVisible = false
                            )
                        }
                    }

                    is TunnelingCheck -> {
                        player.playWhenReady = true
                    }

                    is PreFirstFrameResume -> {
                        player.playWhenReady = true
                        player.play()
                    }

                    is PostFirstFrameResume -> {
                        player.play()
                    }

                    NoOpDecision -> {}
                }
                PlaybackRecovery.onPlayerReady(c, player)
                // A seek deferred until the player is ready (for example the position stored
                // before an ASS restart in onTracksChanged) is applied now and then cleared, so it
                // runs once.
                val seekMs = c.uiStateFlow.value.pendingSeekMs
                if (seekMs != null) {
                    player.seekTo(seekMs)
                    // With NetworkSettings enabled, the seek starts a settle period during which
                    // the isBuffering rule above hides buffering. Any previous settle job is
                    // cancelled, so only one runs.
                    if (NetworkSettings.isEnabled) {
                        c.isSettlingAfterSeek = true
                        c.seekSettleJob?.cancel()
                        c.seekSettleJob = c.playerScope.launch(block = AutoPlayTask(c, null, 3))
                    }
                    c.uiStateFlow.update { sw -> sw.copy(pendingSeekMs = null) }
                }
                PlayerHelper.refreshTrackSelection(c)
                // Reassigns a rebuilt copy of the current track selection parameters. This is
                // skipped only when NetworkSettings is enabled and playback has already started.
                if (!NetworkSettings.isEnabled || !c.hasStartedPlayback()) {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().build()
                }
                PlaybackRecovery.startStallMonitor(c)
            }

            // Idle or ended means no load is in progress, so the load timeout is cancelled.
            Player.STATE_IDLE, Player.STATE_ENDED -> {
                PlaybackRecovery.cancelLoadTimeout(c)
            }
        }
        // On end, the rebuffer totals are logged. Only a run whose diagnostics result is exactly
        // "Played" gets the rebuffer counts written into a new diagnostics copy. That copy is
        // stored in the Ref and in lastDiagnostics, then handed to a coroutine.
        if (playbackState == 4) {
            Log.i(
                "PlayerViewModel",
                "BUFFER_SUMMARY: rebuffers=" + c.bufferingCount + " rebufferTotalMs=" + c.startTimeMs + " bufferEngine=" + statsRef.element.bufferEngine + " host=" + CastEntry.hostOf(c.resolvedUrl)
            )
            if (statsRef.element.result == "Played") {
                val p0 = statsRef.element.copy(
                    rebufferCount = c.bufferingCount,
                    rebufferTotalMs = c.startTimeMs
                )
                this.statsRef.element = p0
                c.lastDiagnostics = p0
                c.playerScope.launch(block = SettingsActionLambda(c, p0, null, 0))
            }
            PlaybackHelper.onPlaybackEnded(c)
        }
        ErrorMapper.syncPlaybackState(c)
    }

    /**
     * Handles a playback error by trying recovery steps in a fixed order and returning at the
     * first one taken; only when all are exhausted is the error published. Live reconnect and
     * remote retry come before codec fallbacks, and format probing and alternative sources come
     * last.
     */
    override fun onPlayerError(error: PlaybackException) {
        val c = state
        // After release, a timeout error (1003, ERROR_CODE_TIMEOUT) is dropped without any
        // recovery or error display; other errors are still handled.
        if (c.released && error.errorCode == 1003) {
            return
        }
        PlaybackRecovery.cancelLoadTimeout(c)
        // h2 is the user-facing description, reused in logs, fallback calls and the final error
        // state.
        val h2 = ErrorMapper.describeError(error, c.context)
        // Any pending reconnect is cancelled before a new decision is made; the isReconnecting
        // check below still guards a reconnect that is already running.
        c.reconnectJob?.cancel()
        c.reconnectJob = null
        // A stream counts as live if any of these signs holds, including a duration of
        // C.TIME_UNSET. Reconnects are not attempted after a user pause or for remote sources.
        if ((c.isLive() || c.channelState.value.isLiveStream || this.player.isCurrentMediaItemLive || this.player.duration == -9223372036854775807L) &&
            !c.userPaused && !c.isRemoteSource
        ) {
            if (c.isReconnecting) {
                Log.i("PlayerViewModel", "onPlayerError: Live reconnect already in progress; suppressing transient error (" + h2 + ")")
                return
            }
            // responseCode comes from an invalid-response exception found in the error, and is
            // null for non-HTTP failures; null passes the check below.
            val statusCode = ErrorMapper.findInvalidResponse(error)?.responseCode
            // Authorization failures are not retried by reconnecting
            if (statusCode != 401 && statusCode != 403 && c.liveReconnectAttempts < 10) {
                // Up to 10 reconnects are tried; the counter resets when playback or a first frame
                // succeeds. After that, or on 401/403, the error falls through to the general
                // handling below.
                Log.w("PlayerViewModel", "onPlayerError: Live stream error (" + h2 + "); triggering auto-reconnect")
                PlaybackRecovery.reconnectLive(c, "player_error_" + error.errorCodeName)
                return
            }
        }
        // For remote sources with a retryable error, the current position is remembered (0 if not
        // positive) and awaitingResume is set before the recovery coroutine is launched, replacing
        // any earlier one.
        if (c.isRemoteSource && ErrorMapper.isRetryableError(error)) {
            c.resumePositionMs = this.player.currentPosition.takeIf { it2 -> it2 > 0L } ?: 0L
            c.awaitingResume = true
            c.recoveryJob?.cancel()
            c.recoveryJob = c.coroutineScope.launch(block = ResetStateLambda(c, null, 1))
            return
        }
        // 4003 is ERROR_CODE_DECODING_FAILED. Text from the error and two levels of cause is
        // joined, so the Dolby Vision check matches wherever the message appears.
        if (error.errorCode == 4003) {
            val errorMessage = buildString {
                append(error.message.orEmpty())
                append(' ')
                append(error.cause?.message.orEmpty())
                append(' ')
                append(error.cause?.cause?.message.orEmpty())
            }
            if (errorMessage.contains("dolby-vision", ignoreCase = true)
                && errorMessage.contains("decoder failed", ignoreCase = true)
                && !c.dvFallbackDisabled
            ) {
                // First Dolby Vision fallback for a URL: when mode 2 is active and this URL has
                // not yet been tried at mode 1, record it in dv7Mode1Urls and rebuild at the same
                // position. A second failure on the same URL skips this step and goes to the HDR10
                // fallback below.
                if (c.dv7Mode2Active && c.resolvedUrl !in c.dv7Mode1Urls) {
                    c.dv7Mode1Urls.add(c.resolvedUrl)
                    Log.i(
                        "PlayerViewModel",
                        "DV7_MODE2_PLAYBACK_FALLBACK: mode 2 decode failed; retrying stream at mode 1 host=" +
                                CastEntry.hostOf(c.resolvedUrl)
                    )
                    PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, true)
                    return
                }
                // Native Dolby Vision handling is reset only once, as tracked by
                // nativeDoviReleased. The step does not return, so the HDR10 fallback still
                // follows.
                if (c.isAutoPlay && !c.nativeDoviReleased) {
                    c.nativeDoviReleased = true
                    DoviBridge.reset(c.resolvedUrl)
                    c.doviStatus = "native-disabled-in-build"
                }
                // The URL is recorded in hdr10FallbackUrls, and the player is rebuilt at the
                // current position.
                c.hdr10FallbackUrls.add(c.resolvedUrl)
                PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, true)
                return
            }
        }
        val errorCode = error.errorCode
        // 1004 is ERROR_CODE_FAILED_RUNTIME_CHECK. With DV conversion or mode 2 active, it follows
        // the same mode 1 then HDR10 ladder as the decode failure above, unless dvFallbackDisabled
        // is set.
        if (errorCode == 1004 && (c.isAutoPlay || c.dv7Mode2Active) && !c.dvFallbackDisabled) {
            if (c.dv7Mode2Active && c.resolvedUrl !in c.dv7Mode1Urls) {
                c.dv7Mode1Urls.add(c.resolvedUrl)
                Log.i(
                    "PlayerViewModel",
                    "DV7_MODE2_RUNTIME_CHECK_FALLBACK: mode 2 hit FAILED_RUNTIME_CHECK; retrying stream at mode 1 host=" +
                            CastEntry.hostOf(c.resolvedUrl)
                )
                PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, true)
                return
            }
            if (c.isAutoPlay && !c.nativeDoviReleased) {
                c.nativeDoviReleased = true
                DoviBridge.reset(c.resolvedUrl)
                c.doviStatus = "native-disabled-in-build"
            }
            Log.i(
                "PlayerViewModel",
                "DV_RUNTIME_CHECK_FALLBACK: FAILED_RUNTIME_CHECK with DV conversion active; forcing HDR10 base layer for host=" +
                        CastEntry.hostOf(c.resolvedUrl)
            )
            c.hdr10FallbackUrls.add(c.resolvedUrl)
            PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, true)
            return
        }
        // Decoding or runtime-check failures not handled above go to the audio ladder when the
        // failing renderer format is audio, or unknown (null mime type).
        if ((errorCode == 4003 || errorCode == 1004) && !c.audioFallbackDisabled) {
            val playbackException = error as? ExoPlaybackException
            val sampleMimeType = playbackException?.rendererFormat?.sampleMimeType
            if (sampleMimeType == null || MimeTypes.isAudio(sampleMimeType)) {
                // Audio ladder: first the decoder fallback (URL recorded in
                // audioDecoderFallbackUrls), then the PCM fallback, then disabling passthrough for
                // the URL with a rebuild. Each rung is taken only while its gate is not yet set;
                // once all are set, the error falls through.
                if (!c.audioDecoderFallback) {
                    c.audioDecoderFallbackUrls.add(c.resolvedUrl)
                    PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                    return
                }
                if (!c.pcmFallbackTried) {
                    c.pcmFallbackTried = true
                    PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                    return
                }
                if (!c.passthroughDisabled) {
                    c.passthroughDisabledUrls.add(c.resolvedUrl)
                    PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, false)
                    return
                }
            }
        }
        // 5001 is ERROR_CODE_AUDIO_TRACK_INIT_FAILED. In audioOutputMode 1, with no audio fallback
        // active, the first such failure forces PCM and rebuilds. pcmFallbackTried is set even
        // when no ExoPlayer exists, so the generic audio ladder below then skips its PCM rung.
        if (error.errorCode == 5001 && !c.pcmFallbackTried && c.audioOutputMode == 1 && !c.playerStateFlow.value.audioFallbackActive) {
            c.pcmFallbackTried = true
            c.forcePcm = true
            val exoPlayer = c.exoPlayer
            if (exoPlayer != null) {
                // Position and pause state are captured before releasePlayer so the recovery
                // coroutine can restore them; a non-positive position becomes 0.
                val pos = exoPlayer.currentPosition.takeIf { it2 -> it2 > 0L } ?: 0L
                val wasPaused = c.userPaused
                Log.d(
                    "PlayerViewModel",
                    "Audio track init failed (5001) \u2014 rebuilding player with PCM forcing, position=" + pos + "ms"
                )
                ErrorMapper.releasePlayer(c)
                c.recoveryJob?.cancel()
                c.recoveryJob = c.coroutineScope.launch(block = ResetStateLambda2(c, pos, wasPaused, null))
                return
            }
        }
        // General audio output failures are codes 5001 or 5002, or matching text anywhere in the
        // error or its two causes.
        val combinedMessage = buildString {
            append(error.message.orEmpty())
            append(' ')
            append(error.cause?.message.orEmpty())
            append(' ')
            append(error.cause?.cause?.message.orEmpty())
        }
        val audioErrorCode = error.errorCode
        val hasAudioError = audioErrorCode == 5001 ||
                audioErrorCode == 5002 ||
                combinedMessage.contains("audiotrack init failed", ignoreCase = true) ||
                combinedMessage.contains("audiotrack write failed", ignoreCase = true)
        // The same three-rung audio ladder as above, with the same gates.
        if (hasAudioError) {
            if (!c.audioDecoderFallback) {
                c.audioDecoderFallbackUrls.add(c.resolvedUrl)
                PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                return
            }
            if (!c.pcmFallbackTried) {
                c.pcmFallbackTried = true
                PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                return
            }
            if (!c.passthroughDisabled) {
                c.passthroughDisabledUrls.add(c.resolvedUrl)
                PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, false)
                return
            }
        }
        // A timeout (1003) whose text says the player is stuck playing with no progress is also
        // treated as an audio problem and walks the same ladder.
        val isStuckPlaying = if (error.errorCode != 1003) {
            false
        } else {
            buildString {
                append(error.message.orEmpty())
                append(' ')
                append(error.cause?.message.orEmpty())
                append(' ')
                append(error.cause?.cause?.message.orEmpty())
            }.contains("stuck playing with no progress", ignoreCase = true)
        }
        if (isStuckPlaying) {
            if (!c.audioDecoderFallback) {
                c.audioDecoderFallbackUrls.add(c.resolvedUrl)
                PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                return
            }
            if (!c.pcmFallbackTried) {
                c.pcmFallbackTried = true
                PlaybackRecovery.retryWithAudioFallback(c, this.player.currentPosition)
                return
            }
            if (!c.passthroughDisabled) {
                c.passthroughDisabledUrls.add(c.resolvedUrl)
                PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, false)
                return
            }
        }
        // Walks the cause chain to find a SocketTimeoutException at any depth; the loop ends with
        // null if there is none.
        var socketTimeoutException: Throwable? = error
        while (socketTimeoutException != null && socketTimeoutException !is SocketTimeoutException) {
            socketTimeoutException = socketTimeoutException.cause
        }
        // Timeouts are retried at most twice, counted by timeoutRetries. VOD rebuilds at the
        // current position, live restarts from 0, and the third rebuild argument is true exactly
        // when the position is 0. For example, timeoutRetries goes from 0 to 1 with a rebuild;
        // once it reaches 2, the error falls through.
        if (socketTimeoutException != null && c.timeoutRetries < 2) {
            var seekMs = this.player.currentPosition
            if (c.timeoutRetries >= 2) {
                return
            }
            c.timeoutRetries++
            if (c.isLive() || c.channelState.value.isLiveStream) {
                seekMs = 0L
            }
            PlaybackRecovery.rebuildPlayer(c, seekMs, seekMs == 0L)
            return
        }
        // 2000 is ERROR_CODE_IO_UNSPECIFIED. A NullPointerException reported as unexpected, or one
        // from the Matroska extractor, gets a single rebuild guarded by extractorRetried.
        val isExtractorNpe = if (error.errorCode == 2000) {
            val message = buildString {
                append(error.message.orEmpty())
                append(' ')
                append(error.cause?.message.orEmpty())
                append(' ')
                append(error.cause?.cause?.message.orEmpty())
            }
            // && binds tighter than ||, so the second alternative needs both nullpointerexception
            // and matroskaextractor in the text.
            message.contains("unexpected nullpointerexception", ignoreCase = true) ||
                    message.contains("nullpointerexception", ignoreCase = true) && message.contains("matroskaextractor", ignoreCase = true)
        } else {
            false
        }
        if (isExtractorNpe && !c.extractorRetried) {
            c.extractorRetried = true
            PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, false)
            return
        }
        // 1000 is ERROR_CODE_UNSPECIFIED. Text naming MediaPeriodHolder, .info and null gets one
        // rebuild guarded by periodHolderRetried.
        val isMediaPeriodNpe = if (error.errorCode == 1000) {
            val message = buildString {
                append(error.message.orEmpty())
                append(' ')
                append(error.cause?.message.orEmpty())
                append(' ')
                append(error.cause?.cause?.message.orEmpty())
            }
            message.contains("mediaperiodholder", ignoreCase = true) &&
                    message.contains(".info", ignoreCase = true) &&
                    message.contains("null", ignoreCase = true)
        } else {
            false
        }
        if (isMediaPeriodNpe && !c.periodHolderRetried) {
            c.periodHolderRetried = true
            PlaybackRecovery.rebuildPlayer(c, this.player.currentPosition, false)
            return
        }
        // Only a direct cause of type InvalidResponseCodeException is checked here. HTTP 416
        // clears the saved byte offset and restarts from position 0 once, guarded by rangeRetried.
        val responseCode = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        var probing = false
        if (responseCode != null && responseCode == 416 && !c.rangeRetried) {
            if (c.rangeRetried) return
            c.rangeRetried = true
            c.resumeByteOffset = null
            PlaybackRecovery.rebuildPlayer(c, 0L, true)
            return
        }
        // Position and pause state are captured before any async work, so the probe can resume
        // from the same place.
        val pos = this.player.currentPosition
        val wasPaused = c.userPaused
        val sourceErrorCode = error.errorCode
        var unrecognizedInput: Throwable? = error
        // Parsing errors 3001 to 3004, 1002 (behind live window) and 2000 count as source errors.
        // So does an UnrecognizedInputFormatException anywhere in the chain, or that name in the
        // cause text.
        val isSourceError = sourceErrorCode == 3003 || sourceErrorCode == 3001 || sourceErrorCode == 3004 ||
                sourceErrorCode == 3002 || sourceErrorCode == 1002 || sourceErrorCode == 2000 || run {
            while (unrecognizedInput != null && unrecognizedInput !is UnrecognizedInputFormatException) {
                unrecognizedInput = unrecognizedInput?.cause
            }
            unrecognizedInput != null ||
                    error.cause?.toString()?.contains("UnrecognizedInputFormatException") == true
        }
        // The stream format is probed only once, as tracked by formatProbed. The probe coroutine
        // replaces any running recovery job, and the handler then returns without showing an
        // error.
        if (isSourceError && !c.formatProbed) {
            c.formatProbed = true
            val oldMime = c.mimeType
            Log.w("PlayerViewModel", "Source/parsing error [${error.errorCode}] detected (previous mimeType=$oldMime). Probing stream format...")
            c.recoveryJob?.cancel()
            c.recoveryJob = c.coroutineScope.launch(
                block = StreamFormatProbe(c, oldMime, pos, wasPaused, h2, this.retryAllowed, error, null)
            )
            probing = true
        }
        // Otherwise SourceFallback and then ErrorMapper.tryAlternativeSource get a chance. The
        // first that reports true ends handling, and || keeps the later one from running.
        if (probing || SourceFallback.tryFallbackSource(c, h2, retryAllowed) || ErrorMapper.tryAlternativeSource(c, error, h2)) {
            return
        }
        // A rebuffer still open at failure time is closed, so its duration enters the totals.
        if (c.lastSavedMs != 0L) {
            val d = (SystemClock.elapsedRealtime() - c.lastSavedMs).coerceAtLeast(0L)
            c.startTimeMs += d
            val total = c.startTimeMs
            c.lastSavedMs = 0L
            c.analytics.onRebufferEnd(this.player, total, d)
        }
        // The final diagnostics carry the rebuffer totals and an "Error: " result with the
        // description, and are kept in lastDiagnostics.
        val p0 = this.statsRef.element.copy(
            rebufferCount = c.bufferingCount,
            rebufferTotalMs = c.startTimeMs,
            result = "Error: $h2"
        )
        c.lastDiagnostics = p0
        // The issue record keeps the code, its name, the exception and cause class names, the
        // cause message and any HTTP response code.
        c.lastPlaybackIssue = PlaybackIssueErrorInput(
            h2,
            error.errorCode,
            error.errorCodeName,
            error.javaClass.name,
            error.cause?.javaClass?.name,
            error.cause?.message,
            ErrorMapper.findInvalidResponse(error)?.responseCode
        )
        c.coroutineScope.launch(block = SettingsActionLambda(c, p0, null, 1))
        PlaybackHelper.onPlaybackFailed(c)
        // Publishing the error clears the loading, stall, recovery and retry flags, so the UI
        // shows only the error.
        c.playerStateFlow.update {
            it.copy(
                isEnded = false,
                isLoading = false,
                loadingStalled = false,
                loadingStartedAtMs = 0L,
                isRecovering = false,
                error = h2,
                errorRetrying = false
            )
        }
    }

    /**
     * z records whether a frame had already been rendered, so one-time work (clearing
     * awaitingFirstFrame, collecting diagnostics) happens only on the first call.
     */
    override fun onRenderedFirstFrame() {
        val c = state
        val z = c.firstFrameRendered
        val stateFlow = c.playerStateFlow
        c.firstFrameRendered = true
        // A visible frame counts as success, so the live reconnect budget restarts.
        c.liveReconnectAttempts = 0
        c.appServices.readyFlag.set(true)
        if (!z && stateFlow.value.awaitingFirstFrame) {
            stateFlow.update {
                it.copy(awaitingFirstFrame = false)
            }
        }
        PlaybackHelper.updateKeepScreenOn(c)
        // Without autoPlay, playback is started here unless the user has paused.
        if (!this.autoPlay && !c.userPaused) {
            this.player.playWhenReady = true
            this.player.play()
        }
        ErrorMapper.syncPlaybackState(c)
        PlaybackRecovery.cancelLoadTimeout(c)
        // Clears the loading overlay; progress becomes 1.0 only if a progress value was already
        // set.
        stateFlow.update {
            it.copy(
                isLoading = false,
                loadingMessage = null,
                loadingProgress = if (it.loadingProgress != null) 1.0f else null,
                loadingStalled = false,
                loadingStartedAtMs = 0L,
                startupHintVisible = false
            )
        }
        AnalyticsTracker.completeLoadingStage(c, "first_frame_rendered")
        if (!z) {
            this.statsRef.element = CastEntry.collectDiagnostics(c, this.player, this.statsRef.element, this.trackPrefs)
        }
    }

    /**
     * Rebuilds the audio and subtitle lists from the Media3 groups (type 1 audio, 2 video, 3
     * text), records the chosen video format, applies pending subtitle choices and restarts the
     * player when VC-1 or ASS handling needs it. The early return for the VC-1 bypass skips
     * everything after it, including setting tracksReported.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val c = state
        val groupCount = tracks.groups.size
        val stateFlow = c.playerStateFlow
        val context = c.context
        val uiAudioIndex = stateFlow.value.selectedAudioIndex
        val uiSubtitleIndex = stateFlow.value.selectedSubtitleIndex
        PlayerLogic.trace(
            c,
            "exo-tracks-update-start",
            "groupCount=" + groupCount + " uiAudioIndex=" + uiAudioIndex + " uiSubtitleIndex=" + uiSubtitleIndex
        )
        val audioTracks = ArrayList<TrackInfo>()
        val subtitleTracks = ArrayList<TrackInfo>()
        // Indices are positions in the flattened lists across all groups, and -1 means nothing is
        // selected. If several tracks are selected, the last one wins.
        var selectedAudioIndex = -1
        var selectedSubtitleIndex = -1
        var hasVideo = false
        var selectedVideoFormat: Format? = null
        var firstVideoFormat: Format? = null
        var bestVideoSupport = 0
        var selectedVideoSupport = 0
        for (group in tracks.groups) {
            when (group.type) {
                1 -> {
                    for (i in 0 until group.length) {
                        val format = group.getTrackFormat(i)
                        val selected = group.isTrackSelected(i)
                        if (selected) {
                            // The index is set before the add, so audioTracks.size is the index
                            // this track is about to get.
                            selectedAudioIndex = audioTracks.size
                        }
                        val codec = PlayerLogic.codecLabel(format.sampleMimeType)
                        val channelCount = format.channelCount
                        // Channel counts 1, 2, 6 and 8 get names; other positive counts read as
                        // "3ch" and so on; 0 or a negative count gives none.
                        val channels = when (channelCount) {
                            1 -> "Mono"
                            2 -> "Stereo"
                            6 -> "5.1"
                            8 -> "7.1"
                            else -> if (channelCount > 0) channelCount.toString() + "ch" else null
                        }
                        // The label falls back from the stream label, to the display name of any
                        // language other than "und", to a numbered placeholder. Codec and channels
                        // are then appended in parentheses; for example, "English" with 6 channels
                        // and no codec label becomes "English (5.1)".
                        var label = format.label
                            ?: format.language?.takeIf { it != "und" }?.let { LanguageNames.displayName(it) }
                            ?: context.getString(R.string.player_track_audio_fallback, audioTracks.size + 1)
                        val details = listOfNotNull(codec, channels).joinToString(" ")
                        if (details.isNotEmpty()) {
                            label = "$label ($details)"
                        }
                        // channelCount and sampleRate of 0 or less are stored as null.
                        audioTracks.add(
                            TrackInfo(
                                index = audioTracks.size,
                                label = label,
                                language = format.language,
                                id = format.id,
                                codec = codec,
                                channelCount = format.channelCount.takeIf { it > 0 },
                                isSelected = selected,
                                sampleRate = format.sampleRate.takeIf { it > 0 }
                            )
                        )
                    }
                }

                2 -> {
                    // firstVideoFormat is the first track of the first non-empty video group; it
                    // is used only when no video track is selected.
                    if (group.length > 0) {
                        if (firstVideoFormat == null) {
                            firstVideoFormat = group.getTrackFormat(0)
                        }
                        hasVideo = true
                    }
                    for (i in 0 until group.length) {
                        val trackSupport = group.getTrackSupport(i)
                        // Only the known support levels (1..4) are ranked; anything else counts as 0
                        val rank = when (trackSupport) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            4 -> 4
                            else -> 0
                        }
                        val bestRank = when (bestVideoSupport) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            4 -> 4
                            else -> 0
                        }
                        // bestVideoSupport keeps the highest known support level seen across all
                        // video tracks; for example, levels 1, 4 and 3 leave it at 4.
                        if (rank > bestRank) {
                            bestVideoSupport = trackSupport
                        }
                        if (group.isTrackSelected(i)) {
                            val trackFormat = group.getTrackFormat(i)
                            val current = selectedVideoFormat
                            // Among selected video tracks the widest wins, with ties broken by
                            // higher bitrate. For example, 1920 wide at 8 Mbps beats 1920 wide at
                            // 5 Mbps and any 1280-wide track.
                            if (current == null ||
                                trackFormat.width > current.width ||
                                trackFormat.width == current.width && trackFormat.bitrate > current.bitrate
                            ) {
                                selectedVideoSupport = trackSupport
                                selectedVideoFormat = trackFormat
                            }
                        }
                    }
                    // This runs after each video group, using the best selection found so far.
                    val format = selectedVideoFormat
                    if (format != null) {
                        val frameRate = format.frameRate
                        if (frameRate > 0.0f) {
                            val normalizedFrameRate = FrameRateUtils.normalize(frameRate)
                            // A positive frame rate that already came from the stream probe is
                            // kept; otherwise the track rate and its normalized display value
                            // replace it.
                            stateFlow.update {
                                if (it.frameRateSource == FrameRateSource.PROBE && it.displayFrameRate > 0.0f) {
                                    it
                                } else {
                                    it.copy(
                                        videoFrameRate = frameRate,
                                        frameRateSource = FrameRateSource.TRACK,
                                        displayFrameRate = normalizedFrameRate
                                    )
                                }
                            }
                        }
                        // The codec label comes from the sample mime type, falling back to the
                        // codecs string; non-positive size and bitrate become null.
                        c.videoCodec = PlayerLogic.codecLabel(format.sampleMimeType) ?: PlayerLogic.codecLabel(format.codecs)
                        c.videoWidth = format.width.takeIf { it > 0 }
                        c.videoHeight = format.height.takeIf { it > 0 }
                        c.videoBitrate = format.bitrate.takeIf { it > 0 }
                    }
                }

                3 -> {
                    for (i in 0 until group.length) {
                        val format = group.getTrackFormat(i)
                        // Tracks whose id contains the addon subtitle marker are left out, so
                        // subtitle indices count only the other text tracks.
                        val id = format.id
                        if (id != null && id.contains("teltavan-addon-sub:")) {
                            continue
                        }
                        val selected = group.isTrackSelected(i)
                        if (selected) {
                            selectedSubtitleIndex = subtitleTracks.size
                        }
                        // A track is forced when selection flag bit 2 (C.SELECTION_FLAG_FORCED) is
                        // set, when its label, language or id mentions forced, or when one of them
                        // mentions both songs and sign. For example, a label "Signs & Songs"
                        // counts as forced.
                        val forcedFlag = (format.selectionFlags and 2) != 0
                        val names = listOfNotNull(format.label, format.language, format.id)
                        val forcedName = names.any { it.contains("forced", ignoreCase = true) }
                        val songsAndSigns = names.any {
                            it.contains("songs", ignoreCase = true) && it.contains("sign", ignoreCase = true)
                        }
                        val index = subtitleTracks.size
                        val label = format.label
                            ?: format.language
                            ?: context.getString(R.string.player_track_subtitle_fallback, subtitleTracks.size + 1)
                        subtitleTracks.add(
                            TrackInfo(
                                index = index,
                                label = label,
                                language = format.language,
                                id = format.id,
                                codec = PlayerLogic.codecLabel(format.sampleMimeType),
                                isForced = forcedFlag || forcedName || songsAndSigns,
                                isSelected = selected
                            )
                        )
                    }
                }
            }
        }
        val selectedFormat = selectedVideoFormat
        c.hasVideoTrack = hasVideo
        // The selected format is preferred. Without one, the first video track's format still
        // fills the details, so analytics can report an unselected video.
        val videoFormat = selectedFormat ?: firstVideoFormat
        if (videoFormat != null) {
            c.videoMime = videoFormat.sampleMimeType
            c.videoCodecs = videoFormat.codecs
            c.videoTrackWidth = videoFormat.width.coerceAtLeast(0)
            c.videoTrackHeight = videoFormat.height.coerceAtLeast(0)
            c.videoTrackBitrate = videoFormat.bitrate
            c.colorTransfer = videoFormat.colorInfo?.colorTransfer
            c.videoTrackSelected = selectedFormat != null
            c.videoFormatSupport = if (selectedFormat != null) selectedVideoSupport else bestVideoSupport
            val sampleMimeType = videoFormat.sampleMimeType
            // VC-1 is detected from the mime type video/wvc1 or from tokens in the codecs string
            // and label. The regex requires that vc1 not be joined to letters or digits, so
            // "avc1.64001f" does not match while a standalone "vc1" does.
            c.isVc1 = if (sampleMimeType == null || !sampleMimeType.equals("video/wvc1", ignoreCase = true)) {
                val text = listOfNotNull(videoFormat.codecs, videoFormat.label).joinToString(" ").lowercase(Locale.ROOT)
                text.contains("wvc1") || text.contains("vc-1") || text.contains("wmv3") ||
                        Regex("(?<![a-z0-9])vc1(?![a-z0-9])").containsMatchIn(text)
            } else {
                true
            }
            val analytics = c.analytics
            val formatSupportString = Util.getFormatSupportString(c.videoFormatSupport)
            val selected = c.videoTrackSelected
            analytics.videoFormatSummary = AnalyticsFields.describeFormat(
                videoFormat,
                AnalyticsFields.trackTypeName(2),
                formatSupportString,
                null
            )
            val formatFields = AnalyticsFields.formatFields(AnalyticsFields.trackTypeName(2), videoFormat)
            analytics.logEvent(
                "video_track_snapshot",
                null,
                formatFields + AnalyticsFields.fieldsOf(
                    "support" to formatSupportString,
                    "selected" to selected.toString()
                )
            )
            // The signature covers every logged field, so the VIDEO_TRACK line is written only
            // when one of them changes.
            val signature = (c.videoMime ?: "unknown") + "|" + (c.videoCodecs ?: "unknown") + "|" +
                    c.videoTrackWidth + "x" + c.videoTrackHeight + "|vc1=" + c.isVc1 +
                    "|selected=" + c.videoTrackSelected + "|support=" + Util.getFormatSupportString(c.videoFormatSupport) +
                    "|vc1Fallback=" + c.vc1FallbackActive + "|vc1TrackBypass=" + c.vc1TrackBypass
            if (signature != c.lastVideoTrackSignature) {
                c.lastVideoTrackSignature = signature
                Log.i(
                    "PlayerViewModel",
                    "VIDEO_TRACK: mime=" + (c.videoMime ?: "unknown") + " codecs=" + (c.videoCodecs ?: "unknown") +
                            " size=" + c.videoTrackWidth + "x" + c.videoTrackHeight + " vc1=" + c.isVc1 +
                            " selected=" + c.videoTrackSelected + " support=" + Util.getFormatSupportString(c.videoFormatSupport) +
                            " vc1FallbackActive=" + c.vc1FallbackActive + " vc1TrackBypassActive=" + c.vc1TrackBypass
                )
            }
            // A VC-1 track that stays unselected even after the software-preferred retry gets one
            // bypass rebuild: the URL goes into vc1BypassUrls and the player is rebuilt at the
            // current position. The return skips the rest, so no track lists are published for
            // this callback.
            if (c.isVc1 && !c.videoTrackSelected && c.vc1FallbackActive && !c.vc1TrackBypass) {
                val currentPosition = c.exoPlayer?.currentPosition ?: 0L
                c.vc1BypassUrls.add(c.resolvedUrl)
                val supportString = Util.getFormatSupportString(c.videoFormatSupport)
                val host = Uri.parse(c.resolvedUrl).host
                Log.w(
                    "PlayerViewModel",
                    "VIDEO_TRACK: VC-1 track present but unselected after software-preferred retry, forcing track-selection bypass support=" +
                            supportString + " host=" + (host ?: "unknown") + " positionMs=" + currentPosition
                )
                PlaybackRecovery.rebuildPlayer(c, currentPosition, false)
                return
            }
        } else {
            // With no video at all, the details are reset, including the signature, so the next
            // video track is logged again.
            c.videoMime = null
            c.videoCodecs = null
            c.videoTrackWidth = 0
            c.videoTrackHeight = 0
            c.colorTransfer = null
            c.videoTrackSelected = false
            c.videoFormatSupport = 0
            c.isVc1 = false
            c.lastVideoTrackSignature = null
        }
        c.tracksReported = true
        val addonLang = stateFlow.value.selectedAddonSubtitle?.lang
        Log.d(
            "PlayerViewModel",
            "TRACKS updated: internalSubs=" + subtitleTracks.size + ", selectedInternalIndex=" + selectedSubtitleIndex +
                    ", selectedAddon=" + addonLang + ", pendingAddonLang=" + c.pendingAddonLang +
                    ", pendingAddonTrackId=" + c.pendingAddonTrackId
        )
        // A pending addon track id is consumed only when SubtitleSelector.selectAddonTrack reports
        // success. That also clears the pending language, so the language match below does not
        // run.
        val pendingTrackId = c.pendingAddonTrackId
        if (pendingTrackId != null && !pendingTrackId.isBlank() && SubtitleSelector.selectAddonTrack(c, pendingTrackId)) {
            Log.d("PlayerViewModel", "Selecting pending addon subtitle track id=" + pendingTrackId)
            c.pendingAddonTrackId = null
            c.pendingAddonLang = null
        }
        val pendingLang = c.pendingAddonLang
        val pendingId = c.pendingAddonTrackId
        val subtitleIndex: Int
        // A pending language is tried only when no track id is still pending, text tracks exist
        // and no addon subtitle is selected. In that case the pending language is cleared whether
        // or not a track matched.
        if (pendingId != null && !pendingId.isBlank() || pendingLang == null || subtitleTracks.isEmpty() ||
            stateFlow.value.selectedAddonSubtitle != null
        ) {
            subtitleIndex = selectedSubtitleIndex
        } else {
            val match = PlayerHelper.findSubtitleIndex(c, subtitleTracks, listOf(pendingLang), false, false, null)
            if (match >= 0) {
                SubtitleSelector.selectInternalTrack(c, match)
                subtitleIndex = match
            } else {
                Log.d(
                    "PlayerViewModel",
                    "Skipping pending subtitle track switch: no text track matches language=" + pendingLang
                )
                subtitleIndex = selectedSubtitleIndex
            }
            c.pendingAddonLang = null
        }
        // A preferred audio index from PlayerHelper overrides the one Media3 reported as selected.
        val preferredAudio = PlayerHelper.preferredAudioIndex(c, audioTracks)
        if (preferredAudio != null) {
            selectedAudioIndex = preferredAudio
        }
        // The published subtitle index is -1 while an addon subtitle is selected, the new index
        // when one was found, and otherwise the previous value.
        stateFlow.update {
            it.copy(
                audioTracks = audioTracks,
                subtitleTracks = subtitleTracks,
                selectedAudioIndex = selectedAudioIndex,
                selectedSubtitleIndex = if (it.selectedAddonSubtitle != null) -1 else if (subtitleIndex >= 0) subtitleIndex else it.selectedSubtitleIndex
            )
        }
        PlaybackHelper.applyAudioTracks(c, audioTracks, selectedAudioIndex)
        PlayerLogic.trace(
            c,
            "exo-tracks-update-end",
            "audioCount=" + audioTracks.size + " subtitleCount=" + subtitleTracks.size +
                    " selectedAudioIndex=" + selectedAudioIndex + " selectedSubtitleIndex=" + subtitleIndex
        )
        // Remembers the subtitle actually in effect for this URL, unless a restore is in progress.
        // Nothing is stored when neither an internal track nor an addon is selected.
        run {
            if (SubtitlePolicy.isRestoring(c)) {
                return@run
            }
            val selection = if (subtitleIndex >= 0) {
                // getOrNull guards an index that no longer fits the list; in that case the block
                // exits without remembering anything.
                val track = subtitleTracks.getOrNull(subtitleIndex) ?: return@run
                InternalSubtitleSelection(
                    SourceFallback.internalSelection(
                        c,
                        stateFlow.value,
                        track.language,
                        track.label,
                        track.id,
                        track.isForced,
                        track
                    )
                )
            } else if (stateFlow.value.selectedAddonSubtitle != null) {
                val addon = stateFlow.value.selectedAddonSubtitle ?: return@run
                AddonSubtitleSelection(addon.id, addon.url, addon.lang, addon.addonName)
            } else {
                null
            }
            if (selection != null) {
                PlayerLogic.trace(
                    c,
                    "remember-effective-exo-subtitle",
                    "selection=" + PlayerHelper.describeSelection(selection) + " selectedSubtitleIndex=" + subtitleIndex
                )
                c.rememberedSubtitle = RememberedSubtitle(c.resolvedUrl, selection)
            } else {
                PlayerLogic.trace(
                    c,
                    "remember-effective-exo-subtitle",
                    "selection=none selectedSubtitleIndex=" + subtitleIndex + " addonSelected=" +
                            (stateFlow.value.selectedAddonSubtitle != null)
                )
            }
        }
        PlayerHelper.applyPreferredTracks(c, audioTracks, subtitleTracks)
        // With video, the stall monitor is started. Audio-only content has no frames to wait for,
        // so its load timeout is cancelled instead.
        if (c.hasVideoTrack) {
            PlaybackRecovery.startStallMonitor(c)
        } else {
            PlaybackRecovery.cancelLoadTimeout(c)
        }
        PlayerHelper.refreshTrackSelection(c)
        // The ASS compatibility restart happens at most once; after it, later track changes skip
        // this part.
        if (c.assRestartDone) {
            return
        }
        assScan@ for (group in tracks.groups) {
            if (group.type == 3) {
                for (i in 0 until group.length) {
                    val trackFormat = group.getTrackFormat(i)
                    // A text track is ASS/SSA if its mime type is text/x-ssa, or if any
                    // comma-separated codec entry, trimmed and lowercased, is an SSA/ASS id.
                    // hasAssSubtitles is only ever set to true here.
                    val isAss = trackFormat.sampleMimeType == "text/x-ssa" ||
                            trackFormat.codecs?.split(',')?.asSequence()
                                ?.map { it.trim().lowercase(Locale.ROOT) }
                                ?.any {
                                    it == "text/x-ssa" || it == "s_text/ass" || it == "s_text/ssa" || it.endsWith("/x-ssa")
                                } == true
                    if (isAss) {
                        c.hasAssSubtitles = true
                        break@assScan
                    }
                }
            }
        }
        // A restart is needed only when the wanted ASS compatibility differs from the active one.
        val useAssCompat = c.assCompatPreferred && c.hasAssSubtitles
        val active = c.assCompatActive
        if (useAssCompat == active) {
            return
        }
        // Switching compatibility off restarts only when it is active, isAutoPlay is set and a
        // video track's codecs match the Dolby Vision pattern; otherwise the current mode stays.
        if (!useAssCompat) {
            if (!(active && c.isAutoPlay)) {
                return
            }
            var hasDolbyVision = false
            dvScan@ for (group in tracks.groups) {
                if (group.type == 2) {
                    for (i in 0 until group.length) {
                        val codecs = group.getTrackFormat(i).codecs?.lowercase(Locale.US) ?: ""
                        if (PlayerHelper.dvCodecRegex.containsMatchIn(codecs)) {
                            hasDolbyVision = true
                            break@dvScan
                        }
                    }
                }
            }
            if (!hasDolbyVision) {
                return
            }
        }
        val exoPlayer = c.exoPlayer ?: return
        // A positive current position is stored as pendingSeekMs, which the READY branch of
        // onPlaybackStateChanged seeks to after the restart. assRestartDone is set before the
        // relaunch, so the next track change does not restart again.
        val startPosition = exoPlayer.currentPosition.takeIf { it > 0L }
        c.assCompatRequested = useAssCompat
        c.assRestartDone = true
        stateFlow.update {
            it.copy(
                isLoading = it.loadingScreenEnabled,
                pendingSeekMs = startPosition ?: it.pendingSeekMs
            )
        }
        c.coroutineScope.launch(block = ResetStateLambda(c, null, 2))
    }

    /**
     * Only real sizes are recorded; a width or height of 0 leaves the last known resolution in
     * place.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            val c = state
            c.videoWidth = videoSize.width
            c.videoHeight = videoSize.height
            Log.d("PlayerViewModel", "onVideoSizeChanged: updated resolution to " + videoSize.width + "x" + videoSize.height)
        }
    }
}
