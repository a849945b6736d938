/*
 * Builds the detail-playback view model: the init block first takes the shared trailer player out
 * of the trailer pool, then a PlayerViewModel2 playback holder and a HomeViewModel session
 * controller are built over the injected stores and services. The rest of the class mostly
 * forwards to those two objects. Kotlin runs the init block and the property initializers in
 * declaration order, so the trailer player is released before the playback holder exists, and
 * playerState exists before the session controller that receives it. Teardown happens in two
 * strengths: onStop releases both children, and onCleared also cancels their jobs and scopes and
 * releases the trailer pool.
 */
package app.player

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.torrent.TorrentService
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.AudioDelayRepository
import com.teltavan.tv.data.local.BingeGroupCache
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalProgressStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TrackPreferenceStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.local.ModeSwitchFlow
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.RealBellebexProvider
import app.cloud.progress.AllBellebexProvider
import app.search.AddonStreamProcessor
import app.trakt.NormalizingAudioRenderer
import app.trakt.StreamRepository
import app.trakt.SubtitleRepository
import app.trakt.AdvisoryRepository
import app.trakt.FeatureFlags
import app.trakt.ListRepository
import app.trakt.MdbListRepository
import app.trakt.TraktRelatedRepository
import app.trakt.AddonRepository
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.media.parse.CacheHolder
import autonext.PlaybackController
import autonext.RealtimeConverter
import autonext.TrailerPlayerPool
import bellebex.BellebexStreamResolver
import bellebex.SemaphoreLockHandler
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import tracking.ScrobbleCoordinator
import app.state.AppState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Most parameters are only forwarded to the two child objects. The ones declared as public val
 * stay readable on this view model. savedStateHandle is not kept as a property; it reaches only
 * the PlayerViewModel2 initializer.
 */
class PlayerViewModel(
    private val context: Context,
    private val watchProgressRepository: WatchProgressOps,
    private val metaRepository: SearchFlows,
    private val streamRepository: StreamRepository,
    private val addonRepository: AddonRepository,
    private val pluginManager: PluginManager,
    private val subtitleRepository: SubtitleRepository,
    private val parentalGuideRepository: AdvisoryRepository,
    private val trackingScrobbleCoordinator: ScrobbleCoordinator,
    private val traktEpisodeMappingService: FeatureFlags,
    private val skipIntroRepository: ListRepository,
    private val playerSettingsDataStore: PlayerSettingsStore,
    private val deviceLocalPlayerPreferences: DevicePlayerPreferences,
    private val streamLinkCacheDataStore: LocalProgressStore,
    private val streamBadgeSettingsDataStore: StreamBadgeSettingsDataStore,
    private val bingeGroupCacheDataStore: BingeGroupCache,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val watchedItemsPreferences: WatchedItemsPreferences,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    private val trackPreferenceDataStore: TrackPreferenceStore,
    private val audioDelayRouteDataStore: AudioDelayRepository,
    private val torrentService: TorrentService,
    private val torrentSettings: TorrentSettings,
    val tmdbService: TmdbService,
    private val tmdbMetadataService: TmdbMetadataService,
    private val tmdbSettingsDataStore: TmdbSettingsStore,
    val mdbListRepository: MdbListRepository,
    private val mdbListSettingsDataStore: LocalStore,
    val trailerPlayerPool: TrailerPlayerPool,
    val trailerService: CacheHolder,
    private val trailerSettingsDataStore: TrailerPreferences,
    val traktRelatedService: TraktRelatedRepository,
    private val traktAuthDataStore: TraktAuthDataStore,
    private val traktSettingsDataStore: ProgressDao,
    private val directBellebexResolver: BellebexStreamResolver,
    private val directBellebexStreamPreparer: SemaphoreLockHandler,
    private val cloudLibraryRepository: CloudProgressRepository,
    private val cloudPlaybackProgressStore: RealBellebexProvider,
    private val cloudPlaybackSessionStore: AllBellebexProvider,
    private val streamBadgePresentation: AddonStreamProcessor,
    private val playbackIssueReportRepository: NormalizingAudioRenderer,
    private val externalPlaybackTracker: PlaybackController,
    private val subtitleFileCache: RealtimeConverter,
    private val tvRecommendationManager: AppState,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    // This block is declared above playerState, so it runs before the playback holder is
    // constructed. The trailer player is gone before detail playback builds its own player.
    init {
        // compareAndSet(false, true) succeeds only while claimed is still false. Once any instance
        // has claimed the pool, later instances skip the teardown entirely.
        if (trailerPlayerPool.claimed.compareAndSet(false, true)) {
            Log.d("TrailerPlayerPool", "Yielding trailer player for detail playback")
            // Each step is wrapped on its own so that a throw from stop does not skip clearing or
            // releasing. A pool that holds no player goes straight to the null assignment.
            trailerPlayerPool.player?.let { pooledPlayer ->
                runCatching { pooledPlayer.stop() }
                runCatching { pooledPlayer.clearMediaItems() }
                runCatching { pooledPlayer.release() }
            }
            // The pool stops referencing the released instance even when one of the wrapped calls
            // failed.
            trailerPlayerPool.player = null
        }
    }

    // Without this JVM name, the property's generated getter getPlayerState() would clash with the
    // explicit getPlayerState() function below. Java callers reach the property as
    // playerStateHolder() instead.
    @get:JvmName("playerStateHolder")
    val playerState = PlayerViewModel2(
        context = context,
        watchProgressRepository = watchProgressRepository,
        metaRepository = metaRepository,
        streamRepository = streamRepository,
        addonRepository = addonRepository,
        pluginManager = pluginManager,
        subtitleRepository = subtitleRepository,
        parentalGuideRepository = parentalGuideRepository,
        trackingScrobbleCoordinator = trackingScrobbleCoordinator,
        traktEpisodeMappingService = traktEpisodeMappingService,
        skipIntroRepository = skipIntroRepository,
        playerSettingsDataStore = playerSettingsDataStore,
        deviceLocalPlayerPreferences = deviceLocalPlayerPreferences,
        streamLinkCacheDataStore = streamLinkCacheDataStore,
        streamBadgeSettingsDataStore = streamBadgeSettingsDataStore,
        bingeGroupCacheDataStore = bingeGroupCacheDataStore,
        layoutPreferenceDataStore = layoutPreferenceDataStore,
        watchedItemsPreferences = watchedItemsPreferences,
        trackPreferenceDataStore = trackPreferenceDataStore,
        audioDelayRouteDataStore = audioDelayRouteDataStore,
        torrentService = torrentService,
        torrentSettings = torrentSettings,
        tmdbService = tmdbService,
        tmdbMetadataService = tmdbMetadataService,
        tmdbSettingsDataStore = tmdbSettingsDataStore,
        directBellebexResolver = directBellebexResolver,
        directBellebexStreamPreparer = directBellebexStreamPreparer,
        cloudLibraryRepository = cloudLibraryRepository,
        cloudPlaybackProgressStore = cloudPlaybackProgressStore,
        cloudPlaybackSessionStore = cloudPlaybackSessionStore,
        streamBadgePresentation = streamBadgePresentation,
        playbackIssueReportRepository = playbackIssueReportRepository,
        tvRecommendationManager = tvRecommendationManager,
        savedStateHandle = savedStateHandle,
        scope = viewModelScope
    )

    // This initializer receives playerState as its playbackController. It must stay below
    // playerState, or it would read the property before it is assigned. Both children share
    // viewModelScope, which ends when the view model is cleared.
    private val sessionController = HomeViewModel(
        playbackController = playerState,
        playerSettingsDataStore = playerSettingsDataStore,
        metaRepository = metaRepository,
        tmdbService = tmdbService,
        tmdbMetadataService = tmdbMetadataService,
        tmdbSettingsDataStore = tmdbSettingsDataStore,
        mdbListRepository = mdbListRepository,
        mdbListSettingsDataStore = mdbListSettingsDataStore,
        traktRelatedService = traktRelatedService,
        traktAuthDataStore = traktAuthDataStore,
        traktSettingsDataStore = traktSettingsDataStore,
        layoutPreferenceDataStore = layoutPreferenceDataStore,
        watchProgressRepository = watchProgressRepository,
        watchedSeriesStateHolder = watchedSeriesStateHolder,
        trailerService = trailerService,
        trailerSettingsDataStore = trailerSettingsDataStore,
        trailerPlayerPool = trailerPlayerPool,
        scope = viewModelScope
    )

    // distinctUntilChanged drops an emission equal to the one just before it, so collectors only
    // see actual changes. The flow is built once here, and every caller of getPlaybackFlow shares
    // this same instance.
    private val distinctSettingsFlow =
        ModeSwitchFlow(playerSettingsDataStore.settingsFlow, playerSettingsDataStore, 5).distinctUntilChanged()

    // Kept alongside the renamed property getter so that callers using the function form still get
    // the same holder.
    fun getPlayerState(): PlayerViewModel2 = playerState

    // The player under the name ListenerDisposable reaches it by.
    val delegate: PlayerViewModel2 get() = playerState
    // What ResumePlaybackJob reads of the player through this view model.
    val playerStateFlow get() = playerState.playerStateFlow
    // Like playerStateHolder, this name avoids a JVM clash with the explicit getExoPlayer()
    // function declared below.
    @get:JvmName("exoPlayerOrNull")
    val exoPlayer get() = playerState.exoPlayer
    // This getter and the next one are custom getters, so each access reads the holder's current
    // value rather than one copied at construction.
    val resolvedUrl get() = playerState.resolvedUrl
    val responseHeaders get() = playerState.responseHeaders

    // Returns the same distinct-until-changed flow on every call; no new upstream is created per
    // caller.
    fun getPlaybackFlow() = distinctSettingsFlow

    // A null host is forwarded unchanged, so whatever PlayerViewModel2 does on null applies here.
    fun attachSurface(playerSurfaceHost: PlayerView?) {
        playerState.attachSurface(playerSurfaceHost)
    }

    fun getExoPlayer(): ExoPlayer? = playerState.getExoPlayer()

    // UI state comes from the session controller, whereas getStatusFlow below reports the playback
    // holder's status; the two flows come from different objects.
    fun getUiState() = sessionController.uiState

    fun getStatusFlow(): StateFlow<PlayerUiState> = playerState.getStatusFlow()

    fun resetState() {
        playerState.resetState()
    }

    fun onEvent(event: PlayerEvent) {
        playerState.onEvent(event)
    }

    /** Pauses the stream playing (the overlay's play button while it plays). */
    fun pause() {
        // The safe call makes this a no-op while no ExoPlayer exists.
        playerState.getExoPlayer()?.pause()
    }

    // Releases the session controller before the playback holder it was built on. Unlike
    // onCleared, it does not cancel jobs, shut down the playback helper, null the scopes or
    // release the trailer pool.
    fun onStop() {
        sessionController.release()
        playerState.onCleared()
    }

    // The teardown runs the two onStop steps, then resource release, then cancellation of every
    // job and scope the holder exposes.
    override fun onCleared() {
        super.onCleared()
        sessionController.release()
        playerState.onCleared()
        playerState.releaseResources()
        // Each nullable job or scope is cancelled through a safe call, so a job or scope that was
        // never started is simply skipped.
        playerState.sessionJob?.cancel()
        playerState.playbackHelper.shutdown()
        playerState.observerJob?.cancel()
        // Both scopes are cancelled and then set to null, so the holder keeps no reference to a
        // cancelled scope.
        playerState.sessionScope?.cancel()
        playerState.sessionScope = null
        playerState.auxiliaryScope?.cancel()
        playerState.auxiliaryScope = null
        // The pool is released last, after all playback on this view model has been torn down.
        trailerPlayerPool.release()
    }
}
