package app.library

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.PremiumizeProvider
import app.cloud.progress.RealBellebexProvider
import app.cloud.progress.TorboxProvider
import app.ixrivo.IxrivoApiConfiguration
import app.library2.SearchFlows
import app.library3.LibraryDetailViewModel
import app.profile.ProfileManager
import app.sync2.IdentityStore
import app.sync2.LibraryMutationSync
import app.sync2.LibraryPuller
import app.sync2.MutationPusher
import app.sync2.authManagerFor
import app.trakt.ApiCallRunner
import app.trakt.IxrivoClient
import app.trakt.LibraryMembershipRepository
import app.trakt.ListRepository
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import app.trakt.TraktRepository
import bellebex.BellebexProviders
import autonext.PlaybackController
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.LibraryEntryInput
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.bellebex.TorboxServer
import tmdb.TmdbService
import tracking.ProviderRegistry
import tracking.ScrobbleCoordinator
import tracking.SourceRegistry
import tracking.TrackingProviderRegistry
import tracking.WriterRegistry

/** Titles saved in the local library show in the library screen's state, with a tab per type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // Signed out of everything, and nothing listens on port 9: a request would fail the test.
    private inline fun <reified T> api(): T = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(T::class.java)

    private class Graph(val vm: LibraryViewModel, val sync: TraktLibrarySync, val bellebex: BellebexSettingsStore)

    // The library's view model over the app's own stores; TorBox at [torboxUrl] (by default nothing answers).
    private fun graph(torboxUrl: String = "http://127.0.0.1:9/"): Graph {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val holder = DataStoreHolder(context)
        val playlist = PlaylistStore(context, moshi)
        val profiles = ProfileManager(playlist, holder, emptySet(), context)
        val pid = profiles.activeProfileId
        SettingsInitializer().create(context)
        val supabase = createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        val auth = authManagerFor(context, supabase, holder, playlist, moshi)
        val library = LibraryPreferences(holder, pid)
        val traktAuth = TraktAuthDataStore(holder, pid)
        val runner = ApiCallRunner(context, api(), traktAuth, AuthSessionNoticeDataStore(context))
        val meta = object : SearchFlows {}
        val trakt = TraktRepository(context, runner.api, runner, profiles)
        // Trakt signed out: the library reads the local one.
        val providers = ProviderRegistry(setOf(LibraryMembershipRepository(trakt, traktAuth)))
        val sync = TraktLibrarySync(
            context, library, traktAuth, ProgressDao(holder, pid), trakt,
            LibraryMutationSync(SupabaseLibrarySyncRemoteDataSource(auth, supabase.postgrest, IdentityStore(context)), library),
            auth, meta, providers, profiles,
        )
        val bellebex = BellebexSettingsStore(holder, pid)
        // The app's own progress repository, signed out, with no tracker to read or write.
        val store = WatchProgressStore(holder, pid)
        val watchedItems = WatchedItemsPreferences(holder, pid)
        val sources = SourceRegistry(emptySet())
        val dao = ProgressDao(holder, pid)
        val progress = ProgressRepository(
            store, dao, LayoutPreferenceDataStore(holder, pid), LibraryPuller(auth, supabase.postgrest, store, sources, dao, profiles, IdentityStore(context)),
            watchedItems, MutationPusher(auth, supabase.postgrest, watchedItems, sources, dao, profiles, IdentityStore(context)),
            auth, meta, TmdbService(api<TmdbApi>()), profiles, sources, WriterRegistry(emptySet()),
        )
        val torbox = Retrofit.Builder().baseUrl(torboxUrl).addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(TorboxApi::class.java)
        val cloud = CloudProgressRepository(context, bellebex, TorboxProvider(torbox), PremiumizeProvider(api()))
        val players = PlayerSettingsStore(context, holder, pid)
        val controller = PlaybackController(
            context, progress, ScrobbleCoordinator(TrackingProviderRegistry(emptySet())), meta, players,
            ListRepository(api(), api(), api(), IxrivoClient(OkHttpClient(), IxrivoApiConfiguration("test")), AnimeSkipStore(holder, pid)),
            cloud, RealBellebexProvider(context), AllBellebexProvider(context),
        )
        val watched = WatchedSeriesStateHolder(holder, pid)
        val vm = LibraryViewModel(
            sync, cloud, AllBellebexProvider(context), controller, players, meta, bellebex, LayoutPreferenceDataStore(holder, pid),
            library, auth, providers, progress, watched,
            LibraryDetailViewModel(context, sync, progress, meta, watched, TmdbService(api<TmdbApi>())), context,
        )
        return Graph(vm, sync, bellebex)
    }

    // The view model collects on the main looper; the stores and the stand-in answer on their own threads.
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test fun titlesAddedToTheLocalLibraryShowInTheState() {
        val (vm, sync) = graph().let { it.vm to it.sync }
        runBlocking {
            withTimeout(20_000) {
                sync.insertEntry(LibraryEntryInput("tt0113277", "movie", "Heat", releaseInfo = "1995", genres = listOf("Crime")))
                sync.insertEntry(LibraryEntryInput("tt0903747", "series", "Breaking Bad", releaseInfo = "2008-2013", genres = listOf("Crime", "Drama")))
            }
        }
        idleUntil { vm.uiState.value.visibleItems.size == 2 }

        val state = vm.uiState.value
        assertEquals(setOf("Heat", "Breaking Bad"), state.visibleItems.map { it.name }.toSet())
        assertEquals(listOf("__all__", "movie", "series"), state.availableTypeTabs.map { it.key })
        assertEquals("Movie (1)", state.availableTypeTabs[1].label)
        // Crime is on both, so it leads; years newest first.
        assertEquals(listOf("Crime", "Drama"), state.availableGenres.map { it.key })
        assertEquals(listOf("2008", "1995"), state.availableYears.map { it.key })
    }

    @Test fun aTitleWithoutATypeShowsUnderItsUnknownTab() {
        val (vm, sync) = graph().let { it.vm to it.sync }
        runBlocking { withTimeout(20_000) { sync.insertEntry(LibraryEntryInput("tt0000002", "", "Harbour Lights")) } }
        idleUntil { vm.uiState.value.visibleItems.size == 1 }

        val tab = vm.uiState.value.availableTypeTabs.single { it.key == "unknown" }
        vm.mutableUiState.update { vm.buildFilteredState(it.copy(selectedTypeTab = tab)) }
        assertEquals(listOf("Harbour Lights"), vm.uiState.value.visibleItems.map { it.name })
    }

    @Test fun theCloudSectionListsTheKeyedTorboxCloudWithItsProviderAndTypeOptions() {
        val hash = "c0ffee00c0ffee00c0ffee00c0ffee00c0ffee00"
        val server = TorboxServer(listOf(TorboxServer.Torrent(hash, "Night.Train.2004", listOf(
            TorboxServer.File("sample.txt", "x".toByteArray()), TorboxServer.File("Night.Train.2004.1080p.mkv", ByteArray(16)),
        ))), setOf("tb-key"), inCloud = listOf(hash)).start()
        try {
            val g = graph(server.baseUrl)
            runBlocking { g.bellebex.saveApiKey(BellebexProviders.TORBOX.id, "tb-key") }
            g.vm.refreshAuthState()
            idleUntil { g.vm.uiState.value.visibleCloudItems.isNotEmpty() }

            val state = g.vm.uiState.value
            val folder = state.visibleCloudItems.single()
            assertEquals("Night.Train.2004", folder.name)
            // Files named by their short names; only the one with a video extension is playable.
            assertEquals(listOf("sample.txt" to false, "Night.Train.2004.1080p.mkv" to true), folder.files.map { it.name to it.isVideo })
            assertEquals(listOf(BellebexProviders.TORBOX.id to 1), state.availableCloudProviders.map { it.key to it.count })
            assertEquals(listOf("Torrent" to 1), state.availableCloudTypes.map { it.key to it.count })
        } finally {
            server.stop()
        }
    }
}
