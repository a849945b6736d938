package app.discover

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.AuthService
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.SearchHistoryRepository
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.addons.AddonServer
import tmdb.TmdbService

/** The search screen's model built as the app builds it: a submitted query lists add-on rows. */
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    private val films = AddonServer(
        "org.standin.films", "Stand-in Films",
        listOf(AddonServer.Catalog("movie", "top", "Top Films", listOf(AddonServer.Title("tt0000001", "Moon Harbour"), AddonServer.Title("tt0000002", "Glass River")), searchable = true)),
    ).start()

    @After fun stop() = films.stop()

    private val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
    private val c = app.generatedComponent() as ServiceContainer
    private val history = c.searchHistoryRepositoryProvider.get() as SearchHistoryRepository
    private val auth = c.authServiceProvider.get() as AuthService

    private fun newViewModel(): DiscoverViewModel = runBlocking {
        val addons = c.addonRepositoryProvider.get() as AddonRepository
        addons.installAddon(films.manifestUrl).getOrThrow()
        DiscoverViewModel(
            addons, c.addonCatalogSourceProvider.get() as AddonCatalogSource, c.metaRepositoryProvider.get() as SearchFlows,
            auth, c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore, history,
            c.progressRepositoryProvider.get() as WatchProgressOps, c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
            LibraryDetailViewModel(app, c.traktLibrarySyncProvider.get() as LibraryEntryOps, c.progressRepositoryProvider.get() as WatchProgressOps,
                c.metaRepositoryProvider.get() as SearchFlows, c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
                c.tmdbServiceProvider.get() as TmdbService),
            app as Context,
        )
    }

    @Test fun discoverOpensOnTheFirstCatalogAndListsItsTitles() = runBlocking {
        val vm = newViewModel()
        vm.loadInitialRows()
        await { vm.viewState.value.discoverResults.map { it.name } == listOf("Moon Harbour", "Glass River") }
        assertEquals("org.standin.films_movie_top", vm.viewState.value.selectedDiscoverCatalogKey)
        assertEquals("org.standin.films_movie_top", auth.getSelectedCatalogKey())
    }

    @Test fun submittedQueryShowsMatchingAddonTitlesAndIsRemembered() = runBlocking {
        val vm = newViewModel()
        vm.onEvent(QueryChanged("moon"))
        vm.onEvent(SearchClearAction)
        val titles = { vm.viewState.value.catalogRows.flatMap { row -> row.items.map { it.name } } }
        await { titles() == listOf("Moon Harbour") }
        assertEquals("moon", vm.viewState.value.submittedQuery)
        assertEquals(listOf("moon"), history.recentSearches.first())
        await { vm.viewState.value.recentSearches == listOf("moon") }

        // Forgetting the recent searches empties the history.
        vm.onEvent(ActivityTimesSerializer)
        await { vm.viewState.value.recentSearches.isEmpty() }
    }

    /** Two searches saved at once are both remembered. */
    @Test fun twoSearchesSavedAtOnceAreBothRemembered() = runBlocking {
        history.clear()
        listOf("harbour", "river").map { launch { history.saveSearch(8, it) } }.joinAll()
        assertEquals(setOf("harbour", "river"), history.recentSearches.first().toSet())
    }

    // viewModelScope runs on the main looper, which Robolectric turns only when asked.
    /** Typed text suggests the names the searchable catalogues answer with (SuggestionCollector). */
    @Test fun typedTextSuggestsTheCataloguesNames() = runBlocking {
        val vm = newViewModel()
        vm.onEvent(QueryChanged("moon"))
        await { vm.viewState.value.suggestions == listOf("Moon Harbour") }
    }

    private suspend fun await(done: () -> Boolean) = withTimeout(10_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
