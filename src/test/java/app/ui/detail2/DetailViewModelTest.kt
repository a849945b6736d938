package app.ui.detail2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import standin.mdblist.MdbListServer
import standin.youtube.YouTubeServer

/** A title's detail page, built as ProviderFactory builds it, loads from the installed add-on. */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
    private val c = app.generatedComponent() as ServiceContainer
    private val server = AddonServer(
        "org.standin.series", "Stand-in Series",
        listOf(Catalog("series", "top", "Top Series", listOf(
            Title("tt0000007", "Tidewater", "2019", listOf("Drama"), episodes = listOf(0 to 1, 1 to 1, 1 to 2, 2 to 1),
                trailers = listOf(AddonServer.Trailer("tideWater19", "Tidewater Trailer"), AddonServer.Trailer("gone0000000", "Teaser", "Teaser"))),
        ))),
    ).start()

    @After fun stop() = server.stop()

    private fun open(id: String): DetailUiState = openModel(id).uiState.value

    /** Runs the main looper until [done] holds or ten seconds pass. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openModel(id: String): DetailViewModel {
        runBlocking {
            (c.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
            // Episode ratings come from outside servers this test has no stand-in for.
            (c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore)
                .setDetailImdbRatingsVisibility(DetailImdbRatingsVisibility.HIDE_ALL)
        }
        val vm = detailViewModel(app, SavedStateHandle(mapOf("itemId" to id, "itemType" to "series", "addonBaseUrl" to "")))
        await { !vm.uiState.value.isLoading && !vm.uiState.value.isResolvingId }
        return vm
    }

    @Test fun seriesOpensOnItsFirstRegularSeason() {
        val state = open("tt0000007")
        assertNull(state.error)
        assertEquals("Tidewater", state.meta?.name)
        assertEquals(listOf(0, 1, 2), state.seasons)
        assertEquals(1, state.selectedSeason)
        // An IMDb id is its own; TMDB has not met it, so no TMDB id.
        assertEquals("tt0000007", state.resolvedImdbId)
        assertNull(state.tmdbId)
    }

    @Test fun aSeasonMarkedWatchedIsStoredAndAnEpisodeTakenOffAgain() {
        val vm = openModel("tt0000007")
        vm.onEvent(OnMarkSeasonWatched(1))
        await { vm.uiState.value.watchedEpisodes.size == 2 }
        assertEquals(setOf(1 to 1, 1 to 2), vm.uiState.value.watchedEpisodes)
        vm.toggleEpisodeWatched(vm.uiState.value.meta!!.videos.first { it.season == 1 && it.episode == 2 })
        await { vm.uiState.value.watchedEpisodes.size == 1 }
        // The store keeps what the page shows: a new page of the title reads the one mark left.
        val again = openModel("tt0000007")
        await { again.uiState.value.watchedEpisodes.isNotEmpty() }
        assertEquals(setOf(1 to 1), again.uiState.value.watchedEpisodes)
        assertFalse(again.uiState.value.isMovieWatched)
    }

    @Test fun mdbListRatesTheTitleWithItsKeyAndNotWithARefusedOne() {
        val mdbList = MdbListServer(setOf("standin-mdblist"), mapOf("tt0000007" to mapOf("imdb" to 7.2, "trakt" to 74.0))).start()
        try {
            val store = c.localStoreProvider.get() as LocalStore
            runBlocking { store.set(store.enabledKey, true); store.set(store.apiKeyKey, "standin-mdblist") }
            val vm = openModel("tt0000007")
            await { vm.uiState.value.mdbListRatings != null }
            // Only the sources MDBList has a value for.
            assertEquals(MDBListRatings(imdb = 7.2, trakt = 74.0), vm.uiState.value.mdbListRatings)
            // A key MDBList refuses (its 403) rates nothing, and nor does MDBList switched off.
            val meta = vm.uiState.value.meta!!
            runBlocking { store.set(store.apiKeyKey, "wrong-key") }
            assertNull(runBlocking { vm.mdbListRepository.fetchRatings(meta, meta.id, meta.apiType) })
            runBlocking { store.set(store.apiKeyKey, "standin-mdblist"); store.set(store.enabledKey, false) }
            assertNull(runBlocking { vm.mdbListRepository.fetchRatings(meta, meta.id, meta.apiType) })
        } finally {
            mdbList.stop()
        }
    }

    @Test fun aTrailerPlaysYouTubesStreamsAndOneYouTubeLacksSaysSo() {
        val youtube = YouTubeServer(mapOf("tideWater19" to 12)).start()
        try {
            val vm = openModel("tt0000007")
            val (found, gone) = vm.uiState.value.meta!!.trailers
            vm.onTrailerClick(found)
            await { !vm.uiState.value.isTrailerLoading }
            // The 720p video and the default audio track, as the stand-in's player call lists them.
            assertEquals("${youtube.baseUrl}/videoplayback?id=tideWater19&itag=136", vm.uiState.value.trailerVideoUrl)
            assertEquals("${youtube.baseUrl}/videoplayback?id=tideWater19&itag=140", vm.uiState.value.trailerAudioUrl)
            // A video YouTube calls unavailable (to every client) plays nothing and says so.
            vm.onTrailerClick(gone)
            await { !vm.uiState.value.isTrailerLoading }
            assertNull(vm.uiState.value.trailerVideoUrl)
            assertEquals(app.getString(com.teltavan.tv.R.string.detail_trailer_error), vm.uiState.value.trailerError)
        } finally {
            youtube.stop()
        }
    }

    @Test fun unknownTitleSaysWhichAddonHadNothing() {
        val state = open("tt0000404")
        assertNull(state.meta)
        // The add-on's 404 is named with its reason.
        assertEquals("Stand-in Series: Not Found", state.error)
    }
}

/** DetailViewModel built as ProviderFactory builds it, from the app's graph. */
internal fun detailViewModel(app: TeltaVanApplication, handle: SavedStateHandle): DetailViewModel {
    val c = app.generatedComponent() as ServiceContainer
    val metas = c.metaRepositoryProvider.get() as SearchFlows
    return DetailViewModel(
        app, metas, c.tmdbSettingsStoreProvider.get() as com.teltavan.tv.data.local.TmdbSettingsStore,
        c.tmdbServiceProvider.get() as tmdb.TmdbService, c.tmdbMetadataServiceProvider.get() as tmdb.TmdbMetadataService,
        c.episodeRatingsRepositoryProvider.get() as app.trakt.EpisodeRatingsRepository,
        c.mdbListRepositoryProvider.get() as app.trakt.MdbListRepository, c.localStoreProvider.get() as com.teltavan.tv.data.local.LocalStore,
        c.traktLibrarySyncProvider.get() as LibraryEntryOps, c.progressRepositoryProvider.get() as WatchProgressOps,
        c.watchedItemsPreferencesProvider.get() as com.teltavan.tv.data.local.WatchedItemsPreferences,
        c.cacheHolderProvider.get() as app.media.parse.CacheHolder, c.trailerPreferencesProvider.get() as com.teltavan.tv.data.local.TrailerPreferences,
        c.traktAuthDataStoreProvider.get() as com.teltavan.tv.data.local.TraktAuthDataStore,
        c.itemRefreshLambdaProvider.get() as app.trakt.ItemRefreshLambda,
        c.traktRelatedRepositoryProvider.get() as app.trakt.TraktRelatedRepository,
        c.progressDaoProvider.get() as com.teltavan.tv.data.local.ProgressDao,
        c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
        c.playerSettingsStoreProvider.get() as com.teltavan.tv.data.local.PlayerSettingsStore,
        c.profileManagerProvider.get() as app.profile.ProfileManager, c.nextToWatchCacheProvider.get() as NextToWatchCache,
        c.watchedSeriesStateHolderProvider.get() as com.teltavan.tv.data.local.WatchedSeriesStateHolder,
        c.addonRepositoryProvider.get() as AddonRepository, c.addonCatalogSourceProvider.get() as app.trakt.AddonCatalogSource,
        LibraryDetailViewModel(app, c.traktLibrarySyncProvider.get() as LibraryEntryOps, c.progressRepositoryProvider.get() as WatchProgressOps,
            metas, c.watchedSeriesStateHolderProvider.get() as com.teltavan.tv.data.local.WatchedSeriesStateHolder,
            c.tmdbServiceProvider.get() as tmdb.TmdbService),
        handle,
    )
}
