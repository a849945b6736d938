package app.streams

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamsLoaded
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.markdown.MarkdownSupport
import app.playback.OnAddonFilterSelected
import app.playback.OnAutoPlayConsumed
import app.playback.OnBackPress
import app.playback.OnRefresh
import app.playback.OnRetry
import app.playback.StreamPlaybackInfo
import app.playback.StreamScreenUiState
import app.search.AddonStreamProcessor
import app.search.StreamBadgeSettings
import app.trakt.AddonRepository
import app.trakt.StreamRepository
import app.trakt.SubtitleRepository
import autonext.EpisodeInfo
import autonext.PlaybackController
import autonext.RealtimeConverter
import autonext.StreamSelector
import bellebex.BellebexStreamResolver
import bellebex.SemaphoreLockHandler
import bellebex.StreamCacheAvailability
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.torrent.TorrentService
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.BingeGroupCache
import com.teltavan.tv.data.local.LocalProgressStore
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.PlayerType
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.ScrobbleCoordinator

/**
 * The stream list of one title or episode (route "stream/{videoId}/{contentType}/{title}?..."):
 * the streams the installed add-ons offer for it, as the stream screen's state. The route's
 * arguments come as strings in [savedStateHandle]; blank ones count as missing. The constructor is
 * the one ProviderFactory calls; the services only playback uses are taken and not held.
 * [session] streams a torrent through the torrent server once P2P ([p2pSettings]) is on.
 */
class StreamsViewModel(
    val context: Context,
    val streamRepository: StreamRepository,
    val addonRepository: AddonRepository,
    pluginManager: PluginManager,
    val metaRepository: SearchFlows,
    val playerSettingsStore: PlayerSettingsStore,
    val lastStreamStore: LocalProgressStore,
    val addonStreamProcessor: AddonStreamProcessor,
    val streamBadgeSettingsDataStore: StreamBadgeSettingsDataStore,
    bingeGroupCache: BingeGroupCache,
    val p2pSettings: TorrentSettings,
    val progressRepository: WatchProgressOps,
    scrobbleCoordinator: ScrobbleCoordinator,
    val linkResolver: BellebexStreamResolver,
    val streamPreparer: SemaphoreLockHandler,
    streamCacheAvailability: StreamCacheAvailability,
    val playbackController: PlaybackController,
    subtitleRepository: SubtitleRepository,
    realtimeConverter: RealtimeConverter,
    val session: TorrentService,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private fun arg(key: String): String? = savedStateHandle.get<Any?>(key)?.toString()?.takeIf { it.isNotBlank() }

    val videoId: String = arg("videoId").orEmpty()
    val type: String = arg("contentType").orEmpty()
    val season: Int? = arg("season")?.toIntOrNull()
    val episode: Int? = arg("episode")?.toIntOrNull()

    /** The title the video belongs to: an episode's show, else the video itself. */
    val contentId: String = arg("contentId") ?: videoId.substringBefore(':')
    val contentTitle: String = arg("contentName") ?: arg("title").orEmpty()
    val contentPoster: String? = arg("poster")
    private val contentLanguage: String? = arg("contentLanguage")

    val uiState = MutableStateFlow(
        StreamScreenUiState(
            isLoading = true, isDirectAutoPlayFlow = false, showDirectAutoPlayOverlay = false,
            autoPlayDecided = false, externalPlayerOverlayVisible = false, directAutoPlayMessage = null,
            directAutoPlayProgress = null, videoId = videoId, contentType = type, title = arg("title").orEmpty(),
            poster = contentPoster, backdrop = arg("backdrop"), logo = arg("logo"), season = season,
            episode = episode, episodeName = arg("episodeName"), runtime = arg("runtime")?.toIntOrNull(),
            genres = arg("genres"), year = arg("year"), addonStreams = emptyList(), allStreams = emptyList(),
            selectedAddonFilter = null, filteredStreams = emptyList(), availableAddons = emptyList(),
            sourceChips = emptyList(), autoPlayStream = null, autoPlayPlaybackInfo = null, error = null,
            playbackErrorMessage = null, torrentStatus = null, torrentProgress = null,
        ),
    )

    /** The screen state under the name the torrent progress writes it by. */
    val stateFlow: MutableStateFlow<StreamScreenUiState> get() = uiState

    /** The profile's badge settings, which the stream cards are drawn by. */
    val badgeSettings = streamBadgeSettingsDataStore.badgeSettingsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, StreamBadgeSettings())

    /** The profile's playback settings: the player a chosen stream goes to. */
    val playerSettings = playerSettingsStore.settingsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, PlayerSettings())

    /**
     * With the external player chosen in the playback settings, hands [info]'s link to it through
     * [playbackController], which keeps the session so the position it reports is saved; false
     * when the app's own player is to play it.
     */
    fun playExternally(info: StreamPlaybackInfo, activity: Context): Boolean {
        val url = info.url ?: return false
        if (playerSettings.value.playerPreference != PlayerType.EXTERNAL) return false
        return launchExternalPlayer(info, url, false, activity)
    }

    /** Hands [target] (the stream's link, or a torrent's) to the external player, as [playExternally] does. */
    fun launchExternalPlayer(info: StreamPlaybackInfo, target: String, fromStart: Boolean, activity: Context): Boolean {
        val state = uiState.value
        val meta = EpisodeInfo(
            contentId, type, contentTitle, contentPoster, state.backdrop, state.logo, videoId, season, episode, state.episodeName,
        )
        return playbackController.play(meta, target, info.title, activity)
    }

    /** The screen's auto-play: when it was requested, and whether it still stands (leaving the screen drops it). */
    class AutoPlayState {
        var startTime = 0L
        var isActive = false
    }

    val autoPlayState = AutoPlayState()

    /** The auto-play request no longer stands: the screen was left, or the stream already went to the player. */
    fun shouldCancelAutoPlay(): Boolean = !autoPlayState.isActive

    /** The app's own player takes the auto-played stream; the request is spent. */
    fun prepareInternalPlayback() {
        autoPlayState.isActive = false
    }

    /**
     * Once a search has ended, the first time only: where the playback settings allow auto-play
     * (StreamSelector.isAutoSelectAllowed), the stream StreamSelector picks from the sorted list is
     * the screen's auto-play request, which the screen plays (AutoPlayLambda).
     */
    private suspend fun decideAutoPlay() {
        if (uiState.value.autoPlayDecided) return
        val settings = playerSettingsStore.settingsFlow.first()
        val state = uiState.value
        val stream = if (!StreamSelector.isAutoSelectAllowed(settings)) null else StreamSelector.selectStream(
            state.allStreams, settings.streamAutoPlayMode, settings.streamAutoPlayRegex, settings.streamAutoPlaySource,
            state.availableAddons.toSet(), settings.streamAutoPlayAddons, settings.streamAutoPlayPlugins,
        )
        // A debrid stream is resolved through its service first, by the screen (ResolveAndPlayLambda).
        val info = stream?.takeUnless { it.isDirectBellebex }?.let(::resolvePlaybackInfo)
        if (stream != null) {
            autoPlayState.startTime = System.currentTimeMillis()
            autoPlayState.isActive = true
        }
        uiState.update { it.copy(autoPlayDecided = true, autoPlayStream = stream, autoPlayPlaybackInfo = info) }
    }

    /** The running stream search; playback waits for it. */
    var loadJob: Job? = null

    init {
        loadStreams(forceRefresh = false)
    }

    fun onEvent(event: MarkdownSupport) {
        when (event) {
            is OnRetry, is OnRefresh -> loadStreams(forceRefresh = true)
            is OnAddonFilterSelected -> uiState.update {
                it.copy(selectedAddonFilter = event.addonName, filteredStreams = filter(it.allStreams, event.addonName))
            }
            is OnAutoPlayConsumed -> uiState.update { it.copy(autoPlayStream = null, autoPlayPlaybackInfo = null) }
            // Leaving the screen drops the add-ons still being asked.
            is OnBackPress -> {
                loadJob?.cancel()
                autoPlayState.isActive = false
            }
            else -> Unit
        }
    }

    private fun loadStreams(forceRefresh: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            streamRepository.getStreams(type, videoId, season, episode, forceRefresh, contentTitle, episode).collect { event ->
                when (event) {
                    // The spinner shows on a forced refresh or while nothing is listed yet.
                    Loading -> uiState.update {
                        it.copy(isLoading = forceRefresh || it.allStreams.isEmpty(), error = null)
                    }
                    is StreamsLoaded<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val processed = addonStreamProcessor.process(event.value as List<AddonStreams>)
                        // Torrents checked against the debrid service's cache and marked to be resolved through it.
                        val answers = linkResolver.resolveStreams(linkResolver.checkBellebexCache(processed))
                        // The add-ons' order as the code sorts it: those with direct debrid links first, then
                        // the built-in HTTP add-on, then the others as installed (the answers' order).
                        val addons = StreamSelector.sortStreamsByAddonOrder(answers, answers.map { a -> a.addonName })
                        val streams = addons.flatMap { it.streams }
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                addonStreams = streams,
                                allStreams = streams,
                                availableAddons = addons.filter { a -> a.streams.isNotEmpty() }.map { a -> a.addonName },
                                filteredStreams = filter(streams, it.selectedAddonFilter),
                            )
                        }
                    }
                    is ErrorInfo -> uiState.update { it.copy(isLoading = false, error = event.message) }
                }
            }
            // The flow can end without any list (every add-on failed quietly); the spinner stops.
            uiState.update { it.copy(isLoading = false) }
            decideAutoPlay()
        }
    }

    /**
     * A torrent marked for a debrid service (BellebexCredential.resolve) with the service's link as
     * its url, ready for [resolvePlaybackInfo]; null when the service gave none, its reason then
     * shown as the screen's playback error.
     */
    suspend fun resolveBellebexStream(stream: Stream): Stream? {
        uiState.update { it.copy(playbackErrorMessage = null) }
        val (resolved, failure) = streamPreparer.prepare(stream)
        if (resolved == null) uiState.update { it.copy(playbackErrorMessage = failure) }
        return resolved
    }

    private fun filter(streams: List<Stream>, addonName: String?): List<Stream> =
        if (addonName == null) streams else streams.filter { it.addonName == addonName }

    /**
     * What the player needs to play [stream] for this screen's video; null when the stream gives
     * no way to play it (no link, no torrent, no external page). The choice is remembered for
     * the title.
     */
    fun resolvePlaybackInfo(stream: Stream): StreamPlaybackInfo? {
        val url = stream.streamUrl ?: stream.externalUrl?.takeIf { it.isNotBlank() }
        if (url == null && !stream.isTorrent && stream.ytId.isNullOrBlank()) return null
        val state = uiState.value
        val hints = stream.behaviorHints
        val headers = hints?.proxyHeaders?.request
        viewModelScope.launch {
            lastStreamStore.save(
                contentId, videoId, url, headers, stream.name, stream.description, hints?.videoSize,
                stream.title, contentTitle, contentPoster,
            )
        }
        return StreamPlaybackInfo(
            url = url, title = state.title, streamName = stream.name ?: stream.addonName, year = state.year,
            isExternal = stream.isExternal, isTorrent = stream.isTorrent, infoHash = stream.effectiveInfoHash,
            ytId = stream.ytId, headers = headers, contentId = contentId, contentType = type,
            contentName = contentTitle, poster = state.poster, backdrop = state.backdrop, logo = state.logo,
            videoId = videoId, season = season, episode = episode, episodeTitle = state.episodeName,
            bingeGroup = hints?.bingeGroup, filename = hints?.filename, videoHash = hints?.videoHash,
            videoSize = hints?.videoSize, addonName = stream.addonName, addonLogo = stream.addonLogo,
            streamDescription = stream.description, fileIdx = stream.effectiveFileIdx, sources = stream.sources,
            contentLanguage = contentLanguage,
        )
    }
}
