/*
 * Tears down playback and its side resources and announces an audio-effect control session opening
 * or closing. setAudioEffectSession broadcasts the session change, and releasePlayerState uses it
 * while it cancels background jobs, detaches the audio route callback, stops and releases the
 * player step by step, and resets fields and flows to defaults. PlayerTeardown sends calls made
 * for either view model type to that same extension.
 */
package app.player

import android.content.Intent
import android.media.audiofx.AudioEffect
import app.state.AppState
import kotlinx.coroutines.flow.update

/**
 * Returns without broadcasting when there is no player. The intent carries the player's audio
 * session id and the package name, and only the open intent adds the movie content type. A
 * SecurityException from sendBroadcast is printed and swallowed.
 */
fun setAudioEffectSession(vm: PlayerViewModel2, open: Boolean) {
    val player = vm.exoPlayer ?: return; val ctx = vm.appContext
    try { val action = if (open) AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION else AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        val intent = Intent(action).apply { putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.audioSessionId); putExtra(AudioEffect.EXTRA_PACKAGE_NAME, ctx.packageName); if (open) putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE) }
        ctx.sendBroadcast(intent)
    } catch (e: SecurityException) { e.printStackTrace() }
}

internal fun PlayerViewModel2.releasePlayer() { releasePlayerState(flushPlaybackState = true) }

/**
 * With flushPlaybackState true, as releasePlayer passes, it also stops streaming and resets
 * playback before the shared steps; with false only those two calls are skipped.
 */
internal fun PlayerViewModel2.releasePlayerState(flushPlaybackState: Boolean) {
    PlayerAudioEffects.log(this, "release_player", "flushPlaybackState=$flushPlaybackState")
    // Raised here and lowered only as the final step, so the flag reads true for the whole
    // teardown.
    alphaSeekingInProgress = true
    AppState.playerActive.value = false
    if (flushPlaybackState) { stopStreaming(); PlayerAudioEffects.resetPlayback(this) }
    setAudioEffectSession(this, false)
    // The controller is unregistered as an audio device callback, but the field is cleared only
    // when the audio service lookup succeeds; a null AudioManager leaves it set.
    subtitleController?.let { ctrl ->
        val am = appContext.getSystemService(android.content.Context.AUDIO_SERVICE) as? android.media.AudioManager
        am?.let {
            try { it.unregisterAudioDeviceCallback(ctrl) } catch (t: Throwable) { android.util.Log.w("PlayerViewModel", "Failed to unregister audio route callback", t) }
            subtitleController = null
        }
    }
    cloudJob?.cancel(); cloudJob = null
    try { mediaSession?.release(); mediaSession = null } catch (e: Exception) { e.printStackTrace() }
    progressJob?.cancel(); cacheJob?.cancel(); cacheJob = null; isScanning = false; stallJob?.cancel()
    scrobbleJob?.cancel(); subtitleFetchJob?.cancel(); metaJob?.cancel(); metaJob = null
    playerStateFlow.update { it.copy(playbackSession = null) }
    nextEpisodeJob?.cancel(); preloadJob?.cancel(); heartbeatJob?.cancel(); clearSubtitles()
    bufferJob?.cancel(); bufferJob = null; ratingJob?.cancel(); ratingJob = null; subsJob?.cancel(); subsJob = null
    isSwitching = false; playbackJob?.cancel(); playbackJob = null
    tunnelJob?.cancel(); tunnelJob = null; chapterJob?.cancel(); chapterJob = null
    idleJob?.cancel(); idleJob = null; subtitleJob?.cancel(); subtitleJob = null
    try { connectionBanner?.dismiss() } catch (_: Throwable) {}
    // Each player call has its own guard, so one that throws does not stop the later calls, which
    // end with release.
    exoPlayer?.let { try { it.playWhenReady = false } catch (_: Throwable) {}
        try { it.pause() } catch (_: Throwable) {}
        try { it.stop() } catch (_: Throwable) {}
        try { it.clearMediaItems() } catch (_: Throwable) {}
        try { it.clearVideoSurface() } catch (_: Throwable) {}
        try { it.release() } catch (_: Throwable) {}
    }
    // Nulling the player here makes a later setAudioEffectSession return early.
    exoPlayer = null; ffmpegRenderer = null
    PlayerAudioEffects.clearSession(this)
    audioSettings = null; isRelaunching = false; errorTracker.reset()
    setDurationOverride(null)
    positionFlow.value = PlayerPositionState()
    alphaSeekingInProgress = false
}

// The teardown as its callers name it (ResetStateLambda, ResumePlaybackJob): the player's own, or the one a PlayerViewModel holds.
object PlayerTeardown {
    fun releasePlayerState(owner: PlayerViewModel2, clearMediaItem: Boolean) = owner.releasePlayerState(clearMediaItem)
    /**
     * The Boolean is forwarded as flushPlaybackState; this overload reaches the teardown through
     * the view model's delegate.
     */
    fun releasePlayerState(owner: PlayerViewModel, clearMediaItem: Boolean) = owner.delegate.releasePlayerState(clearMediaItem)
}

// What the teardown logs and resets, beside the playback rules (DeviceKeepAlive's log is the player's trace).
typealias PlayerAudioEffects = DeviceKeepAlive
