package app.player

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import com.teltavan.tv.TeltaVanApplication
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
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The player built from the app's graph plays the route's stream, seeks, and keeps the place. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    @Test fun playsTheRouteStreamAndSavesWhereItStopped() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "two-seconds.wav"), seconds = 2)
        val route = mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000001", "contentType" to "movie", "title" to "Silence")
        val vm = playerViewModel(c, app, SavedStateHandle(route))

        await { vm.getStatusFlow().value.durationMs == 2_000L }
        assertEquals(route["streamUrl"], vm.getExoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        vm.onEvent(SeekToEvent(1_500L))
        await { vm.getExoPlayer()!!.currentPosition >= 1_500L }
        vm.onStop()

        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        var saved: com.teltavan.tv.domain.model.WatchProgress? = null
        await { saved = progress.fetchProgress("tt0000001", "movie"); saved != null }
        assertEquals(2_000L, saved!!.duration)
        assertTrue(saved!!.position >= 1_500L)

        // The same title opened again starts where it stopped.
        val again = playerViewModel(c, app, SavedStateHandle(route))
        await { again.getStatusFlow().value.durationMs == 2_000L }
        assertTrue(again.getExoPlayer()!!.currentPosition >= 1_500L)
    }

    // viewModelScope and the player's events run on the main looper, which Robolectric turns only when asked.
    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}

/** PlayerViewModel built from the app's graph, as Hilt builds it (the player route test uses it too). */
internal fun playerViewModel(c: ServiceContainer, app: Context, handle: SavedStateHandle) = PlayerViewModel(app,
    c.progressRepositoryProvider.get() as WatchProgressOps, c.metaRepositoryProvider.get() as SearchFlows,
    c.streamRepositoryProvider.get() as StreamRepository, c.addonRepositoryProvider.get() as AddonRepository,
    c.pluginManagerProvider.get() as PluginManager, c.subtitleRepositoryProvider.get() as SubtitleRepository,
    c.advisoryRepositoryProvider.get() as AdvisoryRepository,
    c.scrobbleCoordinatorProvider.get() as ScrobbleCoordinator, c.featureFlagsProvider.get() as FeatureFlags,
    c.listRepositoryProvider.get() as ListRepository, c.playerSettingsStoreProvider.get() as PlayerSettingsStore,
    c.devicePlayerPreferencesProvider.get() as DevicePlayerPreferences,
    c.localProgressStoreProvider.get() as LocalProgressStore,
    c.streamBadgeSettingsDataStoreProvider.get() as StreamBadgeSettingsDataStore,
    c.bingeGroupCacheProvider.get() as BingeGroupCache,
    c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
    c.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences,
    c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
    c.trackPreferenceStoreProvider.get() as TrackPreferenceStore,
    c.audioDelayRepositoryProvider.get() as AudioDelayRepository,
    c.torrentServiceProvider.get() as TorrentService, c.torrentSettingsProvider.get() as TorrentSettings,
    c.tmdbServiceProvider.get() as TmdbService, c.tmdbMetadataServiceProvider.get() as TmdbMetadataService,
    c.tmdbSettingsStoreProvider.get() as TmdbSettingsStore,
    c.mdbListRepositoryProvider.get() as MdbListRepository, c.localStoreProvider.get() as LocalStore,
    c.trailerPlayerPoolProvider.get() as TrailerPlayerPool, c.cacheHolderProvider.get() as CacheHolder,
    c.trailerPreferencesProvider.get() as TrailerPreferences,
    c.traktRelatedRepositoryProvider.get() as TraktRelatedRepository,
    c.traktAuthDataStoreProvider.get() as TraktAuthDataStore, c.progressDaoProvider.get() as ProgressDao,
    c.bellebexStreamResolverProvider.get() as BellebexStreamResolver,
    c.semaphoreLockHandlerProvider.get() as SemaphoreLockHandler,
    c.cloudProgressRepositoryProvider.get() as CloudProgressRepository,
    c.realBellebexProviderProvider.get() as RealBellebexProvider,
    c.allBellebexProviderProvider.get() as AllBellebexProvider,
    c.addonStreamProcessorProvider.get() as AddonStreamProcessor,
    c.normalizingAudioRendererProvider.get() as NormalizingAudioRenderer,
    c.playbackControllerProvider.get() as PlaybackController,
    c.realtimeConverterProvider.get() as RealtimeConverter, c.appStateProvider.get() as AppState, handle)

// 16-bit mono PCM at 8 kHz, all zeros: a stream ExoPlayer reads without a codec.
internal fun silentWav(file: File, seconds: Int): File {
    val data = 8_000 * 2 * seconds
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data)
    file.writeBytes(header.array() + ByteArray(data))
    return file
}
