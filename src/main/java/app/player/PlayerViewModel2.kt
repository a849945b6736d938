package app.player

import android.content.Context
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.RealBellebexProvider
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.search.AddonStreamProcessor
import app.state.AppState
import app.trakt.AddonRepository
import app.trakt.AdvisoryRepository
import app.trakt.FeatureFlags
import app.trakt.ListRepository
import app.trakt.SkipInterval
import app.trakt.StreamRepository
import app.trakt.SubtitleRepository
import app.trakt.NormalizingAudioRenderer
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.ui.screens.player.loadEpisodesAfterInit
import com.teltavan.tv.ui.screens.player.retryStreamStartup
import com.teltavan.tv.ui.screens.player.switchToSourceAllFailed
import com.teltavan.tv.ui.screens.player.switchToSourceFailedUpdate
import bellebex.BellebexStreamResolver
import bellebex.SemaphoreLockHandler
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.torrent.TorrentService
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.AudioDelayRepository
import com.teltavan.tv.data.local.AutoSafeMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.BingeGroupCache
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalProgressStore
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TrackPreferenceStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.normalizeLanguageCode
import com.teltavan.tv.domain.model.enabledAddons
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import com.teltavan.tv.ui.screens.player.loadSkipSegments
import tracking.ScrobbleAction
import tracking.ScrobbleCoordinator
import tracking.SourceResolver
import tracking.TrackingScrobbleEvent

/**
 * The player behind [PlayerViewModel]: one ExoPlayer for the stream the player route names
 * ("player/{streamUrl}?contentId=..&contentType=..&title=..&headers=.."), its state as
 * [PlayerUiState], and the watch progress saved through [watchProgressRepository] as it plays.
 */
class PlayerViewModel2(
    context: Context,
    val watchProgressRepository: WatchProgressOps,
    val metaRepository: SearchFlows,
    val streamRepository: StreamRepository,
    val addonRepository: AddonRepository,
    val pluginManager: PluginManager,
    val subtitleRepository: SubtitleRepository,
    val parentalGuideRepository: AdvisoryRepository,
    val trackingScrobbleCoordinator: ScrobbleCoordinator,
    val traktEpisodeMappingService: FeatureFlags,
    val skipIntroRepository: ListRepository,
    val playerSettingsDataStore: PlayerSettingsStore,
    val deviceLocalPlayerPreferences: DevicePlayerPreferences,
    val streamLinkCacheDataStore: LocalProgressStore,
    val streamBadgeSettingsDataStore: StreamBadgeSettingsDataStore,
    val bingeGroupCacheDataStore: BingeGroupCache,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val watchedItemsPreferences: WatchedItemsPreferences,
    val trackPreferenceDataStore: TrackPreferenceStore,
    val audioDelayRouteDataStore: AudioDelayRepository,
    val torrentService: TorrentService,
    val torrentSettings: TorrentSettings,
    val tmdbService: TmdbService,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbSettingsDataStore: TmdbSettingsStore,
    val directBellebexResolver: BellebexStreamResolver,
    val directBellebexStreamPreparer: SemaphoreLockHandler,
    val cloudLibraryRepository: CloudProgressRepository,
    val cloudPlaybackProgressStore: RealBellebexProvider,
    val cloudPlaybackSessionStore: AllBellebexProvider,
    val streamBadgePresentation: AddonStreamProcessor,
    val playbackIssueReportRepository: NormalizingAudioRenderer,
    val tvRecommendationManager: AppState,
    private val savedStateHandle: SavedStateHandle,
    val scope: CoroutineScope,
) {
    // The binge group of the source playing, which the next episode's auto-play pick prefers (pickForAutoPlay).
    val sourceLabel: String? get() = playerStateFlow.value.let { it.sources.getOrNull(it.currentSource ?: -1)?.behaviorHints?.bingeGroup }
    val appContext: Context = context.applicationContext

    // Navigation hands the route's arguments over as strings.
    private fun arg(name: String): String? = savedStateHandle.get<Any?>(name)?.toString()?.takeIf { it.isNotBlank() }
    private val streamUrl = arg("streamUrl")
    private var headers = arg("headers")?.lines().orEmpty().mapNotNull { line ->
        line.split(": ", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] }
    }.toMap()
    val contentId = arg("contentId")
    val contentType = arg("contentType")
    // The episode playing; the next-episode action moves them on (playNextEpisode).
    private var videoId = arg("videoId") ?: contentId
    var currentSeason = arg("season")?.toIntOrNull()
    var currentEpisode = arg("episode")?.toIntOrNull()
    var title = arg("title") ?: arg("contentName")
    val contentName = arg("contentName")
    private var episodeTitle = arg("episodeTitle")
    private val startFromBeginning = arg("startFromBeginning").toBoolean()

    @JvmField val playerStateFlow = MutableStateFlow(initialState())
    // Read by the stall watchdog (StallWatchdog) as it polls; getExoPlayer() is the Java callers' name for it.
    @get:JvmName("exoPlayerOrNull")
    var exoPlayer: ExoPlayer? = null
    private var currentUrl: String? = null
    // The add-on's subtitles of the stream playing, beside its own tracks.
    private var sidecarSubtitles: List<com.teltavan.tv.domain.model.Subtitle> = emptyList()
    // The add-ons' own subtitles of the video playing (their subtitles resource), beside the stream's.
    private var addonSubtitles: List<com.teltavan.tv.domain.model.Subtitle> = emptyList()
    private var surface: PlayerView? = null
    // The text renderers follow the style rail's subtitle delay, wrapped as PlaybackRenderersFactory (out) wraps them, and their
    // cues pass its SDH filter (the stored "strip SDH" switch); they are shown later by the audio delay too (audioDelayUs).
    private val renderers = object : DefaultRenderersFactory(appContext) {
        override fun buildTextRenderers(context: Context, output: TextOutput, outputLooper: Looper, extensionRendererMode: Int, out: ArrayList<Renderer>) {
            val startIndex = out.size
            super.buildTextRenderers(context, SubtitleFilterOutput(output) { settings.subtitleStyle.stripSdh }, outputLooper, extensionRendererMode, out)
            for (i in startIndex until out.size) out[i] = DelayedRenderer(out[i], { playerStateFlow.value.subtitleStyle.subtitleDelayMs * 1_000L }, { audioDelayUs })
        }
    }

    // The largest duration seen so far, for readers that get none from the current update.
    var lastUpdateMs = 0L

    // Skip windows of the current episode: the segment service's (loadSkipSegments), in seconds as the thresholds read them.
    val skipIntervals: List<SkipInterval>
        get() = playerStateFlow.value.skipSegments.map { SkipInterval(it.type.name.lowercase(), it.startMs / 1000.0, it.endMs / 1000.0, it.source) }
    private var settings = PlayerSettings()
    // The stored settings as last read; the player's own defaults until the store answers.
    var currentSettings: PlayerSettings get() = settings
        set(value) { settings = value }
    private var settingsRead = false
    // The preferred tracks are chosen once a stream, so a track the user picks afterwards stays.
    private var preferredTracksApplied = false
    val episodeThresholdMode get() = settings.nextEpisodeThresholdMode
    val backPercent get() = settings.movieThresholdPercent
    val forwardPercent get() = settings.skipSegmentsPercent

    // One thread for progress saves, so they land in the order they were taken.
    val playbackHelper: ExecutorService = Executors.newSingleThreadExecutor()
    var auxiliaryScope: CoroutineScope? = CoroutineScope(SupervisorJob() + playbackHelper.asCoroutineDispatcher())
    var sessionScope: CoroutineScope? = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
    var sessionJob: Job? = null
    var observerJob: Job? = scope.launch {
        // Each stored snapshot goes into the player through PlayerStateCollector; the style rail's changes are stored again (updateSubtitleStyle).
        val collector = PlayerStateCollector(this@PlayerViewModel2)
        playerSettingsDataStore.settingsFlow.collect {
            collector.emit(it)
            NetworkSettings.isEnabled = it.useParallelConnections
            if (!settingsRead) { settingsRead = true; applyPreferredTracks() }
        }
    }

    // The names screens/player calls the state flow and the player by.
    val _uiState: MutableStateFlow<PlayerUiState> get() = playerStateFlow
    // A listener the player screen holds while it shows; ListenerDisposable clears it when the screen goes.
    var activeListener: Any? = null
    val _playerState: MutableStateFlow<PlayerUiState> get() = playerStateFlow
    // The system's media session over the player, the stream's file name as its item's id, and the title's art
    // (MediaSessionHelper hands them on); nothing opens a session yet, so its metadata is not built.
    var mediaSession: androidx.media3.session.MediaSession? = null
    var fileName: String? = null
    var poster: String? = null
    var backdrop: String? = null
    // What PlayerStateSupplier reads: the surface, a display ratio (0 takes the content frame's), and the decoder's info (none yet).
    val playerView: PlayerView? get() = surface
    var playbackSpeed = 0f
    val decoderState = DecoderState()
    class DecoderState { val info = MutableStateFlow<Any?>(null) }
    val hasSubtitle: Boolean get() = currentUrl != null && playerStateFlow.value.selectedSubtitleIndex >= 0
    var player: ExoPlayer?
        get() = exoPlayer
        set(value) { exoPlayer = value }
    // Startup retries of the current source so far (retryStreamStartup records each), and whether
    // it got ready once: a failure before that is a startup failure.
    var startupRetryCount = 0
    private var startedOnce = false
    // Sources that failed on this visit, by index into the state's sources.
    private val failedSources = HashSet<Int>()

    // Saved progress that gave no position (a tracker's percentage): it resumes once the stream's length is known.
    var watchProgress: WatchProgress? = null
    // Set once a stream's completed progress is stored (syncWatchProgress), so it is stored once; each stream played clears it.
    var isSeeking = false
    // The tracks the player last listed, for the choices made by index.
    private var tracks: Tracks = Tracks.EMPTY

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (player.playbackState == Player.STATE_READY && !startedOnce) {
                startedOnce = true
                playerStateFlow.update { it.copy(isLoading = false, loadingMessage = null, hasStarted = true) }
            }
            // Once ready the stream knows its length: a pending percentage resumes (applyResumePosition), and its place is saved as it plays.
            if (player.playbackState == Player.STATE_READY) {
                applyResumePosition(player)
                startPeriodicSave()
            }
            // Frames playing end a streak of live reconnects.
            if (player.isPlaying) selectedRateIndex = 0
            publish(player)
            // A stream that played and now buffers is watched for a stall (StallWatchdog); the watch ends as buffering does.
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_BUFFERING && startedOnce) {
                startBufferingWatch()
            }
            // The save at a pause, the trackers' start, pause and stop, the next episode at the end and the errors (a startup
            // retry, the next source, the message) are PlayerEventListener's, registered beside this one.
        }

        override fun onTracksChanged(tracks: Tracks) {
            publishTracks(tracks)
        }
    }

    /**
     * PlayerEventListener's alternative source (ErrorMapper.tryAlternativeSource): a stream that fails to start is tried
     * again after a pause, then the next source; false when the stream had played.
     */
    fun retryStartupOrNextSource(error: PlaybackException): Boolean {
        val exo = exoPlayer
        val url = currentUrl
        if (startedOnce) return false
        if (exo != null && url != null && startupRetryCount < STARTUP_RETRIES) {
            scope.launch { retryStreamStartup(STARTUP_RETRY_DELAY_MS, exo, startupRetryCount + 1, error, url) }
            return true
        }
        return tryNextSource()
    }


    /** A series' episodes from its meta, so the control bar can offer the next one; a failed load offers none. */
    suspend fun loadEpisodesForCurrentSeries() {
        if (!contentType.equals("series", true) && !contentType.equals("tv", true)) return
        val id = contentId ?: return
        loadImdbMeta(this, id)
    }

    /** The episode after the one playing, in season and episode order; one not aired yet says so and is not offered. */
    fun computeNextEpisode() = resolveCurrentEpisode(this, showSelection = false)

    /** The control bar's next episode. */
    fun playNextEpisode() = playerStateFlow.value.nextEpisode?.let { playEpisode(it.videoId, it.season, it.episode, it.title) }

    /** An episode of the episodes rail (EpisodeItemContent). */
    fun pickEpisode(episode: com.teltavan.tv.domain.model.Video) {
        playEpisode(episode.id, episode.season, episode.episode ?: return, episode.title.orEmpty())
    }

    /**
     * Another episode of the series: the one playing is saved and stopped, and the other one's first source plays from its
     * own saved place, with its own sources, segments and next episode.
     */
    private fun playEpisode(id: String, season: Int?, episode: Int, name: String) {
        scrobble(ScrobbleAction.STOP)
        saveProgress()
        // Released here, so nothing saves this episode's place under the next one's numbers.
        sessionJob?.cancel()
        exoPlayer?.release()
        exoPlayer = null
        currentUrl = null
        sidecarSubtitles = emptyList()
        addonSubtitles = emptyList()
        failedSources.clear()
        videoId = id
        currentSeason = season
        currentEpisode = episode
        episodeTitle = name.takeIf { it.isNotEmpty() }
        scrobbleItem = scrobbleItem()
        playerStateFlow.update {
            it.copy(seasonNumber = currentSeason, episodeNumber = currentEpisode, episodeTitle = episodeTitle, title = subtitleTitle(),
                sources = emptyList(), currentSource = null, skipSegments = emptyList(), hasStarted = false, errorMessage = null, error = null, loadingMessage = null,
                showEpisodesPanel = false)
        }
        computeNextEpisode()
        loadSources(playFirst = true)
        loadSegments()
        refreshSubtitles()
    }

    // The title's skip segments, once its TMDB id is known; a failed load leaves none.
    private fun loadSegments() {
        val id = contentId ?: return
        scope.launch {
            runCatching {
                val tmdbId = tmdbService.resolveImdbId(id, contentType ?: "movie")?.toIntOrNull() ?: return@runCatching
                loadSkipSegments(tmdbId, contentType != "series", currentSeason, currentEpisode)
            }
        }
    }

    // The title's streams as the add-ons list them, for switching and for moving on when one fails; [playFirst] plays the
    // first one listed when nothing plays yet (the next episode).
    private fun loadSources(playFirst: Boolean = false) {
        val type = contentType ?: return
        val id = videoId ?: return
        playerStateFlow.update { it.copy(isLoadingStreams = true, streamsError = null) }
        scope.launch {
            runCatching {
                streamRepository.getStreams(type, id, currentSeason, currentEpisode).collect { event ->
                    if (event is app.domain.event.ErrorInfo) playerStateFlow.update { it.copy(streamsError = event.message) }
                    if (event !is StreamsLoaded<*>) return@collect
                    val addons = (event.value as List<*>).filterIsInstance<AddonStreams>()
                    val streams = addons.flatMap { it.streams }.filter { it.url != null }
                    playerStateFlow.update {
                        it.copy(sources = streams, currentSource = it.currentSource ?: streams.indexOfFirst { s -> s.url == currentUrl }.takeIf { i -> i >= 0 },
                            addonStatuses = addons, isLoadingStreams = false)
                    }
                    // The add-on's subtitles of the stream playing join it once its streams are listed.
                    playerStateFlow.value.currentSource?.let { streams.getOrNull(it) }?.subtitles
                        ?.takeIf { it.isNotEmpty() && sidecarSubtitles.isEmpty() }?.let { attachSubtitles(it) }
                    if (playFirst && currentUrl == null && streams.isNotEmpty()) switchToSource(0)
                }
            }.onFailure { e -> playerStateFlow.update { it.copy(streamsError = e.message ?: e.toString()) } }
            playerStateFlow.update { it.copy(isLoadingStreams = false) }
        }
    }

    /** The sources sheet's add-on filter: [addon]'s streams alone, as the streams screen's filter chip sets it (StreamsViewModel). */
    fun selectAddonFilter(addon: String) = playerStateFlow.update { it.copy(selectedAddonFilter = addon) }

    /** Plays the [idx]th of the title's sources from where the current one is. */
    fun switchToSource(idx: Int?) {
        val source = idx?.let { playerStateFlow.value.sources.getOrNull(it) } ?: return
        playerStateFlow.update { it.copy(currentSource = idx) }
        // Started through PlayStreamAction's direct start (startDirect); the scope's dispatcher runs it at once.
        scope.launch { playStreamDirect(this@PlayerViewModel2, source, currentSeason, currentEpisode, currentVideo, false) }
    }

    // The stream at [url] with the sidecar subtitles, each by its language (WebVTT unless its format or address says another).
    private fun mediaItem(url: String) = MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(finalUrl).setSubtitleConfigurations((sidecarSubtitles + addonSubtitles).map { sub ->
        MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.url)).setId(sub.id).setLanguage(sub.lang).setLabel(sub.addonName)
            .setMimeType(SubtitleFormats.mimeTypeOf(sub.format ?: sub.url) ?: MimeTypes.TEXT_VTT)
            .build()
    }).build()

    // Adds [subtitles] to the stream playing, from where it is; its tracks are listed (and the preferred ones chosen) again.
    private fun attachSubtitles(subtitles: List<com.teltavan.tv.domain.model.Subtitle>) {
        sidecarSubtitles = subtitles
        val player = exoPlayer ?: return
        val url = currentUrl ?: return
        // Not set yet: the stream's session sets it with them.
        if (player.mediaItemCount == 0) return
        preferredTracksApplied = false
        player.setMediaItem(mediaItem(url), player.currentPosition)
        player.prepare()
    }

    // The current source failed: the next one not yet failed, or the message that all did.
    private fun moveToNextSource() {
        val state = playerStateFlow.value
        val current = state.currentSource ?: return
        failedSources += current
        val next = state.sources.indices.firstOrNull { it !in failedSources }
        if (next == null) switchToSourceAllFailed()
        else switchToSourceFailedUpdate(next, sourceName(state.sources[current]), sourceName(state.sources[next]))
    }

    /** The add-on of the source playing: its streams lead another episode's (AddonIdComparator). */
    val resumeAddonId: String? get() = playerStateFlow.value.let { it.sources.getOrNull(it.currentSource ?: -1)?.addonId }

    private fun sourceName(stream: com.teltavan.tv.domain.model.Stream) = stream.name ?: stream.title ?: stream.addonName

    fun showControls() = playerStateFlow.update { it.copy(showControls = true) }

    fun hideControls() = playerStateFlow.update { it.copy(showControls = false, isMoreActionsOpen = false) }

    /** Opens the series' episodes rail (the control bar's Episodes). */
    fun showEpisodesPanel() = playerStateFlow.update { it.copy(showEpisodesPanel = true, showAudioOverlay = false, showSubtitleOverlay = false, showSourcesPanel = false) }

    /** Opens the audio (true) or subtitle track overlay, or the sources panel (null); closes them with [close]. */
    fun showOverlay(audio: Boolean?, close: Boolean = false) = playerStateFlow.update {
        it.copy(
            showEpisodesPanel = false,
            showAudioOverlay = !close && audio == true,
            showSubtitleOverlay = !close && audio == false,
            showSourcesPanel = !close && audio == null,
        )
    }

    /** Plays [track] of the video's tracks (a quality choice), by its place in the stream's groups. */
    fun selectVideoTrack(track: com.teltavan.tv.ui.screens.player.VideoTrackInfo) {
        val player = exoPlayer ?: return
        val group = tracks.groups.getOrNull(track.groupIndex)?.takeIf { track.trackIndex < it.length } ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(androidx.media3.common.TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex)).build()
        playerStateFlow.update { it.copy(showQualityOverlay = false, isQualityAuto = false) }
    }

    /** Back to auto quality (the quality rail's Auto): the video override goes, and the player adapts to bandwidth again. */
    fun selectAutoQuality() {
        val player = exoPlayer ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build()
        playerStateFlow.update { it.copy(showQualityOverlay = false, isQualityAuto = true) }
    }

    /** Changes the subtitle look or delay (the style rail's items); the look is stored for the next visit, the delay lasts this one. */
    fun updateSubtitleStyle(transform: (com.teltavan.tv.ui.screens.player.SubtitleStyleSettings) -> com.teltavan.tv.ui.screens.player.SubtitleStyleSettings) {
        val style = playerStateFlow.updateAndGet { it.copy(subtitleStyle = transform(it.subtitleStyle)) }.subtitleStyle
        val stored = style.toStoredStyle(settings.subtitleStyle)
        if (stored != settings.subtitleStyle) scope.launch { playerSettingsDataStore.setSubtitleStyle(stored) }
    }

    /** Plays [track], one of the state's audio tracks. */
    fun selectAudioTrack(track: TrackInfo) = onEvent(SelectAudioTrackEvent(track.index))

    /** Plays the subtitle track the language rails name by [id] (its place in the state's list). */
    fun selectSubtitleTrack(id: String) = id.toIntOrNull()?.let { onEvent(SelectSubtitleTrackAction(it)) }

    /** Subtitles on again (a track card's first step), on whichever track the player picks. */
    fun enableSubtitleTrack() {
        val player = exoPlayer ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).build()
    }

    /** Plays [track] of the subtitle cards. */
    fun selectSubtitle(track: com.teltavan.tv.ui.screens.player.SubtitleTrackInfo) = selectSubtitleTrack(track.id)

    /** Subtitles off. */
    fun disableSubtitles() = onEvent(SelectSubtitleTrackAction(-1))

    fun getExoPlayer(): ExoPlayer? = exoPlayer

    fun getStatusFlow(): StateFlow<PlayerUiState> = playerStateFlow.asStateFlow()

    fun attachSurface(playerSurfaceHost: PlayerView?) {
        surface?.player = null
        surface = playerSurfaceHost
        playerSurfaceHost?.player = exoPlayer
    }

    fun onEvent(event: PlayerEvent) {
        val player = exoPlayer ?: return
        when (event) {
            is SeekToEvent -> player.seekTo(event.position)
            is SeekByEvent -> player.seekTo((player.currentPosition + event.deltaMs).coerceAtLeast(0L))
            is OnSetPlaybackSpeed -> player.setPlaybackSpeed(event.speed)
            is OnSwitchLiveChannel -> { title = event.title; play(event.streamUrl) }
            is SelectAudioTrackEvent -> selectTrack(player, C.TRACK_TYPE_AUDIO, event.index)
            is SelectSubtitleTrackAction -> selectTrack(player, C.TRACK_TYPE_TEXT, event.index)
            ContinueWatchingUtils -> player.play()
            is SetAudioDelayMsAction -> setAudioDelay(event.delayMs)
            else -> playerStateFlow.update { it.withSubtitleEvent(event).withOverlayEvent(event) }
        }
    }

    /** Lists the stream's audio and text tracks, with the ones the player plays. */
    fun publishTracks(tracks: Tracks) {
        this.tracks = tracks
        val audio = tracks.trackInfos(C.TRACK_TYPE_AUDIO)
        val text = tracks.trackInfos(C.TRACK_TYPE_TEXT)
        val video = tracks.videoTrackInfos()
        // Auto while the player's choice has no video override (a new player starts without one).
        val auto = exoPlayer?.trackSelectionParameters?.overrides?.values?.none { o -> o.type == C.TRACK_TYPE_VIDEO } ?: true
        playerStateFlow.update {
            it.copy(
                audioTracks = audio, subtitleTracks = text, videoTracks = video, isQualityAuto = auto,
                selectedAudioIndex = audio.indexOfFirst { t -> t.isSelected },
                selectedSubtitleIndex = text.indexOfFirst { t -> t.isSelected },
            )
        }
        applyPreferredTracks()
    }

    // The stream's first tracks, once the stored settings are read: the ones they prefer (PlayerHelper).
    private fun applyPreferredTracks() {
        val state = playerStateFlow.value
        if (preferredTracksApplied || !settingsRead || (state.audioTracks.isEmpty() && state.subtitleTracks.isEmpty())) return
        preferredTracksApplied = true
        PlayerHelper.applyPreferredTracks(this, state.audioTracks, state.subtitleTracks)
    }

    // The index is a place in the state's list of that kind; -1 turns subtitles off.
    private fun selectTrack(player: Player, type: Int, index: Int) {
        val builder = player.trackSelectionParameters.buildUpon()
        val override = tracks.trackOverride(type, index)
        if (override == null) {
            if (type == C.TRACK_TYPE_TEXT && index < 0) builder.setTrackTypeDisabled(type, true) else return
        } else {
            builder.setTrackTypeDisabled(type, false).setOverrideForType(override)
        }
        player.trackSelectionParameters = builder.build()
        // The audio rail marks a track by its own flag, so the chosen one carries it.
        playerStateFlow.update {
            if (type == C.TRACK_TYPE_AUDIO) it.copy(selectedAudioIndex = index, audioTracks = it.audioTracks.map { t -> t.copy(isSelected = t.index == index) })
            else it.copy(selectedSubtitleIndex = index)
        }
    }

    /** Opens or closes the control bar's more-actions panel. */
    fun toggleMoreActions() = playerStateFlow.update { it.copy(isMoreActionsOpen = !it.isMoreActionsOpen) }

    private fun initialState() = PlayerUiState(title = subtitleTitle(), contentType = contentType, contentId = contentId, seasonNumber = currentSeason, episodeNumber = currentEpisode,
        seriesTitle = seriesTitle(), episodeTitle = episodeTitle, playerLabel = arg("streamName") ?: arg("addonName"),
        backdrop = arg("backdrop"), logo = arg("logo"))

    // The overlay's headline: the show an episode belongs to, else the title (a live channel's own name).
    private fun seriesTitle() = (if (contentType == "live") title else contentName ?: title).orEmpty()

    // The line under it: the title, unless it says the same as the headline (an episode's headline is its own name, when it has one).
    private fun subtitleTitle() = title?.takeUnless { it == seriesTitle() && (currentSeason == null || currentEpisode == null || episodeTitle == null) }

    /** Starts [url] at [startAt], else from the saved place (unless the route asks for the beginning), then plays. */
    // The periodic save of the stream playing (startPeriodicSave), while it is ready.
    var watchdogJob: Job? = null
    // What the stall watchdog reads: a live stream (the route's type, or a stream with no end) reconnects sooner,
    // and sooner still once it has played; with audio passed through it does not watch.
    fun isLive() = playerStateFlow.value.isLive
    val positionFlow = MutableStateFlow(PlayerPositionState())
    // The poller, the watchdog and checkAutoAdvance read it as "the stream has started" (the MPV branch sets it once it plays).
    var isLoading: Boolean get() = startedOnce
        set(value) { startedOnce = value }
    val isAudioPassthrough: Boolean get() = settings.audioPassthroughEnabled

    /** Plays [streamUrl] as the title's stream, from its saved place (screens/player's createBellebexPlayer). */
    fun createPlayer(streamUrl: String) = play(streamUrl)

    private fun play(url: String, startAt: Long = 0L, playWhenReady: Boolean = true) {
        saveProgress()
        // Cleared on the saves' own thread, after the last save of the stream before.
        auxiliaryScope?.launch { isSeeking = false }
        exoPlayer?.release()
        renderers.setEnableDecoderFallback(audioDecoderFallback)
        val player = ExoPlayer.Builder(appContext, renderers)
            .setMediaSourceFactory(AudioDelaySourceFactory(DefaultMediaSourceFactory(DataSourceFactories.createHttpDataSourceFactory(appContext, headers))) { audioDelayUs })
            .build()
        exoPlayer = player
        player.addListener(listener)
        player.addListener(PlayerEventListener(this, player, kotlin.jvm.internal.Ref.ObjectRef<autonext.PlaybackDiagnostics>().apply { element = autonext.PlaybackDiagnostics() }, playWhenReady, true, settings, true))
        // A new player prefers the stored audio languages as the one before did (PlayerStateCollector may have read them first).
        player.setPreferredLanguages(preferredLanguages)
        surface?.player = player
        currentUrl = url
        startedOnce = false
        startupRetryCount = 0
        preferredTracksApplied = false
        videoHash = null
        videoSizeBytes = null
        // The listener's per-player state starts over; the decoder fallback asked for this stream applies.
        readyPhase = ReadyPhase.WAITING
        firstFrameRendered = false
        lastSavedMs = 0L
        playbackAnalytics.reset()
        tracksReported = false
        hasVideoTrack = false
        playerStateFlow.update {
            it.copy(title = subtitleTitle(), seriesTitle = seriesTitle(), hasStarted = false, isPlaying = false, isBuffering = false, isEnded = false, positionMs = startAt, durationMs = 0L,
                errorMessage = null, error = null, audioTracks = emptyList(), subtitleTracks = emptyList(), selectedAudioIndex = -1, selectedSubtitleIndex = -1)
        }
        tracks = Tracks.EMPTY
        sessionJob?.cancel()
        sessionJob = sessionScope?.launch {
            val saved = if (startAt > 0L || startFromBeginning || contentId == null || contentType == null) null
                else watchProgressRepository.fetchProgress(contentId, contentType, currentSeason, currentEpisode)
            // A saved position resumes at once (resumePosition); a percentage waits for the stream's length.
            watchProgress = saved
            val start = resumePosition().takeIf { it > 0L } ?: startAt
            watchProgress = saved?.takeIf { start == 0L && it.progressPercent != null }
            player.setMediaItem(mediaItem(url), start)
            player.prepare()
            player.playWhenReady = playWhenReady
            // The poller follows the position every half second (startPeriodicSave saves the place).
            PlaybackPoller(this@PlayerViewModel2).run(this)
        }
    }

    private fun publish(player: Player) {
        val duration = player.duration.takeIf { it != androidx.media3.common.C.TIME_UNSET } ?: 0L
        if (duration > lastUpdateMs) lastUpdateMs = duration
        playerStateFlow.update {
            it.copy(
                isPlaying = player.isPlaying,
                isBuffering = player.playbackState == Player.STATE_BUFFERING,
                isEnded = player.playbackState == Player.STATE_ENDED,
                positionMs = player.currentPosition,
                durationMs = duration,
            )
        }
    }

    /** Saves where the stream is, off the main thread; a save already taken finishes even if the player closes. */
    fun saveProgress() {
        val player = exoPlayer ?: return
        val id = contentId ?: return
        val type = contentType ?: return
        val duration = player.duration.takeIf { it > 0L } ?: return
        val progress = WatchProgress(
            contentId = id, contentType = type, title = title ?: id, videoId = videoId ?: id,
            season = currentSeason, episode = currentEpisode,
            position = player.currentPosition, duration = duration, lastWatched = System.currentTimeMillis(),
        )
        auxiliaryScope?.launch(NonCancellable) { syncWatchProgress(progress, immediate = true) }
    }

    /** Pauses and keeps the place; safe to call more than once. */
    fun onCleared() {
        scrobble(ScrobbleAction.STOP)
        exoPlayer?.pause()
        saveProgress()
    }

    // What the trackers are told about: the title (or episode) playing, when the route names it.
    private var scrobbleItem = scrobbleItem()
    private fun scrobbleItem() = contentId?.let { SourceResolver.resolve(contentType, it, videoId, title, currentSeason, currentEpisode, null, null) }
    // Set by the stop; the pause the player reports after it is not sent.
    private var scrobbleStopped = false

    /** Tells the trackers (ScrobbleCoordinator) where playback stands; a stop at 80 % or more counts as watched there. */
    internal fun scrobble(action: ScrobbleAction) {
        val item = scrobbleItem ?: return
        val player = exoPlayer ?: return
        val duration = player.duration.takeIf { it > 0L } ?: return
        if (scrobbleStopped && action != ScrobbleAction.START) return
        scrobbleStopped = action == ScrobbleAction.STOP
        val percent = (player.currentPosition * 100.0 / duration).coerceIn(0.0, 100.0)
        auxiliaryScope?.launch(NonCancellable) {
            // The pause and the stop go through DispatchProgressAction (mode 0 pauses, 1 stops), which logs each dispatch and its failures.
            if (action == ScrobbleAction.START) trackingScrobbleCoordinator.dispatchEvent(action, TrackingScrobbleEvent(item, percent))
            else DispatchProgressAction(this@PlayerViewModel2, percent.toFloat(), item, if (action == ScrobbleAction.PAUSE) 0 else 1)(this)
        }
    }

    fun releaseResources() {
        released = true
        surface?.player = null
        surface = null
        releasePlayer()
    }

    companion object {
        // A source that fails to start is tried this many times more, this long apart, before the next one.
        const val STARTUP_RETRIES = 1
        const val STARTUP_RETRY_DELAY_MS = 1_000L
        // The outputs an audio route is taken from, the one the sound goes to first.
        val AUDIO_ROUTE_ORDER = listOf(
            android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, android.media.AudioDeviceInfo.TYPE_BLE_HEADSET,
            android.media.AudioDeviceInfo.TYPE_HDMI_EARC, android.media.AudioDeviceInfo.TYPE_HDMI_ARC, android.media.AudioDeviceInfo.TYPE_HDMI,
            android.media.AudioDeviceInfo.TYPE_USB_HEADSET, android.media.AudioDeviceInfo.TYPE_USB_DEVICE,
            android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES, android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET,
            android.media.AudioDeviceInfo.TYPE_LINE_DIGITAL, android.media.AudioDeviceInfo.TYPE_LINE_ANALOG,
            android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
        )
    }

    // What the teardown (PlayerTeardown) stops and clears: the stream's helpers and the jobs its loaders hold.
    var alphaSeekingInProgress = false
    var subtitleController: android.media.AudioDeviceCallback? = null
    var connectionBanner: android.app.Dialog? = null
    var ffmpegRenderer: Renderer? = null
    @JvmField var audioSettings: Any? = null
    var isScanning = false
    var isSwitching = false
    var isRelaunching = false
    var cloudJob: Job? = null; var cacheJob: Job? = null; var scrobbleJob: Job? = null; var subtitleFetchJob: Job? = null
    var metaJob: Job? = null; var nextEpisodeJob: Job? = null; var preloadJob: Job? = null; var heartbeatJob: Job? = null
    var bufferJob: Job? = null; var ratingJob: Job? = null; var subsJob: Job? = null; var playbackJob: Job? = null
    var tunnelJob: Job? = null; var chapterJob: Job? = null; var idleJob: Job? = null; var subtitleJob: Job? = null
    // The ticker of the stream playing and the stall watchdog, under the teardown's names.
    val progressJob: Job? get() = sessionJob
    val stallJob: Job? get() = seekJob
    // The last drawn cues' digest (SubtitleUtils.updateCues reads it as durationOverride); the teardown clears it, so the next look redraws.
    var overrideDurationMs: Long? = null
    fun setDurationOverride(ms: Long?) { overrideDurationMs = ms }
    // The live window's low mark (PlaybackPoller's minDvrOverride), started over with each player.
    class ErrorTracker { var liveSinceMs = 0L; fun reset() { liveSinceMs = 0L } }
    val errorTracker = ErrorTracker()

    /** The stream's session ends: its ticker stops and no stream is current (a flush of the teardown). */
    fun stopStreaming() {
        sessionJob?.cancel()
        currentUrl = null
    }

    // The stream playing and the headers its data source sends, as a reload (PlayerHelpers.loadStream) takes them.
    var resolvedUrl: String get() = currentUrl.orEmpty()
        set(value) { currentUrl = value }
    var responseHeaders: Map<String, String> get() = headers
        set(value) { headers = value }

    /** Plays [url] on a new player from the place a reload parked (the state's position), playing at once when [playWhenReady]. */
    fun loadStream(url: String, playWhenReady: Boolean) {
        if (url.isBlank()) return
        play(url, playerStateFlow.value.positionMs, playWhenReady)
    }

    // What PlayerStateHelpers (first commit) reads and runs over this view model (currentVideoId and sourcesText: PlayerStateUpdater2's below).
    // The stall watchdog of the stream playing (startBufferingWatch), while it buffers.
    var seekJob: Job? = null
    // The stream's own subtitles, which lead the add-ons' (mergeSubtitles).
    val sourceList: List<com.teltavan.tv.domain.model.Subtitle> get() = sidecarSubtitles
    // The stream's hash and size, which add-ons match subtitles by (fetchStreams works them out once a stream).
    var videoHash: String? = null
    var videoSizeBytes: Long? = null
    // A stream that came through a remote source (its id, its place among that source's files, the links to try after it)
    // is cached by its source; the add-on's source list and the title's year go with the cached link. The stream start
    // (PlayStreamAction) sets none of them, so the direct link is what gets cached.
    var remoteSource: String? = null
    var isSourceLinked = false
    var remoteIndex: Int? = null
    var fallbackUrls: List<String> = emptyList()
    var year: String? = null
    val streamLinkCache = com.teltavan.tv.data.local.StreamLinkCache(appContext)
    // The stream's link is kept for reuse (the settings' reuse last link) by the title and episode.
    fun getCacheKey(): String? = contentId?.takeIf { settings.streamReuseLastLinkEnabled }?.let { "$it:${currentSeason ?: 0}:${currentEpisode ?: 0}" }
    // The player is set up, and the stream has played once.
    val isInitialized: Boolean get() = exoPlayer != null
    val isReady: Boolean get() = startedOnce
    // The key of the episode whose ids were asked for last (requestEpisodeMetadata asks once an episode).
    var lastErrorMessage: String? = null
    // A live reconnect under way (the teardown's isRelaunching), a source switch under way, and the live reconnects in a row.
    var isTorrentReady: Boolean
        get() = isRelaunching
        set(value) { isRelaunching = value }
    val isQuickSwitch: Boolean get() = isSwitching
    var selectedRateIndex = 0
    // The cloud file playing (a cloud library's play sets it) and where cloud files resume.
    var cloudController: CloudPlaybackController? = null
    val cloudProgressStore: RealBellebexProvider get() = cloudPlaybackProgressStore

    /** The add-ons' subtitles for the video, with the stream's own, into the state and onto the stream playing. */
    suspend fun stateUpdaterCoroutine() {
        val video = videoId
        playerStateFlow.update { it.copy(isFetchingSubtitles = true, subtitleStatusMessage = null) }
        val subtitles = fetchStreams(ListStateUpdater(this, 1))
        // Another episode started meanwhile: its own fetch answers for it.
        if (video != videoId) return
        playerStateFlow.update { it.copy(externalSubtitles = subtitles, isFetchingSubtitles = false) }
        PlayerHelper.autoSelectSubtitle(this)
    }

    /** The state's add-on subtitles join the stream playing beside its own (the player lists them as tracks). */
    fun attachExternalSubtitles() {
        addonSubtitles = playerStateFlow.value.externalSubtitles.filter { it !in sidecarSubtitles }
        attachSubtitles(sidecarSubtitles)
    }

    /** Saves the place every ten seconds while the stream plays (startPeriodicSave). */
    suspend fun saveStateCoroutine() {
        while (true) {
            delay(10_000L)
            if (exoPlayer?.isPlaying == true) saveProgress()
        }
    }

    /** Watches a stream that buffers for a stall (startBufferingWatch). */
    suspend fun seekWatchCoroutine(player: ExoPlayer) {
        kotlinx.coroutines.coroutineScope { StallWatchdog(this, player, this@PlayerViewModel2).run() }
    }

    /** A live reconnect's first try: the same player again at the live edge; the next stall may reconnect again. */
    fun retryLiveWithFreshSession(player: ExoPlayer) {
        player.seekToDefaultPosition()
        player.prepare()
        isTorrentReady = false
    }

    /** The stream playing again on a new player, from the place setPlaybackPosition parked (its start without one). */
    fun restartPlaybackCoroutine() {
        val url = currentUrl ?: return
        play(url, playerStateFlow.value.currentPosition ?: 0L)
    }

    /** After a live reconnect's restart (launched before it), the reconnect is over. */
    fun setupPlayerCoroutine() {
        isTorrentReady = false
    }

    /** The episode's ids for the trackers: an anime's MAL id and its episode. */
    @Suppress("UNUSED_PARAMETER")
    fun fetchAndApplyMalIds(anilistId: String, episode: Int, imdbId: String?, seasonNumber: Int?, episodeNumber: Int?) {
        scrobbleItem = contentId?.let { SourceResolver.resolve(contentType, it, videoId, title, seasonNumber, episode, "mal:$anilistId", episodeTitle) }
    }

    /** The episode's ids for the trackers: an anime's Kitsu id and its episode. */
    @Suppress("UNUSED_PARAMETER")
    fun fetchAndApplyKitsuIds(kitsuId: String, episode: Int, imdbId: String?, seasonNumber: Int?, episodeNumber: Int?) {
        scrobbleItem = contentId?.let { SourceResolver.resolve(contentType, it, videoId, title, seasonNumber, episode, "kitsu:$kitsuId", episodeTitle) }
    }

    /** The episode under Trakt's numbers, where they differ from the add-on's (FeatureFlags.resolveEpisode), for the trackers. */
    suspend fun fetchAndApplyMetadataIds(imdbId: String, seasonNumber: Int, episodeNumber: Int) {
        if (!traktEpisodeMappingService.isEnabled()) return
        val mapped = runCatching { traktEpisodeMappingService.resolveEpisode(imdbId, "show", videoId, seasonNumber, episodeNumber, episodeTitle) }.getOrNull() ?: return
        scrobbleItem = SourceResolver.resolve(contentType, imdbId, null, title, mapped.season, mapped.episode, null, mapped.title ?: episodeTitle)
    }

    // PlayerStateUpdater2's: the TMDB switches, the title's videos (the state's episodes) with its genres, country and
    // language (applyMeta), the next episode's video, the skip windows and next-episode thresholds under its names, the
    // auto-play run, the retries of the source, and the skip windows already skipped.
    val tmdbSettings: TmdbSettingsStore get() = tmdbSettingsDataStore
    var streamCandidates: List<com.teltavan.tv.domain.model.Video>
        get() = playerStateFlow.value.episodes
        set(value) = playerStateFlow.update { it.copy(episodes = value) }
    var sources: List<String> = emptyList()
    var currentSourceUrl: String? = null
    var sourcesText: String? = null
    var currentVideo: com.teltavan.tv.domain.model.Video? = null
    var currentVideoId: String?
        get() = videoId
        set(value) { videoId = value }
    val recentlyPlayed: List<SkipInterval> get() = skipIntervals
    val seekMode get() = episodeThresholdMode
    val seekBackPercent get() = backPercent
    val seekForwardPercent get() = forwardPercent
    // Set by an automatic skip of the credits; an auto-played run then moves on without a countdown (AutoPlayLogic).
    var skipIntroShown = false
    var hasAutoPlayed = false
    var retryCount: Int
        get() = startupRetryCount
        set(value) { startupRetryCount = value }
    val maxRetries get() = STARTUP_RETRIES
    // The first load's reveal of the controls happens once (markFirstLoad).
    var isTunneling = false
    // The skip windows are followed only with the settings' skip button on; the kinds skipped without a press.
    val isFinished: Boolean get() = settings.skipIntroEnabled
    val trackIds: Set<String> get() = if (settings.autoSkipEnabled) setOf("intro", "recap", "outro") else emptySet()
    val subtitleCache = HashSet<String>()
    // The title's meta is loaded by its IMDb id (fetchImdbMeta) while the player has none of its videos.
    val isRecovering: Boolean get() = streamCandidates.isEmpty()
    // What PlayerStateCollector reads and sets as it carries the stored settings into the player.
    // The engine a source asks for (none yet) and the one playing, over the stored default.
    var engineOverride: PlaybackEngine? = null
    var activeEngine: PlaybackEngine? = null
    var currentEngine: PlaybackEngine? = null
    // The first snapshot restores the stored amplification and centre mix, once each.
    var hasSkipIntro = false
    var isCasting = false
    // The remember-audio-delay switch as the snapshot before had it.
    var isEpisodeAdvancing = false
    // The stream has started: the clock may run, the loading status gives way.
    val completeCount: Boolean get() = startedOnce
    var autoResumeEnabled = true
    var preferredQuality: String? = null
    var autoPlayCountdownEnabled = false
    var autoSafeMode = AutoSafeMode.AUTO_SAFE
    var autoSafeThreshold = 0
    var autoSafeRetryCount = 0
    var skipIntroEnabled = true
    var skipOutroEnabled = false
    var cacheMode = PlayerSettings.DEFAULT_CACHE_MODE
    fun hasActivePlayer() = exoPlayer != null && currentUrl != null

    // The amplification is a loudness enhancer on the player's audio session; 0 dB takes it off.
    private var loudnessEnhancer: LoudnessEnhancer? = null
    fun applyAudioAmplification(db: Int) {
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        val player = exoPlayer ?: return
        if (db != 0) loudnessEnhancer = LoudnessEnhancer(player.audioSessionId).apply { setTargetGain(db * 100); enabled = true }
    }

    // The centre level is the ffmpeg audio renderer's (AudioRendererConfigurator, out); the built renderers mix no centre, so the state holds it.
    @Suppress("UNUSED_PARAMETER")
    fun applyCenterMixLevel(db: Int) = Unit

    // The audio delay (OnSetAudioDelayMs): the video is shown earlier by it (AudioDelaySourceFactory) and the subtitles later
    // (DelayedRenderer), so the sound comes late against both. With "remember per device" on it is kept per audio route.
    @Volatile var audioDelayMs = 0
    val audioDelayUs: Long get() = audioDelayMs * 1_000L

    fun setAudioDelay(delayMs: Int) {
        audioDelayMs = delayMs
        if (settings.rememberAudioDelayPerDevice) {
            val route = currentAudioRoute()
            scope.launch { audioDelayRouteDataStore.saveDelay(route.key, delayMs) }
        }
    }

    /** The output the sound goes to: the first external one (Bluetooth, HDMI, USB, wired, line) there is, else the speaker. */
    fun currentAudioRoute(): AudioOutputRoute {
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
        val device = am?.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS).orEmpty()
            .filter { it.type in AUDIO_ROUTE_ORDER }.minByOrNull { AUDIO_ROUTE_ORDER.indexOf(it.type) }
            ?: return AudioOutputRoute("speaker", "Speaker", false)
        val bluetooth = device.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || device.type == android.media.AudioDeviceInfo.TYPE_BLE_HEADSET
        return AudioOutputRoute("${device.type}|${device.productName}", device.productName.toString(), bluetooth)
    }

    // The stored delay of the route playing, read again when an output comes or goes (the teardown unregisters the callback).
    fun restoreAudioDelay() {
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
        if (subtitleController == null && am != null) {
            val callback = object : android.media.AudioDeviceCallback() {
                override fun onAudioDevicesAdded(addedDevices: Array<out android.media.AudioDeviceInfo>?) { if (settings.rememberAudioDelayPerDevice) readAudioDelay() }
                override fun onAudioDevicesRemoved(removedDevices: Array<out android.media.AudioDeviceInfo>?) { if (settings.rememberAudioDelayPerDevice) readAudioDelay() }
            }
            subtitleController = callback
            am.registerAudioDeviceCallback(callback, android.os.Handler(android.os.Looper.getMainLooper()))
        }
        readAudioDelay()
    }

    private fun readAudioDelay() {
        val route = currentAudioRoute()
        scope.launch { audioDelayMs = audioDelayRouteDataStore.readDelay(route.key) as? Int ?: 0 }
    }

    // The on-screen clock runs while the player screen shows (a surface is attached), its time in the state each minute.
    var osdClockJob: Job? = null
    val isScreenActive: Boolean get() = surface != null
    fun startOsdClock() {
        osdClockJob = scope.launch {
            while (isActive) {
                val now = System.currentTimeMillis()
                playerStateFlow.update { it.copy(osdClockMs = now) }
                delay(60_000L - now % 60_000L)
            }
        }
    }
    fun stopOsdClock() {
        osdClockJob?.cancel()
        osdClockJob = null
    }

    // The audio languages the player prefers: the stored two, the device's, then the title's original (not known yet).
    var preferredLanguages: List<String> = emptyList()
    val contentOriginalLanguage: String? = null
    fun deviceLanguage() = PlayerSettingsStore.deviceLanguage()
    fun buildPreferredLanguages(vararg languages: String?) =
        languages.filterNotNull().map { normalizeLanguageCode(it) }.filter { it.isNotEmpty() && it != "device" && it != "none" }.distinct()
    // The preferred tracks are chosen again, over a choice made before.
    fun reselectTracks() {
        preferredTracksApplied = false
        applyPreferredTracks()
    }

    // The player view applies the state's style as it draws (PlayerComponents' subtitleView.applyStyle).
    @Suppress("UNUSED_PARAMETER")
    fun applySubtitleStyle(fontScale: Float, textColor: Int) = Unit

    // The stored subtitle languages; a change chooses the preferred tracks again unless a subtitle plays.
    var subtitleLanguage: String? = null
    var secondarySubtitleLanguage: String? = null
    var forcedSubtitles = false
    var subtitleAutoSelected: Boolean
        get() = preferredTracksApplied
        set(value) { preferredTracksApplied = value }
    fun isExternalSubtitleActive() = playerStateFlow.value.selectedSubtitle != null
    fun isEmbeddedSubtitleActive() = playerStateFlow.value.selectedSubtitleIndex >= 0
    fun applySubtitlePreferences() = applyPreferredTracks()
    val uiState: MutableStateFlow<PlayerUiState> get() = playerStateFlow
    // The subtitles in the stored languages.
    fun filterSubtitles(subtitles: List<com.teltavan.tv.domain.model.Subtitle>): List<com.teltavan.tv.domain.model.Subtitle> {
        val languages = listOfNotNull(subtitleLanguage, secondarySubtitleLanguage).map { normalizeLanguageCode(it) }
        return subtitles.filter { normalizeLanguageCode(it.lang) in languages }
    }

    // The add-ons' subtitles of the video are the external ones: looked up once a video (searchExternalSubtitles).
    var externalSubtitlesEnabled = false
        private set
    fun updateExternalSubtitlesEnabled(enabled: Boolean) { externalSubtitlesEnabled = enabled }
    var externalSubtitles: List<com.teltavan.tv.domain.model.Subtitle>
        get() = addonSubtitles
        set(value) { addonSubtitles = value }
    fun resetExternalSubtitleSelection() = playerStateFlow.update { it.copy(selectedSubtitle = null) }
    // Nothing caches subtitle files yet.
    val externalSubtitleCache = HashMap<String, List<com.teltavan.tv.domain.model.Subtitle>>()
    var externalSubtitleQuery: String? = null
    fun searchExternalSubtitles(contentId: String?, season: Int?, episode: Int?) {
        externalSubtitleQuery = listOfNotNull(contentId, season, episode).joinToString(":")
        refreshSubtitles()
    }
    val seasonNumber: Int? get() = currentSeason
    val episodeNumber: Int? get() = currentEpisode

    // The sidebar: no row stores its switches, and the overlay's episodes rail (showEpisodesPanel) is its one tab.
    var episodeSidebarEnabled = false
        private set
    var showCastInSidebar = false
        private set
    fun updateEpisodeSidebarEnabled(enabled: Boolean) { episodeSidebarEnabled = enabled }
    fun updateShowCastInSidebar(show: Boolean) { showCastInSidebar = show }
    fun refreshSidebarTabs() = Unit
    @Suppress("UNUSED_PARAMETER")
    fun loadSidebarEpisodes(contentId: String?) { scope.launch { loadEpisodesForCurrentSeries() } }

    // The subtitle mode and delay the collector hands over where the snapshot asks (applySubtitleMode, which no row turns on), under
    // the name the teardown gives the audio route callback: the mode is the stored one, the delay the style rail's.
    var android.media.AudioDeviceCallback?.mode: com.teltavan.tv.data.local.SubtitleMode
        get() = settings.subtitleMode
        set(value) { settings = settings.copy(subtitleMode = value) }
    var android.media.AudioDeviceCallback?.delayMs: Long
        get() = playerStateFlow.value.subtitleStyle.subtitleDelayMs
        set(value) { playerStateFlow.update { it.copy(subtitleStyle = it.subtitleStyle.copy(subtitleDelayMs = value)) } }
    // PlaybackPoller (play() runs it): what it and the helpers it calls (PlaybackHelper, ReloadHelper, SubtitleUtils) keep.
    // The MPV engine's session; this build opens none, so the poller polls the ExoPlayer.
    var resumeHelper: MpvSession? = null
    // When the stream was asked for (elapsed) and its player built (wall clock), for the startup line (none yet: -1 and
    // the wall clock).
    var launchStartedAt: Long? = null
    var lastPlayedMs = 0L
    val retryPolicy = PlaybackTrace(this)
    // The route's type, which says a channel plays live.
    val streamInfo: String? get() = contentType
    var bufferingCount = 0
    var startTimeMs = 0L
    // The wall clock of the last buffer log line.
    var lastSeekPosition = 0L
    var loadControl: androidx.media3.exoplayer.LoadControl? = null

    /**
     * The position, length and buffered end the poller read; a live stream's length is at least its window so far, and a
     * position past the end (the audio clock runs a few ms over as a stream ends) is the end.
     */
    fun updatePosition(pos: Long, dur: Long, buf: Long, isCurrentLive: Boolean, minDvrOverride: Long) {
        val duration = if (isCurrentLive) dur.coerceAtLeast(minDvrOverride) else dur
        val position = if (duration > 0L) pos.coerceAtMost(duration) else pos
        positionFlow.value = PlayerPositionState(position, duration, buf, isCurrentLive, positionFlow.value.watchedDurationMs)
        playerStateFlow.update { it.copy(positionMs = position, durationMs = duration) }
    }

    // The add-on subtitle SubtitleUtils draws: the view, the subtitle's address, its cues in start order, the
    // interpolation and delay (µs); the last drawn cues' digest is overrideDurationMs (durationOverride).
    var activityRef: java.lang.ref.WeakReference<androidx.media3.ui.SubtitleView>? = null
    var lastStreamUrl: String? = null
    var chapterList: List<androidx.media3.extractor.text.CuesWithTiming> = emptyList()
    val lastPositionSample = java.util.concurrent.atomic.AtomicLong()
    val lastBufferSample = java.util.concurrent.atomic.AtomicLong()
    var timeoutJob: Job? = null
    // The route shows neither the vertical nor the ambient mode.
    val isVerticalMode = false
    val isAmbient = false

    // PlayStreamAction's (this version's start of a stream: direct, else by info hash): what it sets and reads on the player.
    var ioScope: CoroutineScope? = null
    class StreamParams(val filenameFallback: String?)
    val streamParams: StreamParams get() = StreamParams(title)
    var currentEpisodeTitle: String?
        get() = episodeTitle
        set(value) { episodeTitle = value }
    // The by-hash start's per-stream flags; the data source's subtitle choice is none until a source sets one.
    var fallbackDataSource: Any? = null
    var mainDataSource: MainDataSource? = null
    var isVideoOnly = false; var isPreviewing = false; var isLiveStream = false; var isScrubbing = false; var isDolbyVision = false
    var isFrameDropping = false; var isAdBreak = false; var isCoverVisible = false
    var activeSubtitle: com.teltavan.tv.domain.model.Subtitle? = null
    var audioLabel: String? = null; var trackLabel: String? = null
    var episodeNavigator: Any? = null
    var subtitleSet: Set<String> = emptySet()
    var pendingSeekMs = 0L
    // The skip windows kept for the new stream (an empty list clears the last episode's).
    fun setRecentlyPlayed(intervals: List<SkipInterval>) =
        playerStateFlow.update { s -> s.copy(skipSegments = s.skipSegments.filter { seg -> intervals.any { it.start * 1000 == seg.startMs.toDouble() } }) }
    // A direct stream plays from where the one before it was (a retry and a switch alike), its add-on subtitles beside it.
    fun startDirect(stream: com.teltavan.tv.domain.model.Stream) {
        val at = exoPlayer?.currentPosition?.takeIf { startedOnce } ?: 0L
        playerStateFlow.update { it.copy(showSourcesPanel = false, playerLabel = sourceName(stream)) }
        sidecarSubtitles = stream.subtitles
        play(stream.streamUrl ?: return, at)
    }

    // PlayerEventListener's (this version's listener over the player): what it sets and reads as the player reports.
    // The user's pause (kept across READY and reconnects), the release, and the readiness the services wait on.
    var userPaused = false
    var released = false
    class StartupTracker { val readyFlag = java.util.concurrent.atomic.AtomicBoolean(false) }
    val startupTracker = StartupTracker()
    val appServices: StartupTracker get() = startupTracker
    // Live reconnects in a row (reconnectLiveStream counts them), and one under way.
    var liveReconnectAttempts: Int
        get() = selectedRateIndex
        set(value) { selectedRateIndex = value }
    val isReconnecting: Boolean get() = isTorrentReady
    var maxDurationMs: Long
        get() = lastUpdateMs
        set(value) { lastUpdateMs = value }
    fun updatePlaybackProgress(durationMs: Long) = playerStateFlow.update { it.copy(durationMs = durationMs) }
    fun hasStartedPlayback() = startedOnce
    val uiStateFlow: MutableStateFlow<PlayerUiState> get() = playerStateFlow
    val context: Context get() = appContext
    val playerScope: CoroutineScope get() = scope
    val coroutineScope: CoroutineScope get() = scope
    // The ready handling's phase, the first frame, a seek settling, and the rebuffer open (its start, 0 for none;
    // startTimeMs then sums the rebuffers).
    var readyPhase = ReadyPhase.WAITING
    var firstFrameRendered = false
    var isSettlingAfterSeek = false
    var seekSettleJob: Job? = null
    var pendingScrubbingReset = false
    var lastSavedMs = 0L
    val playbackAnalytics = PlaybackAnalytics(this)
    val analytics: PlaybackAnalytics get() = playbackAnalytics
    var lastDiagnostics: autonext.PlaybackDiagnostics? = null
    internal var lastPlaybackIssue: app.trakt.PlaybackIssueErrorInput? = null
    // The recovery's jobs and what a remote source's retry resumes at.
    var reconnectJob: Job? = null
    var recoveryJob: Job? = null
    var resumePositionMs = 0L
    var awaitingResume = false
    val isRemoteSource: Boolean get() = remoteSource != null
    // A live channel plays (the by-hash start's flag), as the listener reads it.
    inner class ChannelState { val value: PlayerViewModel2 get() = this@PlayerViewModel2 }
    val channelState = ChannelState()
    // The Dolby Vision fallbacks: the libdovi conversion (isAutoPlay), its mode 2 and the streams moved to mode 1 or HDR10.
    var isAutoPlay = false
    var dvFallbackDisabled = false
    var dv7Mode2Active = false
    val dv7Mode1Urls = HashSet<String>()
    var nativeDoviReleased = false
    var doviStatus: String? = null
    val hdr10FallbackUrls = HashSet<String>()
    // The audio fallbacks, each once a stream: decoder fallback, PCM output, passthrough off.
    var audioFallbackDisabled = false
    val audioDecoderFallbackUrls = HashSet<String>()
    val audioDecoderFallback: Boolean get() = resolvedUrl in audioDecoderFallbackUrls
    var pcmFallbackTried = false
    var forcePcm = false
    val passthroughDisabledUrls = HashSet<String>()
    val passthroughDisabled: Boolean get() = resolvedUrl in passthroughDisabledUrls
    // 1: the audio passes through to the receiver; 0: decoded to PCM.
    val audioOutputMode: Int get() = if (isAudioPassthrough && !passthroughDisabled && !forcePcm) 1 else 0
    // The one-shot retries of a session.
    var timeoutRetries = 0
    var extractorRetried = false
    var periodHolderRetried = false
    var rangeRetried = false
    var resumeByteOffset: Long? = null
    var formatProbed = false
    // The MIME type a format probe found (the next player plays the stream as it), and the headers of that reload.
    var finalUrl: String? = null
    var requestHeaders: Map<String, String> = emptyMap()
    val mimeType: String get() = finalUrl.orEmpty()
    // The video track as the player last listed it.
    var hasVideoTrack = false
    var videoMime: String? = null
    var videoCodecs: String? = null
    var videoTrackWidth = 0
    var videoTrackHeight = 0
    var videoTrackBitrate = 0
    var colorTransfer: Int? = null
    var videoTrackSelected = false
    var videoFormatSupport = 0
    var isVc1 = false
    var vc1FallbackActive = false
    val vc1BypassUrls = HashSet<String>()
    val vc1TrackBypass: Boolean get() = resolvedUrl in vc1BypassUrls
    var lastVideoTrackSignature: String? = null
    var tracksReported = false
    var videoCodec: String? = null
    var videoWidth: Int? = null
    var videoHeight: Int? = null
    var videoBitrate: Int? = null
    // A subtitle to put back once the tracks are listed, and the one remembered for the stream.
    var pendingAddonLang: String? = null
    var pendingAddonTrackId: String? = null
    var rememberedSubtitle: RememberedSubtitle? = null
    // ASS subtitles and their compatibility mode (asked for, in force, restarted for once).
    var hasAssSubtitles = false
    var assCompatPreferred = false
    var assCompatActive = false
    var assCompatRequested = false
    var assRestartDone = false

    internal fun publishState(player: Player) = publish(player)

    /** The stream on a new player at [positionMs], in the user's pause state; the fallbacks asked for apply to it. */
    fun rebuildPlayer(positionMs: Long, playWhenReady: Boolean = !userPaused) {
        val url = currentUrl ?: return
        assCompatActive = assCompatRequested
        play(url, positionMs.coerceAtLeast(0L), playWhenReady)
    }

    /** The next source not yet failed plays, else the message that all failed stands; false when the title lists no sources. */
    fun tryNextSource(): Boolean {
        if (playerStateFlow.value.currentSource == null) return false
        moveToNextSource()
        return true
    }

    /** The text track the player lists under [id] plays; false when none has it. */
    fun selectTextTrackById(id: String): Boolean {
        if (exoPlayer == null) return false
        val index = tracks.trackInfos(C.TRACK_TYPE_TEXT).indexOfFirst { it.trackId == id }.takeIf { it >= 0 } ?: return false
        onEvent(SelectSubtitleTrackAction(index))
        return true
    }

    // Runs last, so each member above is set before the stream starts and the poller reads them.
    init {
        streamUrl?.let { play(it) }
        loadSources()
        loadSegments()
        scope.launch { loadEpisodesAfterInit() }
    }
}

// PlayStreamAction's steps, each called with the player first.
// Its resetState is resolveCurrentEpisode's showSelection (Boolean? keeps the two overloads apart).
internal fun resolveCurrentEpisode(viewModel: PlayerViewModel2, resetState: Boolean?) = resolveCurrentEpisode(viewModel, showSelection = resetState == true)
// The stream asked for, else the source playing when the episode asked is the one playing.
@Suppress("UNUSED_PARAMETER")
internal fun resolveStream(viewModel: PlayerViewModel2, stream: com.teltavan.tv.domain.model.Stream?, season: Int?, episode: Int?) =
    stream ?: viewModel.playerStateFlow.value.takeIf { season == viewModel.currentSeason && episode == viewModel.currentEpisode }?.let { it.sources.getOrNull(it.currentSource ?: -1) }
@Suppress("UNUSED_PARAMETER")
internal fun startDirectPlayback(viewModel: PlayerViewModel2, stream: com.teltavan.tv.domain.model.Stream, video: com.teltavan.tv.domain.model.Video?, isRetry: Boolean) {
    if (video != null) viewModel.currentVideo = video
    viewModel.startDirect(stream)
}
internal fun stopStreaming(viewModel: PlayerViewModel2) = viewModel.stopStreaming()
internal fun releasePlayerState(viewModel: PlayerViewModel2, flushPlaybackState: Boolean) = viewModel.releasePlayerState(flushPlaybackState)
internal fun refreshSubtitles(viewModel: PlayerViewModel2) = viewModel.refreshSubtitles()
internal fun clearSubtitles(viewModel: PlayerViewModel2) = viewModel.clearSubtitles()
internal fun requestEpisodeMetadata(viewModel: PlayerViewModel2, tmdbId: String?, season: Int?, episode: Int?) = viewModel.requestEpisodeMetadata(tmdbId, season, episode)
// The screen stays on while a stream starts and plays; a new stream drops the last one's stall watch.
internal fun startKeepAlive(viewModel: PlayerViewModel2) { viewModel.playerView?.keepScreenOn = true }
internal fun resetKeepAlive(viewModel: PlayerViewModel2) { viewModel.seekJob?.cancel(); viewModel.seekJob = null }
internal fun startPreparing(viewModel: PlayerViewModel2) = viewModel.playerStateFlow.update { it.copy(isLoading = true) }
// The stream becomes the source playing, where the title's sources list it.
internal fun setCurrentStream(viewModel: PlayerViewModel2, stream: com.teltavan.tv.domain.model.Stream) =
    viewModel.playerStateFlow.update { s -> s.copy(currentSource = s.sources.indexOf(stream).takeIf { it >= 0 } ?: s.currentSource, playerLabel = stream.name ?: stream.addonName) }
internal fun resetSubtitleState(viewModel: PlayerViewModel2) = viewModel.playerStateFlow.update { it.copy(selectedSubtitle = null, selectedSubtitleIndex = -1) }
// The torrent server streams the hash's file; its link plays from the saved place, and a failure is the stream's error.
internal fun startStreamJob(viewModel: PlayerViewModel2, stream: com.teltavan.tv.domain.model.Stream, infoHash: String) {
    viewModel.playbackJob = viewModel.scope.launch {
        runCatching { viewModel.torrentService.startStream(infoHash, stream.effectiveFileIdx, viewModel.fileName ?: viewModel.title.orEmpty(), stream.sources).first }
            .onSuccess { viewModel.createPlayer(it) }
            .onFailure { e -> viewModel.playerStateFlow.update { it.copy(isBuffering = false, isLoading = false, error = e.message ?: e.toString()) } }
    }
}
// Add-ons match subtitles by the stream's hash and size.
internal fun finishStreamStart(viewModel: PlayerViewModel2, stream: com.teltavan.tv.domain.model.Stream) {
    viewModel.videoHash = stream.behaviorHints?.videoHash
    viewModel.videoSizeBytes = stream.behaviorHints?.videoSize
}
// The data source's subtitle choice (PlayStreamAction keeps the audio when the original's subtitle is off).
data class MainDataSource(val subtitle: SubtitleSelection?)
enum class SubtitleSelection { DISABLED_ORIGINAL }
// The repository keeps no state of the stream playing in this version.
@Suppress("UNUSED_PARAMETER")
fun StreamRepository.setActive(active: Boolean) = Unit

// The host of a stream's address, for the log (the address itself may carry a key).
fun extractHost(url: String?): String? = url?.let { runCatching { Uri.parse(it).host }.getOrNull() }

// A title's progress as it changes (PlayerStateHelpers.loadSavedProgressSuspend), and one episode's.
fun WatchProgressOps.observeProgress(contentId: String) = observeProgress(contentId, null)
fun WatchProgressOps.observeEpisodeProgress(season: Int, episode: Int, contentId: String) =
    observeProgressEntries().map { entries -> entries.firstOrNull { it.contentId == contentId && it.season == season && it.episode == episode } }

// What WatchProgressSync asks of the progress store. It keys a title's episodes by its own id with their
// numbers (WatchProgressStore.key), so the title's id stands, whichever episode plays.
@Suppress("UNUSED_PARAMETER")
fun WatchProgressOps.resolveContentId(contentId: String, videoId: String?): String = contentId
// The store writes at once either way.
@Suppress("UNUSED_PARAMETER")
suspend fun WatchProgressOps.saveProgress(progress: WatchProgress, immediate: Boolean) = upsertProgress(progress)
// A completed entry is kept as it stands: home's next-up row starts from it.
suspend fun WatchProgressOps.storeCompletedProgress(progress: WatchProgress, remoteEnabled: Boolean) = upsertProgress(progress, remoteEnabled)
