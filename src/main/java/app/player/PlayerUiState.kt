package app.player

import com.teltavan.tv.ui.screens.player.SubtitleStyleSettings
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Video

/**
 * What the player shows of its ExoPlayer ([PlayerViewModel.getStatusFlow]): the title, whether it
 * plays, buffers, has ended or failed, and where it is in the stream; the stream's tracks and the
 * choices made among them; the subtitle style; the episode playing; and the overlay's state.
 */
data class PlayerUiState(
    val title: String? = null,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isEnded: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val errorMessage: String? = null,
    // Moving on to another source: what is being tried, and the message once every source failed.
    val isLoading: Boolean = false,
    val loadingMessage: String? = null,
    val error: String? = null,
    val contentType: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    // The stream's tracks in the player's order; an index below is a place in its list, -1 none.
    val audioTracks: List<TrackInfo> = emptyList(),
    val subtitleTracks: List<TrackInfo> = emptyList(),
    // The quality rail's video tracks, best first; auto while no video track is chosen (the player adapts to bandwidth).
    val videoTracks: List<com.teltavan.tv.ui.screens.player.VideoTrackInfo> = emptyList(),
    val isQualityAuto: Boolean = true,
    // Subtitles that come with the add-on's stream rather than inside it.
    val embeddedSubtitles: List<TrackInfo> = emptyList(),
    val selectedAudioIndex: Int = -1,
    val selectedSubtitleIndex: Int = -1,
    // The subtitle look and delay as the overlay's style rail sets them.
    val subtitleStyle: SubtitleStyleSettings = SubtitleStyleSettings(),
    val nextEpisode: NextEpisodeInfo? = null,
    // An EpisodeState (internal to this package) while the next-episode card is up.
    val episodeState: Any? = null,
    // The title's streams from the add-ons, and the one playing (an index into them).
    val sources: List<Stream> = emptyList(),
    val currentSource: Int? = null,
    val episodes: List<Video> = emptyList(),
    // The title's intro, recap and outro from the segment service (loadSkipSegments), in start order.
    val skipSegments: List<com.teltavan.tv.data.skip.SkipSegment> = emptyList(),
    val showControls: Boolean = true,
    val isMoreActionsOpen: Boolean = false,
    val showAudioOverlay: Boolean = false,
    val showSubtitleOverlay: Boolean = false,
    val showSourcesPanel: Boolean = false,
    val showQualityOverlay: Boolean = false,
    val showEpisodesPanel: Boolean = false,
    // The picked episode's sources over the episodes rail (its loader, LoadEpisodeSources, is out): focus moves to its first row.
    val showEpisodeSourceOverlay: Boolean = false,
    // The overlay's title block (EpisodeInfoContent): the show (or the title itself), the episode's name, and the source playing.
    val seriesTitle: String = "",
    val episodeTitle: String? = null,
    val playerLabel: String? = null,
    // Until the stream first plays, the loading overlay shows the title's backdrop and logo (LoadingOverlayLambda).
    val hasStarted: Boolean = false,
    val backdrop: String? = null,
    val logo: String? = null,
    // Pending jobs while which ChangeCountLambda records a position without counting it; nothing sets them yet.
    val progressJob: kotlinx.coroutines.Job? = null,
    val timeoutJob: kotlinx.coroutines.Job? = null,
    // The add-ons' focusable map and the binge groups left out of auto-play, as StateResetAction replaces them.
    val showAddonsFocusable: Map<*, *> = emptyMap<Any?, Any?>(),
    val addonBingeGroupExclusions: Set<*> = emptySet<Any?>(),
    // The media session's title when the title is blank, and its line under the title for a film (MediaSessionHelper).
    val name: String? = null,
    val subtitle: String? = null,
    // The add-on subtitle chosen and a UI flag, as PlayerStateSupplier reads them; nothing sets them yet.
    val selectedSubtitle: com.teltavan.tv.domain.model.Subtitle? = null,
    val uiFlag: Boolean = false,
    // The media session's playback the teardown lets go of; nothing opens one yet.
    val playbackSession: Any? = null,
    // The title's id, the stored auto-play mode, and the prompt asked for as an episode ends (StillWatchingPromptAction).
    val contentId: String? = null,
    val autoPlayMode: com.teltavan.tv.data.local.AutoPlayMode = com.teltavan.tv.data.local.AutoPlayMode.MANUAL,
    val watchPromptType: WatchPrompt? = null,
    // PlayerStateHelpers': the place a restart starts from (setPlaybackPosition), the add-ons' subtitles with the stream's own
    // (refreshSubtitles) and their fetch, the add-ons not heard from yet, and the stored subtitle languages it filters by.
    val currentPosition: Long? = null,
    val externalSubtitles: List<com.teltavan.tv.domain.model.Subtitle> = emptyList(),
    val isFetchingSubtitles: Boolean = false,
    val subtitleStatusMessage: String? = null,
    val unavailableAddons: List<String> = emptyList(),
    val subtitleSettings: com.teltavan.tv.data.local.SubtitleStyleSettings = com.teltavan.tv.data.local.SubtitleStyleSettings(),
    // PlayerStateUpdater2's: TMDB's details over the add-on's (loadDetails), the lock that holds the next-episode card
    // back, the skip window the position is in (updateSkipInterval), and the first load's reveal of the controls.
    val description: String? = null,
    val tmdbTitle: String? = null,
    val tmdbLogo: String? = null,
    val tmdbReleaseDate: String? = null,
    val castMembers: List<com.teltavan.tv.domain.model.MetaCastMember> = emptyList(),
    val isLocked: Boolean = false,
    val activeInterval: app.trakt.SkipInterval? = null,
    val isComplete: Boolean = false,
    // What PlayerStateCollector carries from the stored settings; the frame-rate switch, the minimized player and the sidebar's
    // subtitle search have no setter in this version, so they stay at rest.
    val sleepTimerEnabled: Boolean = true,
    val showBriefStatus: Boolean = true,
    val loadingOverlayEnabled: Boolean = true,
    val loadingVisible: Boolean = false,
    val isNextEpisodeAvailable: Boolean = false,
    val osdClockEnabled: Boolean = true,
    val debugOverlayEnabled: Boolean = false,
    val audioAmplificationDb: Int = 0,
    val persistAudioAmplification: Boolean = false,
    val centerMixLevelDb: Int = 0,
    val playbackEngine: com.teltavan.tv.data.local.PlaybackEngine = com.teltavan.tv.data.local.PlaybackEngine.EXOPLAYER,
    val frameRateMatchingMode: com.teltavan.tv.data.local.FrameRateMatchingMode = com.teltavan.tv.data.local.FrameRateMatchingMode.OFF,
    val isTunnelingEnabled: Boolean = false,
    val frameRateSwitchProgress: Float = 0f,
    val frameRateMessage: String? = null,
    val detectedFrameRate: Float = 0f,
    val isFrameRateSwitching: Boolean = false,
    val isMinimized: Boolean = false,
    val autoPlayCountdownEnabled: Boolean = false,
    val autoPlayPromptEnabled: Boolean = false,
    val subtitles: List<com.teltavan.tv.domain.model.Subtitle> = emptyList(),
    val selectedExternalSubtitle: com.teltavan.tv.domain.model.Subtitle? = null,
    val externalSubtitlesSearchFinished: Boolean = false,
    // The on-screen clock's time (PlayerViewModel2.startOsdClock), each minute while it runs.
    val osdClockMs: Long = 0L,
    // PlaybackPoller: the speed, the first frame awaited, a seek target shown until the player gets there, the MPV
    // engine's ready, next-episode and start-hint flags, the loading bar (0..1), and a torrent's buffering line.
    val playbackSpeed: Float = 1f,
    val awaitingFirstFrame: Boolean = false,
    val pendingSeekMs: Long? = null,
    val isReady: Boolean = false,
    val showNextEpisode: Boolean = false,
    val controlsFree: Boolean = false,
    val loadingProgress: Float? = null,
    val playWhenReady: Boolean = true,
    val hideSpeedStatus: Boolean = false,
    val downloadSpeedBps: Long = 0L,
    val activePeers: Int = 0,
    val totalPeers: Int = 0,
    val loadingStatusText: String? = null,
    // The stream's address as PlaybackHelper.preparePlayback resolved it.
    val resolvedUrl: String? = null,
    // PlayStreamAction's start by info hash: the player shown, its status line, the torrent's hash and file, the add-on
    // streaming it, the seek preview's frames, the pause, the completion being resolved, the chapters, the skip and jump
    // buttons, the seek, the focused control, and a raw release's warning with its suggested name.
    val showPlayer: Boolean = false,
    val statusMessage: String? = null,
    val resolvedInfoHash: String? = null,
    val magnetFileIdx: Int? = null,
    val currentStreamName: String? = null,
    val previewFrames: List<Any> = emptyList(),
    val previewFrameIdx: Int = -1,
    val isPaused: Boolean = false,
    val isResolvingCompletion: Boolean = false,
    val chapters: List<Any> = emptyList(),
    val showSkipIntro: Boolean = false,
    val isSeeking: Boolean = false,
    val focusedControl: String? = null,
    val rawedWarningMessage: String? = null,
    val rawedSuggestedName: String? = null,
    val showJumpUp: Boolean = false,
    // PlayerEventListener: the loading that stalls and when it began, the start hint, a recovery under way and its tries,
    // an error being retried, the audio fallback, and the frame rate (the track's or the probe's) with its snapped value.
    val loadingStalled: Boolean = false,
    val loadingStartedAtMs: Long = 0L,
    val startupHintVisible: Boolean = false,
    val isRecovering: Boolean = false,
    val recoveryAttempts: Int = 0,
    val errorRetrying: Boolean = false,
    val audioFallbackActive: Boolean = false,
    val videoFrameRate: Float = 0f,
    val frameRateSource: FrameRateSource? = null,
    val displayFrameRate: Float = 0f,
    // A quality chosen by address and a second such choice, whose options KeyNavigationHandler moves focus to; this
    // version chooses quality by video track (videoTracks above), so nothing sets them yet.
    val selectedQualityUrl: String? = null,
    val selectedSecondaryUrl: String? = null,
    // The sources sheet's: the add-on whose streams alone it lists (null, all), the title's streams being fetched, each
    // add-on's answer as it came, and why the fetch failed (SourcesSheet).
    val selectedAddonFilter: String? = null,
    val isLoadingStreams: Boolean = false,
    val addonStatuses: List<com.teltavan.tv.domain.model.AddonStreams> = emptyList(),
    val streamsError: String? = null,
) {
    // A channel of a playlist plays live.
    val isLive: Boolean get() = contentType == "live"

    // The language of the subtitle track playing, if any.
    val subtitleInfo: String? get() = subtitleTracks.getOrNull(selectedSubtitleIndex)?.language

    // A resume with no player parks its place as a reload's (ResumePlaybackJob; see the copy below).
    fun copy(pendingResumeMs: Long) = copy(positionMs = pendingResumeMs)
    // The listener's names: the control bar shown, the failure as errorMessage, and when the loading began.
    fun copy(controlsVisible: Boolean, isLoading: Boolean, loadingMessage: String?) = copy(showControls = controlsVisible, isLoading = isLoading, loadingMessage = loadingMessage)
    fun copy(playbackError: String?, isLoading: Boolean, loadingStartTimeMs: Long, recoveryAttempts: Int) =
        copy(errorMessage = playbackError, isLoading = isLoading, loadingStartedAtMs = loadingStartTimeMs, recoveryAttempts = recoveryAttempts)
    // The add-on subtitle playing, the stored loading screen switch, and a loading the screen does not show (its status line off).
    val selectedAddonSubtitle: com.teltavan.tv.domain.model.Subtitle? get() = selectedSubtitle
    val loadingScreenEnabled: Boolean get() = loadingOverlayEnabled
    // What is on screen stays: the control bar with the title (the route's loading overlay draws under it until the
    // stream first plays), or a panel or track overlay the user opened; buffering does not cover them with the loading screen.
    fun isLoadingSuppressed(): Boolean = showControls || showSourcesPanel || showEpisodesPanel || showAudioOverlay || showSubtitleOverlay || showQualityOverlay

    // PlayerStateHelpers writes the failure as playbackError (errorMessage here); a restart passes the loading flag as it stands.
    fun copy(playbackError: String?, isBuffering: Boolean) = copy(errorMessage = playbackError, isBuffering = isBuffering, isLoading = isLoading)
    fun copy(currentPosition: Long?, playbackError: String?, isSubtitleLoading: Boolean) =
        copy(currentPosition = currentPosition, errorMessage = playbackError, isLoading = isSubtitleLoading, isBuffering = isBuffering)

    // ListStateUpdater's (Java) way to put the add-ons' subtitles in.
    fun copy(externalSubtitles: List<com.teltavan.tv.domain.model.Subtitle>) = copy(externalSubtitles = externalSubtitles, isFetchingSubtitles = isFetchingSubtitles)
}

// The stream's place as the stall watchdog and the post-play observer read it (positionFlow).
typealias PlayerPositionState = PlaybackTimelineState

// A reload parks the place to resume at in the state's position (PlayerHelpers.loadStream starts there),
// and a resume clears the failure and, on the player path, shows the loading overlay until it plays again.
fun PlayerUiState.copy(playbackEndedResumeMs: Long) = copy(positionMs = playbackEndedResumeMs)
fun PlayerUiState.copy(playError: String?, playerReady: Boolean) = copy(errorMessage = playError, hasStarted = playerReady)
val PlayerUiState.playerReady: Boolean get() = hasStarted
// The label of the source playing, which a cached link keeps (fetchStreams).
val PlayerUiState.label: String? get() = playerLabel

// PlayerStateUpdater2 names the next episode its current item, the streams listed its pending items, and the
// source being started its loading.
val PlayerUiState.currentItem: NextEpisodeInfo? get() = nextEpisode
val PlayerUiState.pendingItems: List<Stream> get() = sources
fun PlayerUiState.copy(currentItem: NextEpisodeInfo? = nextEpisode, episodeState: Any? = this.episodeState, isLocked: Boolean = this.isLocked) =
    copy(nextEpisode = currentItem, episodeState = episodeState, isLocked = isLocked)
fun PlayerUiState.copy(isAdReplay: Boolean, loadingMessage: String?) = copy(isLoading = isAdReplay, loadingMessage = loadingMessage)

// The state holds its EpisodeState untyped (the type is internal to this package); a countdown moves on as the card does.
internal fun Any.withEpisode(nextEpisode: NextEpisodeInfo): Any = when (this) {
    is EpisodeState -> withEpisode(nextEpisode)
    is AutoPlayCountdown -> copy(nextEpisode = nextEpisode)
    else -> this
}

// PlayStreamAction names the title's episodes its videos, the episode playing its selection, the source's label, the
// episode's numbers and name by its own names, the shown failure showError, the skip window skipSegment and the
// next-episode card's flag showNextEpisodePrompt.
val PlayerUiState.videos: List<Video> get() = episodes
val PlayerUiState.selectedSeason: Int? get() = seasonNumber
val PlayerUiState.selectedEpisode: Int? get() = episodeNumber
val PlayerUiState.selectedTitle: String? get() = episodeTitle
val PlayerUiState.selectedVideoId: String? get() = episodes.find { it.season == seasonNumber && it.episode == episodeNumber }?.id
fun PlayerUiState.copy(
    showPlayer: Boolean = this.showPlayer, isPlaying: Boolean = this.isPlaying, isBuffering: Boolean = this.isBuffering,
    sourceLabel: String? = playerLabel, statusMessage: String? = this.statusMessage, resolvedInfoHash: String? = this.resolvedInfoHash,
    magnetFileIdx: Int? = this.magnetFileIdx, currentStreamName: String? = this.currentStreamName, subtitleTracks: List<TrackInfo> = this.subtitleTracks,
    previewFrames: List<Any> = this.previewFrames, selectedSubtitleIndex: Int = this.selectedSubtitleIndex, previewFrameIdx: Int = this.previewFrameIdx,
    isPaused: Boolean = this.isPaused, currentSeason: Int? = seasonNumber, currentEpisode: Int? = episodeNumber, currentEpisodeName: String? = episodeTitle,
    showError: Boolean = errorMessage != null, isResolvingCompletion: Boolean = this.isResolvingCompletion, error: String? = this.error,
    nextEpisode: NextEpisodeInfo? = this.nextEpisode, chapters: List<Any> = this.chapters, showNextEpisodePrompt: Boolean = showNextEpisode,
    showSkipIntro: Boolean = this.showSkipIntro, skipSegment: app.trakt.SkipInterval? = activeInterval, isSeeking: Boolean = this.isSeeking,
    showControls: Boolean = this.showControls, focusedControl: String? = this.focusedControl,
) = copy(
    showPlayer = showPlayer, isPlaying = isPlaying, isBuffering = isBuffering, playerLabel = sourceLabel, statusMessage = statusMessage,
    resolvedInfoHash = resolvedInfoHash, magnetFileIdx = magnetFileIdx, currentStreamName = currentStreamName, subtitleTracks = subtitleTracks,
    previewFrames = previewFrames, selectedSubtitleIndex = selectedSubtitleIndex, previewFrameIdx = previewFrameIdx, isPaused = isPaused,
    seasonNumber = currentSeason, episodeNumber = currentEpisode, episodeTitle = currentEpisodeName, errorMessage = errorMessage.takeIf { showError },
    isResolvingCompletion = isResolvingCompletion, error = error, nextEpisode = nextEpisode, chapters = chapters, showNextEpisode = showNextEpisodePrompt,
    showSkipIntro = showSkipIntro, activeInterval = skipSegment, isSeeking = isSeeking, showControls = showControls, focusedControl = focusedControl,
)

// The probe's reload parks its place as a resume does (MimeTypeProbeAction; the member copy(pendingResumeMs) above).
fun PlayerUiState.copy(savedResumePosition: Long?) = copy(positionMs = savedResumePosition ?: positionMs)
