package app.player

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.SubtitleStyleSettings
import kotlinx.coroutines.flow.update

// What PlaybackPoller, PlaybackHelper and SubtitleUtils call that no first-commit file holds.

/** The MPV engine's session as the poller reads it; this build plays on ExoPlayer alone, so none is opened. */
interface MpvSession {
    fun positionMs(): Long
    fun durationMs(): Long
    fun isPlaying(): Boolean
    fun isBuffering(): Boolean
    fun isSeeking(): Boolean
    fun cachedSeconds(): Double
    fun isLive(): Boolean
    fun seekTo(positionMs: Long)
}

/** Whether the stream plays on MPV, and the checks the MPV engine needs that ExoPlayer's listener makes. */
object LiveStreamChecks {
    fun useLiveStreamApi(viewModel: PlayerViewModel2): Boolean = viewModel.resumeHelper != null

    // MPV has no listener: its buffering and end reach the state here, as ExoPlayer's events do (publish).
    fun syncMpvProgress(viewModel: PlayerViewModel2, session: MpvSession, pos: Long, dur: Long) {
        viewModel.playerStateFlow.update {
            it.copy(isBuffering = session.isBuffering(), isEnded = dur > 0L && pos >= dur && !session.isPlaying())
        }
    }

    // A saved percentage resumes once MPV knows the length, as resumeOnceLengthKnown does for ExoPlayer.
    fun runMpvChecks(viewModel: PlayerViewModel2) {
        val session = viewModel.resumeHelper ?: return
        val progress = viewModel.watchProgress ?: return
        val duration = session.durationMs().takeIf { it > 0L } ?: return
        viewModel.watchProgress = null
        val position = progress.resolveResumePosition(duration)
        if (position > 0L) session.seekTo(position)
    }

    fun isLiveStream(viewModel: PlayerViewModel2): Boolean = viewModel.isLive() || viewModel.positionFlow.value.live
}

/** The player's trace as the poller writes it: the startup line, and each rebuffer once playback started. */
class PlaybackTrace(private val viewModel: PlayerViewModel2) {
    private var wasBuffering = false

    fun log(line: String) = DeviceKeepAlive.log(viewModel, "POLLER", line)

    fun trackPlayer(player: Player, started: Boolean, bufferingCount: Int, startTimeMs: Long) {
        val buffering = player.playbackState == Player.STATE_BUFFERING
        if (started && buffering && !wasBuffering) log("REBUFFER: count=${bufferingCount + 1} sinceStartMs=${(System.currentTimeMillis() - startTimeMs).coerceAtLeast(0L)}")
        wasBuffering = buffering
    }
}

object AnalyticsTracker {
    fun trackEvent(viewModel: PlayerViewModel2, event: String) = DeviceKeepAlive.log(viewModel, "EVENT", event)
}

object AnalyticsEventFactory {
    fun log(viewModel: PlayerViewModel2, line: String) = DeviceKeepAlive.log(viewModel, "PLAYBACK", line)
}

fun HostFormatter.logStep(viewModel: PlayerViewModel2, step: String, detail: String) = DeviceKeepAlive.log(viewModel, step, detail)

/** A new stream starts its startup retries over. */
object PlaybackRecovery {
    fun reset(viewModel: PlayerViewModel2) { viewModel.startupRetryCount = 0 }
}

// The relaunch of a live stream: the player reports it not live until it plays again, and it counts as live meanwhile.
fun IndexMapper.Companion.updateRelaunching(isCurrentlyLive: Boolean, isRelaunching: Boolean): Boolean = !isCurrentlyLive && isRelaunching
fun IndexMapper.Companion.resolveIsLive(streamInfo: String?, isCurrentlyLive: Boolean, isRelaunching: Boolean): Boolean =
    isCurrentlyLive || isRelaunching || streamInfo == "live"

// The least window a live stream shows: how long it has played since it was first seen playing (0 when not live).
fun PlayerViewModel2.ErrorTracker.minDvrOverride(nowMs: Long, isLive: Boolean, isPlaying: Boolean): Long {
    if (!isLive) { liveSinceMs = 0L; return 0L }
    if (liveSinceMs == 0L && isPlaying) liveSinceMs = nowMs
    return if (liveSinceMs == 0L) 0L else nowMs - liveSinceMs
}

// The cue drawing's names: the mojibake repair (CueUtils), the MIME type by address, and the SDH cleanup switch.
object MojibakeRepair {
    fun fixCue(cue: Cue): Cue = cue.fixCue()
}
fun SubtitleFormats.mimeTypeForUrl(url: String): String? = mimeTypeOf(url)
// Cues with neither text nor bitmap draw nothing.
fun SubtitleFormats.adjustCues(cues: List<Cue>): List<Cue> = cues.filter { !it.text.isNullOrBlank() || it.bitmap != null }
// The last drawn cues' digest: the teardown's setDurationOverride(null) clears it, so the next look redraws.
var PlayerViewModel2.durationOverride: Long?
    get() = overrideDurationMs
    set(value) { overrideDurationMs = value }
val PlayerViewModel2._decoderState: PlayerSettings get() = currentSettings
val PlayerSettings.subtitleSettings: SubtitleStyleSettings get() = subtitleStyle
val SubtitleStyleSettings.cleanupEnabled: Boolean get() = stripSdh

// The state's names the poller reads: the loading line blocks the next-episode card, the loading bar is the pre-loading toast.
val PlayerUiState.introLabel: String? get() = loadingMessage
val PlayerUiState.preLoadingToast: Float? get() = loadingProgress
val PlayerUiState.selectedSubIndex: Int? get() = selectedSubtitleIndex.takeIf { it >= 0 }
val PlayerUiState.directUrl: String? get() = resolvedUrl
fun PlayerUiState.copy(isPlaying: Boolean, isReady: Boolean, showNextEpisode: Boolean, controlsFree: Boolean, preLoadingToast: Float?) =
    copy(isPlaying = isPlaying, isReady = isReady, showNextEpisode = showNextEpisode, controlsFree = controlsFree, loadingProgress = preLoadingToast)
// The source playing by name, as preparePlayback's line writes it.
val PlayerUiState.streamName: String? get() = playerLabel

// The playback request as PlaybackHelper.preparePlayback takes it (under its R8 name): the address trimmed, headers without a blank name.
fun io.sentry.hints.j_2.w(url: String, headers: Map<String, String>) = NormalizedPlaybackRequest(url.trim(), headers.filterKeys { it.isNotBlank() })
