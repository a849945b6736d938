package app.player

import androidx.media3.exoplayer.ExoPlayer
import com.teltavan.tv.data.local.CacheMode
import com.teltavan.tv.data.local.FrameRateMatchingMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.SubtitleStyleSettings

// The stored settings under the names PlayerStateCollector reads them by.
// The loading status the collector hides while this is off is the settings' "show loading status" row.
val PlayerSettings.sleepTimerEnabled get() = showPlayerLoadingStatus
val PlayerSettings.briefStatusEnabled get() = pauseOverlayEnabled
val PlayerSettings.debugOverlayEnabled get() = enableBufferLogs
val PlayerSettings.autoPlayCountdownEnabled get() = streamAutoPlayNextEpisodeEnabled
val PlayerSettings.autoPlayMode get() = streamAutoPlayMode
// The "still watching?" prompt as an episode ends (StillWatchingPromptAction).
val PlayerSettings.autoPlayPromptEnabled get() = stillWatchingEnabled
val PlayerSettings.autoSafeMode get() = decoderMode
// The add-ons' subtitles of the video are always looked up (refreshSubtitles): no row turns them off.
val PlayerSettings.externalSubtitlesEnabled get() = true
// This version stores the subtitle languages with the style (SettingsEmitter).
val PlayerSettings.subtitlePreferences get() = subtitleStyle
val SubtitleStyleSettings.language get() = preferredLanguage
val SubtitleStyleSettings.secondaryLanguage get() = secondaryPreferredLanguage
val SubtitleStyleSettings.forced get() = useForcedSubtitles
val SubtitleStyleSettings.filterByLanguage get() = showOnlyPreferredLanguages
// The size is stored as a percentage.
val SubtitleStyleSettings.fontScale get() = size / 100f

// No row or key of this version stores these: the player's own defaults stand.
val PlayerSettings.frameRateMatchingMode get() = FrameRateMatchingMode.OFF
val PlayerSettings.autoResumeEnabled get() = true
val PlayerSettings.preferredQuality: String? get() = null
val PlayerSettings.autoSafeThreshold get() = 0
val PlayerSettings.autoSafeRetryCount get() = 0
val PlayerSettings.skipOutroEnabled get() = false
val PlayerSettings.applySubtitleMode get() = false
val PlayerSettings.subtitleDelayMs get() = 0L
val PlayerSettings.episodeSidebarEnabled get() = false
val PlayerSettings.showCastInSidebar get() = false

// Ready to play: the stream has started.
val PlayerUiState.playbackReady: Boolean get() = hasStarted
// The sidebar's episodes are the episodes rail's (loadEpisodesForCurrentSeries).
val PlayerUiState.sidebarEpisodes get() = episodes

/** The collector's copy: the stored style comes in as the overlay holds it, with this visit's own delay. */
fun PlayerUiState.copy(
    sleepTimerEnabled: Boolean, showBriefStatus: Boolean, loadingOverlayEnabled: Boolean, loadingVisible: Boolean, isNextEpisodeAvailable: Boolean,
    osdClockEnabled: Boolean, debugOverlayEnabled: Boolean, audioAmplificationDb: Int, persistAudioAmplification: Boolean, centerMixLevelDb: Int,
    subtitleStyle: SubtitleStyleSettings, playbackEngine: PlaybackEngine, frameRateMatchingMode: FrameRateMatchingMode, isTunnelingEnabled: Boolean,
) = copy(
    sleepTimerEnabled = sleepTimerEnabled, showBriefStatus = showBriefStatus, loadingOverlayEnabled = loadingOverlayEnabled, loadingVisible = loadingVisible,
    isNextEpisodeAvailable = isNextEpisodeAvailable, osdClockEnabled = osdClockEnabled, debugOverlayEnabled = debugOverlayEnabled,
    audioAmplificationDb = audioAmplificationDb, persistAudioAmplification = persistAudioAmplification, centerMixLevelDb = centerMixLevelDb,
    subtitleStyle = subtitleStyle.toOverlayStyle(this.subtitleStyle.subtitleDelayMs), subtitleSettings = subtitleStyle, playbackEngine = playbackEngine,
    frameRateMatchingMode = frameRateMatchingMode, isTunnelingEnabled = isTunnelingEnabled,
)

// The cache is chosen as a stream's data source is built (DataSourceFactories); a player already playing keeps its own.
@Suppress("UNUSED_PARAMETER")
fun ExoPlayer.setCacheMode(mode: CacheMode) = Unit

/** The audio languages the player's own track choice prefers, in order. */
fun ExoPlayer.setPreferredLanguages(languages: List<String>) {
    trackSelectionParameters = trackSelectionParameters.buildUpon().setPreferredAudioLanguages(*languages.toTypedArray()).build()
}
