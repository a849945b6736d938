package tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.imageloader.ImageRequestHandler
import app.ixrivo.ApiClient
import app.ixrivo.ApiClientContext
import app.ixrivo.AuthRepository
import app.ixrivo.IxrivoApiConfiguration
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoSyncManager
import app.ixrivo.IxrivoSyncRepository
import app.library2.AddonLookup
import app.library2.SearchFlows
import app.profile.ProfileManager
import app.sync2.CollectionSyncService
import app.sync2.CombinedSourcesHolder
import app.sync2.HomeCatalogSettingsSyncService
import app.sync2.IdentityStore
import app.sync2.LibraryMutationSync
import app.sync2.LibraryPuller
import app.sync2.MutationPusher
import app.sync2.ProfileRepository
import app.sync2.ProfileSyncRepository
import app.sync2.ProgressStore
import app.sync2.StartupSyncService
import app.sync2.SyncService
import app.sync2.authManagerFor
import app.trakt.AddonRepository
import app.trakt.ApiCallRunner
import app.trakt.FeatureFlags
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import app.trakt.TraktProgressService
import app.trakt.TraktRepository
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.plugin.PluginRuntime
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtractorRegistry
import com.teltavan.tv.core.plugin.cloudstream.ExternalRepoParser
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.CachedInProgressItem
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.CombineLambda
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** Switching where watch progress and the library come from resets only what the old source filled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibrarySyncCoordinatorTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val holder = DataStoreHolder(context)
    private val playlist = PlaylistStore(context, moshi)
    private val profiles = ProfileManager(playlist, holder, emptySet(), context)
    private val pid = profiles.activeProfileId
    private val dao = ProgressDao(holder, pid)
    private val progress = WatchProgressStore(holder, pid)
    private val watched = WatchedItemsPreferences(holder, pid)
    private val cache = CacheDao(context, pid)

    // Signed out of everything, and nothing listens on port 9: a request would fail the test.
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
    private val client = run {
        SettingsInitializer().create(context)
        createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
    }
    private val auth = authManagerFor(context, client, holder, playlist, moshi)

    /** The startup sync the coordinator is built with, as the DI graph builds it. */
    private fun startupSync(): StartupSyncService {
        val pg = client.postgrest
        val identity = IdentityStore(context)
        val stores = ProfileDataStores(context, moshi, holder, pid)
        val sync = SyncService(pg, auth, stores, profiles, identity)
        val addons = AddonPreferences(holder, pid)
        val profileSync = ProfileSyncRepository(pg, auth, addons, profiles, identity)
        val collections = CollectionsDataStore(context, holder, pid)
        val layout = LayoutPreferenceDataStore(holder, pid)
        val lookup = object : AddonLookup { override val installedAddons = flowOf(emptyList<Addon>()) }
        val library = LibraryPreferences(holder, pid)
        val librarySync = LibraryMutationSync(SupabaseLibrarySyncRemoteDataSource(auth, pg, identity), library)
        val sources = SourceRegistry(emptySet())
        val puller = LibraryPuller(auth, pg, progress, sources, dao, profiles, identity)
        val pusher = MutationPusher(auth, pg, watched, sources, dao, profiles, identity)
        val meta = object : SearchFlows {}
        val tmdbApi = retrofit.create(TmdbApi::class.java)
        val combined = CombinedSourcesHolder(pg, auth, profiles, BellebexSettingsStore(holder, pid), LocalStore(holder, pid), AnimeSkipStore(holder, pid), identity)
        val registry = ExternalExtractorRegistry()
        val loader = ExternalExtensionLoader(context, registry)
        val plugins = PluginManager(stores, PluginRuntime(), sync, auth, ExternalRepoParser(moshi), loader,
            ExternalExtensionRunner(loader, registry, TmdbMetadataService(tmdbApi), TmdbService(tmdbApi)))
        val traktAuth = TraktAuthDataStore(holder, pid)
        val runner = ApiCallRunner(context, retrofit.create(TraktApi::class.java), traktAuth, AuthSessionNoticeDataStore(context))
        return StartupSyncService(
            auth, sync, profileSync, CollectionSyncService(pg, auth, collections, profiles, identity),
            HomeCatalogSettingsSyncService(pg, auth, layout, profiles, lookup, collections, identity), puller, librarySync, pusher,
            ProgressStore(auth, pg, profiles, holder, identity, combined, TmdbSettingsStore(holder, pid), meta, cache), combined,
            ProfileRepository(auth, pg, playlist, profiles, identity), plugins,
            AddonRepository(retrofit.create(AddonApi::class.java), addons, profileSync, auth, context),
            ProgressRepository(progress, dao, layout, puller, watched, pusher, auth, meta, TmdbService(tmdbApi), profiles, sources, WriterRegistry(emptySet())),
            TraktLibrarySync(context, library, traktAuth, dao, TraktRepository(context, runner.api, runner, profiles), librarySync, auth, meta, ProviderRegistry(emptySet()), profiles),
            progress, profiles, CombineLambda(holder), cache,
        )
    }

    private fun coordinator(): LibrarySyncCoordinator {
        val tmdbApi = retrofit.create(TmdbApi::class.java)
        val traktApi = retrofit.create(TraktApi::class.java)
        val runner = ApiCallRunner(context, traktApi, TraktAuthDataStore(holder, pid), AuthSessionNoticeDataStore(context))
        val meta = object : SearchFlows {}
        val series = WatchedSeriesStateHolder(holder, pid)
        val trakt = TraktProgressService(context, traktApi, runner, meta, TmdbService(tmdbApi), dao,
            LayoutPreferenceDataStore(holder, pid), FeatureFlags(traktApi, runner, meta), profiles, series)
        val ixrivoAuth = IxrivoAuthStore(context, playlist)
        val ixrivoConfig = IxrivoApiConfiguration("test")
        val ixrivo = IxrivoSyncManager(ImageRequestHandler(), IxrivoSyncRepository(holder),
            AuthRepository(ApiClientContext(ApiClient(OkHttpClient()), ixrivoConfig, ixrivoAuth::authorization) {}, ixrivoConfig, ixrivoAuth),
            ixrivoAuth, profiles)
        return LibrarySyncCoordinator(dao, trakt, ixrivo, startupSync(), watched, progress,
            MutationPusher(auth, client.postgrest, watched, SourceRegistry(emptySet()), dao, profiles, IdentityStore(context)), series, cache)
    }

    private fun entry(id: String) = WatchProgress(id, "movie", "Film $id", videoId = id, position = 60_000, duration = 120_000, lastWatched = 1_000)

    @Test fun aSourceNoLongerConnectedIsReplacedAndOnlyTraktClearsTheLocalProgress() = runBlocking {
        withTimeout(10_000) { pid.first { it == playlist.k.first() } }
        val coordinator = coordinator()
        dao.setLibrarySourceMode(LibrarySourceMode.TRAKT)
        progress.save(entry("tt1"))
        cache.saveInProgressItems(listOf(CachedInProgressItem("tt1", "movie", "Film tt1", videoId = "tt1", position = 60_000, duration = 120_000, lastWatched = 1_000)), force = true)

        // Only Ixrivo is connected: progress moves to it and the library to the local one.
        val selection = coordinator.reconcileSources(setOf(TrackingProvider.IXRIVO.name))
        assertEquals(TrackingSourceSelection(LibraryCategory.IXRIVO, LibrarySourceMode.LOCAL), selection)
        withTimeout(10_000) { dao.watchProgressSource.first { it == LibraryCategory.IXRIVO } }
        assertEquals(LibrarySourceMode.LOCAL, dao.sourceMode.first())
        assertTrue(cache.getInProgress().isEmpty())
        assertEquals(setOf("tt1"), progress.loadForProfile(pid.value).keys)

        // Trakt takes over: the profile's own progress goes; choosing Trakt again wipes nothing.
        coordinator.refreshLibraryCategory(LibraryCategory.TRAKT)
        assertTrue(progress.loadForProfile(pid.value).isEmpty())
        withTimeout(10_000) { dao.watchProgressSource.first { it == LibraryCategory.TRAKT } }
        progress.save(entry("tt2"))
        coordinator.refreshLibraryCategory(LibraryCategory.TRAKT)
        assertEquals(setOf("tt2"), progress.loadForProfile(pid.value).keys)
    }
}
