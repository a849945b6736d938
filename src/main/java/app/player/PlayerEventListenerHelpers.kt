package app.player

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import autonext.LastPlaybackDiagnostics
import com.teltavan.tv.data.local.PlayerSettings
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.ScrobbleAction

// What PlayerEventListener and MimeTypeProbeAction call that no first-commit file holds.

/** Where the ready handling stands for the stream playing: not ready yet, ready once, or playing after its first frame. */
enum class ReadyPhase { WAITING, FIRST_READY, STARTED }

/** What the ready handling reads (PlayerLogic.handleReadyState). */
data class PlaybackState(
    val readyPhase: ReadyPhase,
    val hasStarted: Boolean,
    val userPaused: Boolean,
    val autoPlay: Boolean,
    val allowFallback: Boolean,
)

/** The phase to move to, and whether the first frame counts as rendered (with fallback allowed). */
data class ReadyDecision(val readyPhase: ReadyPhase, val markFirstFrame: Boolean)

/** The decision and the resume the listener runs for it (TunneledFirstReady, TunnelingCheck, PreFirstFrameResume, PostFirstFrameResume, NoOpDecision). */
data class ReadyState(val decision: ReadyDecision, val action: IndexMapper)

/** A READY that asks for nothing: the user paused. */
object NoOpDecision : IndexMapper() {
    override fun toString(): String = "NoOpDecision"
}

// The prime without play (setPlayWhenReady=true, callPlay=false).
typealias TunnelingCheck = ColdStartPrime

// The subtitle the player remembers for a stream (its own track, or an add-on's), carried to its next player.
internal typealias InternalSubtitleSelection = InternalTrack
typealias AddonSubtitleSelection = IndexMapper.Addon
typealias RememberedSubtitle = ExplicitSubtitleSelectionForEngineSwitch

/** Where the displayed frame rate came from: the video track's declared rate, or the frame-rate probe. */
enum class FrameRateSource { TRACK, PROBE }

object PlayerLogic {
    /**
     * The first READY of a stream primes or starts it (auto-play plays at once) and counts its first frame; a READY before
     * the first frame resumes it, one after it plays on. A user's pause is kept.
     */
    fun handleReadyState(state: PlaybackState): ReadyState {
        if (state.readyPhase == ReadyPhase.WAITING) {
            val play = state.autoPlay && !state.userPaused
            return ReadyState(ReadyDecision(ReadyPhase.FIRST_READY, true), TunneledFirstReady(play, play))
        }
        if (state.userPaused) return ReadyState(ReadyDecision(state.readyPhase, false), NoOpDecision)
        if (!state.hasStarted) {
            val action = if (state.autoPlay) PreFirstFrameResume() else TunnelingCheck()
            return ReadyState(ReadyDecision(ReadyPhase.FIRST_READY, false), action)
        }
        return ReadyState(ReadyDecision(ReadyPhase.STARTED, false), PostFirstFrameResume())
    }

    /** A codec's short name from a MIME type or codecs string ("video/hevc" → "HEVC", "audio/eac3" → "E-AC3"), else null. */
    fun codecLabel(mime: String?): String? {
        val m = mime?.lowercase(Locale.ROOT)?.takeIf { it.isNotBlank() } ?: return null
        return when {
            "dolby-vision" in m || m.startsWith("dvhe") || m.startsWith("dvh1") -> "DV"
            "hevc" in m || m.startsWith("hev1") || m.startsWith("hvc1") -> "HEVC"
            "avc" in m || m.startsWith("avc1") -> "H.264"
            "av01" in m || "av1" in m -> "AV1"
            "vp9" in m || m.startsWith("vp09") -> "VP9"
            "wvc1" in m || "vc1" in m -> "VC-1"
            "eac3-joc" in m -> "Atmos"
            "eac3" in m || m.startsWith("ec-3") -> "E-AC3"
            "ac3" in m || m.startsWith("ac-3") -> "AC3"
            "true-hd" in m || "truehd" in m -> "TrueHD"
            "dts" in m -> "DTS"
            "mp4a" in m || "aac" in m -> "AAC"
            "opus" in m -> "Opus"
            "vorbis" in m -> "Vorbis"
            "flac" in m -> "FLAC"
            "mpeg" in m -> "MP3"
            "x-subrip" in m -> "SRT"
            "x-ssa" in m -> "ASS"
            "vtt" in m -> "WebVTT"
            "pgs" in m -> "PGS"
            else -> m.substringAfter('/').uppercase(Locale.ROOT)
        }
    }

    /** One line of the player's trace. */
    fun trace(viewModel: PlayerViewModel2, step: String, detail: String) = DeviceKeepAlive.log(viewModel, step, detail)
}

object ErrorMapper {
    /** The error as the screen and the diagnostics name it: an HTTP status when the server answered with one, else its code name. */
    fun describeError(error: PlaybackException, context: Context): String {
        val status = findInvalidResponse(error)?.responseCode
        val reason = error.cause?.message ?: error.message
        return if (status != null) "HTTP $status (${error.errorCodeName})" else listOfNotNull(error.errorCodeName, reason).joinToString(": ")
    }

    /** The server's refusal anywhere in the cause chain. */
    fun findInvalidResponse(error: Throwable?): HttpDataSource.InvalidResponseCodeException? {
        var cause = error
        while (cause != null && cause !is HttpDataSource.InvalidResponseCodeException) cause = cause.cause
        return cause as? HttpDataSource.InvalidResponseCodeException
    }

    /** Network and timeout failures may pass on another try; a server's 4xx refusal does not. */
    fun isRetryableError(error: PlaybackException): Boolean {
        val status = findInvalidResponse(error)?.responseCode
        if (status != null) return status >= 500
        return error.errorCode == PlaybackException.ERROR_CODE_TIMEOUT ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
    }

    /** The player goes, the stream's state stays for the rebuild. */
    fun releasePlayer(viewModel: PlayerViewModel2) = viewModel.releasePlayerState(flushPlaybackState = false)

    /** The state says what the player does now (playing, buffering, ended, position). */
    fun syncPlaybackState(viewModel: PlayerViewModel2) {
        viewModel.exoPlayer?.let { viewModel.publishState(it) }
    }

    /** A stream that never started is tried again, then the next source plays; true when one was tried. */
    fun tryAlternativeSource(viewModel: PlayerViewModel2, error: PlaybackException, message: String): Boolean {
        if (viewModel.hasStartedPlayback()) return false
        DeviceKeepAlive.log(viewModel, "alternative_source", "code=${error.errorCode} error=$message")
        return viewModel.retryStartupOrNextSource(error)
    }

    /** A new attempt starts without the last one's error. */
    fun resetErrorState(viewModel: PlayerViewModel2) =
        viewModel.playerStateFlow.update { it.copy(error = null, errorMessage = null, errorRetrying = true) }

    /** A connection that failed (no answer at all) shows the network message; true when it was one. */
    fun handleNetworkError(viewModel: PlayerViewModel2, error: PlaybackException?, streamKey: String): Boolean {
        val code = error?.errorCode ?: return false
        if (code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED && code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) return false
        viewModel.playerStateFlow.update { it.copy(error = streamKey, errorRetrying = false, isLoading = false, isRecovering = false) }
        return true
    }

    fun toUserMessage(error: PlaybackException?, context: Context): String =
        error?.let { describeError(it, context) } ?: "Playback failed"
}

object AnalyticsFields {
    fun fieldsOf(vararg fields: Pair<String, String>): Map<String, String> = linkedMapOf(*fields)

    fun trackTypeName(type: Int): String = when (type) {
        C.TRACK_TYPE_AUDIO -> "audio"
        C.TRACK_TYPE_VIDEO -> "video"
        C.TRACK_TYPE_TEXT -> "text"
        else -> "other"
    }

    /** "video hevc 3840x2160 12000kbps support=YES". */
    fun describeFormat(format: Format, typeName: String, support: String?, extra: String?): String =
        formatFields(typeName, format).values.joinToString(" ") + (support?.let { " support=$it" } ?: "") + (extra?.let { " $it" } ?: "")

    fun formatFields(typeName: String, format: Format): Map<String, String> = buildMap {
        put("type", typeName)
        format.sampleMimeType?.let { put("mime", it) }
        format.codecs?.let { put("codecs", it) }
        if (format.width > 0 && format.height > 0) put("size", "${format.width}x${format.height}")
        if (format.bitrate > 0) put("bitrate", "${format.bitrate / 1000}kbps")
        if (format.frameRate > 0f) put("fps", format.frameRate.toString())
        if (format.channelCount > 0) put("channels", format.channelCount.toString())
        format.language?.let { put("lang", it) }
    }
}

/** The player's own record of one stream: first frame, readies, rebuffers, the last snapshot and the video format. */
class PlaybackAnalytics(private val viewModel: PlayerViewModel2) {
    var createdAtMs: Long = SystemClock.elapsedRealtime()
    var readyCount = 0
    var timeToFirstFrameMs: Long? = null
    var videoFormatSummary: String? = null
    var lastSnapshot: Map<String, String> = emptyMap()

    /** The player's position, buffer and state now. */
    fun captureSnapshot(player: Player, force: Boolean, reason: Int, atMs: Long) {
        lastSnapshot = AnalyticsFields.fieldsOf(
            "state" to player.playbackState.toString(),
            "positionMs" to player.currentPosition.coerceAtLeast(0L).toString(),
            "bufferedMs" to player.totalBufferedDuration.toString(),
            "playWhenReady" to player.playWhenReady.toString(),
        )
    }

    fun logEvent(name: String, detail: String?, fields: Map<String, String>) =
        DeviceKeepAlive.log(viewModel, "ANALYTICS", name + (detail?.let { " $it" } ?: "") + " " + fields.entries.joinToString(" ") { "${it.key}=${it.value}" })

    fun onRebufferEnd(player: Player, totalRebufferMs: Long, rebufferMs: Long) =
        logEvent("rebuffer_end", null, AnalyticsFields.fieldsOf("durationMs" to rebufferMs.toString(), "totalMs" to totalRebufferMs.toString(),
            "positionMs" to player.currentPosition.coerceAtLeast(0L).toString()))

    fun reset() {
        createdAtMs = SystemClock.elapsedRealtime(); readyCount = 0; timeToFirstFrameMs = null; videoFormatSummary = null
    }
}

// The buffer engine the stream played on (the parallel connections switch).
val LastPlaybackDiagnostics.bufferEngine: Boolean get() = bufferEngineEnabled

object CastEntry {
    fun hostOf(url: String?): String = extractHost(url) ?: "unknown"

    /** The stream's diagnostics as it plays: where from, its video, the first frame, the rebuffers; a played stream's result is "Played". */
    fun collectDiagnostics(viewModel: PlayerViewModel2, player: ExoPlayer, previous: LastPlaybackDiagnostics, settings: PlayerSettings): LastPlaybackDiagnostics {
        val video = player.videoFormat
        return previous.copy(
            timestampMs = System.currentTimeMillis(),
            host = hostOf(viewModel.resolvedUrl),
            streamUrl = viewModel.resolvedUrl,
            videoBitrate = video?.bitrate ?: previous.videoBitrate,
            durationMs = player.duration.takeIf { it > 0L } ?: previous.durationMs,
            bufferEngineEnabled = settings.useParallelConnections,
            parallelNetworkEnabled = settings.useParallelConnections,
            firstFrameMs = viewModel.playbackAnalytics.timeToFirstFrameMs ?: previous.firstFrameMs,
            videoResolution = video?.let { "${it.width}x${it.height}" } ?: previous.videoResolution,
            videoCodec = PlayerLogic.codecLabel(video?.sampleMimeType) ?: previous.videoCodec,
            rebufferCount = viewModel.bufferingCount,
            rebufferTotalMs = viewModel.startTimeMs,
            result = "Played",
        )
    }
}

/** The stored parallel connections switch (PlayerViewModel2 sets it from each settings snapshot): seeks then settle before buffering shows. */
object NetworkSettings {
    @Volatile var isEnabled = false
}

object SubtitleSelector {
    /** The add-on subtitle whose text track the player lists under [trackId]; false while the player lists none. */
    fun selectAddonTrack(viewModel: PlayerViewModel2, trackId: String): Boolean = viewModel.selectTextTrackById(trackId)

    fun selectInternalTrack(viewModel: PlayerViewModel2, index: Int) = viewModel.onEvent(SelectSubtitleTrackAction(index))
}

object SubtitlePolicy {
    /** A remembered subtitle is still being put back (its add-on track or language pending). */
    fun isRestoring(viewModel: PlayerViewModel2): Boolean = viewModel.pendingAddonTrackId != null || viewModel.pendingAddonLang != null
}

object SourceFallback {
    /** The stream's own subtitle track as the player remembers it. */
    @Suppress("UNUSED_PARAMETER")
    fun internalSelection(viewModel: PlayerViewModel2, state: PlayerUiState, language: String?, label: String, id: String?, isForced: Boolean, track: TrackInfo): TrackInfo =
        track.copy(language = language, name = label, trackId = id, isForced = isForced)

    /** The remote source's next link, when retries are allowed; true when one plays. */
    fun tryFallbackSource(viewModel: PlayerViewModel2, message: String, retryAllowed: Boolean): Boolean {
        if (!retryAllowed) return false
        val next = viewModel.fallbackUrls.firstOrNull() ?: return false
        viewModel.fallbackUrls = viewModel.fallbackUrls.drop(1)
        DeviceKeepAlive.log(viewModel, "fallback_source", "error=$message next=${extractHost(next)}")
        viewModel.loadStream(next, !viewModel.userPaused)
        return true
    }
}

// The language's name in the device's language, for an audio track's label.
fun keyscroll.LanguageNames.displayName(code: String): String = Locale.forLanguageTag(code).displayLanguage.ifBlank { code }

// The listener's launched steps (compiled-form suspend lambdas), each one the job it names.

/** 1: a remote source's retry resumes where it failed; 2: the player is rebuilt for the ASS subtitle mode asked for. */
@Suppress("UNUSED_PARAMETER")
fun ResetStateLambda(viewModel: PlayerViewModel2, continuation: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        1 -> viewModel.rebuildPlayer(viewModel.resumePositionMs)
        else -> viewModel.rebuildPlayer(viewModel.playerStateFlow.value.pendingSeekMs ?: 0L)
    }
}

/** The forced-PCM rebuild after an AudioTrack init failure, at [positionMs] and in the pause state it had (resetState). */
@Suppress("UNUSED_PARAMETER")
fun ResetStateLambda2(viewModel: PlayerViewModel2, positionMs: Long, wasPaused: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    resetState(viewModel, positionMs, !wasPaused)
}

/** The stream's diagnostics (0: played to the end, 1: failed) go to the log, where the player's report reads them. */
@Suppress("UNUSED_PARAMETER")
fun SettingsActionLambda(viewModel: PlayerViewModel2, diagnostics: LastPlaybackDiagnostics, continuation: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    Log.i("PlayerViewModel", (if (kind == 0) "DIAGNOSTICS_PLAYED: " else "DIAGNOSTICS_FAILED: ") + diagnostics)
}

/** 3: a seek settles for a moment before buffering shows again. */
@Suppress("UNUSED_PARAMETER")
fun AutoPlayTask(viewModel: PlayerViewModel2, continuation: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    delay(SEEK_SETTLE_MS)
    viewModel.isSettlingAfterSeek = false
}
const val SEEK_SETTLE_MS = 1_500L

/** The format probe (MimeTypeProbeAction) after a parsing error; a paused stream reloads paused. */
@Suppress("UNUSED_PARAMETER")
fun StreamFormatProbe(viewModel: PlayerViewModel2, oldMime: String, positionMs: Long, wasPaused: Boolean, message: String, retryAllowed: Boolean,
                      error: PlaybackException, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    MimeTypeProbeAction(viewModel, oldMime, positionMs, !wasPaused, message, retryAllowed, error)()
}

// The probe's reload names: the teardown keeping the stream's state, and the reload playing when [autoPlay].
fun PlayerTeardown.releasePlayerState(owner: PlayerViewModel2, resetLaunchEffect: Boolean) = owner.releasePlayerState(resetLaunchEffect)
@Suppress("UNUSED_PARAMETER")
fun PlayerHelpers.loadStream(vm: PlayerViewModel2, url: String, headers: Map<String, String>, subtitleUrl: String?, forceRefresh: Boolean, autoPlay: Boolean) =
    loadStream(vm, url, headers, subtitleUrl, forceRefresh, playWhenReady = autoPlay)

// A track's name and id as the listener reads them.
val TrackInfo.label: String get() = name
val TrackInfo.id: String? get() = trackId

// The audio track the listener labels: index and name first as the call names them.
fun TrackInfo(label: String, index: Int, language: String?, id: String?, codec: String?, channelCount: Int? = null, isForced: Boolean = false,
              isSelected: Boolean, sampleRate: Int? = null) =
    TrackInfo(index, label, language, id, codec, channelCount, isForced, isSelected, sampleRate)

/** What the listener asks of the recovery: load timeout, buffering watch, rebuilds, reconnects and retries. */
object PlaybackRecoverySteps {
    const val LOAD_TIMEOUT_MS = 20_000L
    const val MAX_RECOVERY_ATTEMPTS = 2
}

fun PlaybackRecovery.cancelLoadTimeout(viewModel: PlayerViewModel2) {
    viewModel.timeoutJob?.cancel()
    viewModel.timeoutJob = null
}

/** A stream whose first frame does not come within the load timeout shows its loading as stalled. */
fun PlaybackRecovery.startStallMonitor(viewModel: PlayerViewModel2) {
    // An audio-only stream renders no frame.
    if (viewModel.firstFrameRendered || (viewModel.tracksReported && !viewModel.hasVideoTrack) || viewModel.timeoutJob?.isActive == true) return
    viewModel.timeoutJob = viewModel.scope.launch {
        delay(PlaybackRecoverySteps.LOAD_TIMEOUT_MS)
        if (!viewModel.firstFrameRendered) viewModel.playerStateFlow.update { it.copy(loadingStalled = true) }
    }
}

fun PlaybackRecovery.startBufferingWatchdog(viewModel: PlayerViewModel2) = viewModel.startBufferingWatch()

fun PlaybackRecovery.stopBufferingWatchdog(viewModel: PlayerViewModel2) {
    viewModel.seekJob?.cancel()
    viewModel.seekJob = null
}

/** A READY ends a recovery: its tries start over, and a remote retry resumes where it failed. */
fun PlaybackRecovery.onPlayerReady(viewModel: PlayerViewModel2, player: Player) {
    viewModel.playerStateFlow.update { if (it.isRecovering || it.errorRetrying || it.recoveryAttempts > 0) it.copy(isRecovering = false, errorRetrying = false, recoveryAttempts = 0) else it }
    if (viewModel.awaitingResume) {
        viewModel.awaitingResume = false
        if (viewModel.resumePositionMs > 0L && player.currentPosition < viewModel.resumePositionMs) player.seekTo(viewModel.resumePositionMs)
    }
}

/** The stream again on a new player at [positionMs] (from its start when [fromStart]). */
@Suppress("UNUSED_PARAMETER")
fun PlaybackRecovery.rebuildPlayer(viewModel: PlayerViewModel2, positionMs: Long, fromStart: Boolean) =
    viewModel.rebuildPlayer(if (fromStart) 0L else positionMs)

/**
 * A live stream reconnects (reconnectLiveStream). One that never played and is not known live (its length merely not
 * known yet) is a source failing to start: its startup retry, then the next source.
 */
fun PlaybackRecovery.reconnectLive(viewModel: PlayerViewModel2, reason: String) {
    if (!viewModel.hasStartedPlayback() && !viewModel.isLive() && !viewModel.isLiveStream &&
        viewModel.retryStartupOrNextSource(PlaybackException(reason, null, PlaybackException.ERROR_CODE_UNSPECIFIED))) return
    viewModel.reconnectLiveStream(reason)
}

/** The audio falls back (decoder fallback, then PCM): the player is rebuilt with it at [positionMs]. */
fun PlaybackRecovery.retryWithAudioFallback(viewModel: PlayerViewModel2, positionMs: Long) {
    viewModel.playerStateFlow.update { it.copy(audioFallbackActive = true) }
    viewModel.rebuildPlayer(positionMs)
}

/** The same stream once more (at most twice in a row), from where it was; false when the tries are used up. */
fun PlaybackRecovery.tryRecover(viewModel: PlayerViewModel2, streamKey: String, isLive: Boolean): Boolean {
    val attempts = viewModel.playerStateFlow.value.recoveryAttempts
    if (attempts >= PlaybackRecoverySteps.MAX_RECOVERY_ATTEMPTS) return false
    viewModel.playerStateFlow.update { it.copy(isRecovering = true, recoveryAttempts = attempts + 1) }
    DeviceKeepAlive.log(viewModel, "recover", "attempt=${attempts + 1} error=$streamKey live=$isLive")
    viewModel.rebuildPlayer(if (isLive) 0L else viewModel.playerStateFlow.value.positionMs)
    return true
}

// The listener's playback steps, over what PlayerViewModel2 already runs.
internal fun PlaybackHelper.logEvent(viewModel: PlayerViewModel2, event: String, detail: String) = DeviceKeepAlive.log(viewModel, event, detail)

/** A user's pause lets the screen sleep after a while; playing again keeps it on. */
internal fun PlaybackHelper.schedulePauseTimer(viewModel: PlayerViewModel2) {
    viewModel.idleJob?.cancel()
    viewModel.idleJob = viewModel.scope.launch {
        delay(PAUSE_SCREEN_TIMEOUT_MS)
        viewModel.playerView?.keepScreenOn = false
    }
}
const val PAUSE_SCREEN_TIMEOUT_MS = 5 * 60_000L

internal fun PlaybackHelper.cancelPauseTimer(viewModel: PlayerViewModel2) {
    viewModel.idleJob?.cancel()
    viewModel.idleJob = null
}

/** The state catches up at once; PlaybackPoller, which play() runs for the whole stream, follows the position from there. */
internal fun PlaybackHelper.startProgressUpdates(viewModel: PlayerViewModel2) = ErrorMapper.syncPlaybackState(viewModel)

// The poller ends with the stream's session (play, stopStreaming), so there is no loop of its own to stop.
@Suppress("UNUSED_PARAMETER")
internal fun PlaybackHelper.stopProgressUpdates(viewModel: PlayerViewModel2) = Unit

internal fun PlaybackHelper.startPositionSaver(viewModel: PlayerViewModel2) = viewModel.startPeriodicSave()

internal fun PlaybackHelper.savePosition(viewModel: PlayerViewModel2) = viewModel.saveProgress()

/** The time watched grows each second of play (the position state's watchedDurationMs). */
internal fun PlaybackHelper.startWatchTimer(viewModel: PlayerViewModel2) {
    if (viewModel.chapterJob?.isActive == true) return
    viewModel.chapterJob = viewModel.scope.launch {
        while (true) {
            delay(1_000L)
            viewModel.positionFlow.update { PlayerPositionState(it.currentPosition, it.duration, it.bufferedPosition, it.live, it.watchedDurationMs + 1_000L) }
        }
    }
}

internal fun PlaybackHelper.stopWatchTimer(viewModel: PlayerViewModel2) {
    viewModel.chapterJob?.cancel()
    viewModel.chapterJob = null
}

internal fun PlaybackHelper.onPlaybackResumed(viewModel: PlayerViewModel2) = viewModel.scrobble(ScrobbleAction.START)
internal fun PlaybackHelper.scrobblePause(viewModel: PlayerViewModel2) = viewModel.scrobble(ScrobbleAction.PAUSE)
internal fun PlaybackHelper.scrobbleStop(viewModel: PlayerViewModel2) = viewModel.scrobble(ScrobbleAction.STOP)
internal fun PlaybackHelper.onBufferingStall(viewModel: PlayerViewModel2) = viewModel.startBufferingWatch()

/** The screen stays on while the stream plays or is about to; paused or ended it may sleep. */
internal fun PlaybackHelper.updateKeepScreenOn(viewModel: PlayerViewModel2) {
    val player = viewModel.exoPlayer ?: return
    val on = player.isPlaying || (player.playWhenReady && player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE)
    viewModel.playerView?.keepScreenOn = on
}

/** The end: the place is saved, and the next episode plays when the settings' autoplay asks and it has aired. */
internal fun PlaybackHelper.onPlaybackEnded(viewModel: PlayerViewModel2) {
    viewModel.saveProgress()
    if (viewModel.currentSettings.streamAutoPlayNextEpisodeEnabled && viewModel.playerStateFlow.value.nextEpisode?.hasAired == true) {
        viewModel.scope.launch { viewModel.playNextEpisode() }
    }
}

/** A failure that no recovery took: the place is kept and the trackers hear of the stop. */
internal fun PlaybackHelper.onPlaybackFailed(viewModel: PlayerViewModel2) {
    viewModel.saveProgress()
    viewModel.scrobble(ScrobbleAction.STOP)
    stopWatchTimer(viewModel)
}

/** The audio track chosen (the preferred one) plays, if the player plays another. */
internal fun PlaybackHelper.applyAudioTracks(viewModel: PlayerViewModel2, audioTracks: List<TrackInfo>, selectedIndex: Int) {
    val track = audioTracks.getOrNull(selectedIndex) ?: return
    if (!track.isSelected) viewModel.onEvent(SelectAudioTrackEvent(selectedIndex))
}

/** A stream that plays is past its startup: its retries start over. */
fun ReloadHelper.onPlaying(viewModel: PlayerViewModel2) {
    viewModel.startupRetryCount = 0
}

// The loading stages as the player's trace names them.
fun AnalyticsTracker.markLoadingStage(viewModel: PlayerViewModel2, stage: String, message: String?, reason: String? = null) =
    DeviceKeepAlive.log(viewModel, "LOADING", "stage=$stage message=$message" + (reason?.let { " reason=$it" } ?: ""))

fun AnalyticsTracker.completeLoadingStage(viewModel: PlayerViewModel2, stage: String) =
    DeviceKeepAlive.log(viewModel, "LOADING", "complete=$stage afterMs=${(SystemClock.elapsedRealtime() - viewModel.playbackAnalytics.createdAtMs).coerceAtLeast(0L)}")

// The subtitle tracks the listener's choices read, and Dolby Vision by its codec names.
fun PlayerHelper.refreshTrackSelection(viewModel: PlayerViewModel2) = viewModel.applySubtitlePreferences()

fun PlayerHelper.describeSelection(selection: IndexMapper): String = when (selection) {
    is InternalTrack -> "internal(lang=${selection.track.language}, label=${selection.track.name}, id=${selection.track.trackId})"
    is IndexMapper.Addon -> "addon(lang=${selection.lang}, addon=${selection.addonName}, id=${selection.id})"
    else -> selection.toString()
}

val PlayerHelper.dvCodecRegex: Regex get() = DV_CODEC_REGEX
private val DV_CODEC_REGEX = Regex("(?<![a-z0-9])(dvhe|dvh1|dvav|dva1|dav1)(?![a-z0-9])")
