package app.home

import app.ui.homeViewModel
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.WatchProgressOps
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.delay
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
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/** The home view model as ProviderFactory builds it, over the app's graph and a stand-in add-on. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val addon = AddonServer(
        "org.standin.home", "Stand-in Home",
        listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0000001", "Harbour Lights", "1999"), Title("tt0000002", "Night Train", "2004"))),
            Catalog("series", "new", "New Series", listOf(Title("tt0000010", "Salt Roads", "2011"))),
        ),
    ).start()
    private val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
    private val c = app.generatedComponent() as ServiceContainer

    @After fun stop() = addon.stop()

    private fun homeViewModel() = homeViewModel(app) as HomeViewModel

    @Test fun installedAddonCatalogsBecomeHomeRows() = runBlocking {
        (c.addonRepositoryProvider.get() as AddonRepository).installAddon(addon.manifestUrl).getOrThrow()
        val vm = homeViewModel()
        val rows = { vm.screenState.value.catalogRows.map { row -> row.title to row.items.map { it.name } } }
        await { rows() == listOf("Top Movies" to listOf("Harbour Lights", "Night Train"), "New Series" to listOf("Salt Roads")) }
    }

    @Test fun finishedEpisodeGivesNextUpUntilDismissed() = runBlocking {
        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        val now = System.currentTimeMillis()
        progress.upsertProgress(WatchProgress("tt0000001", "movie", "Harbour Lights", videoId = "tt0000001", position = 600_000, duration = 6_000_000, lastWatched = now))
        progress.upsertProgress(WatchProgress("tt0000010", "series", "Salt Roads", videoId = "tt0000010:1:2", season = 1, episode = 2, position = 2_950_000, duration = 3_000_000, lastWatched = now - 1_000))
        val vm = homeViewModel()
        await { vm.screenState.value.recentItems.isNotEmpty() }
        assertEquals(listOf("tt0000001"), vm.screenState.value.activeItems.map { (it as InProgressItem).progress.contentId })
        val next = (vm.screenState.value.recentItems.single() as NextUpItem).info
        assertEquals(Triple("tt0000010", 1, 3), Triple(next.contentId, next.season, next.episode))

        vm.handle(WatchStateHolder("tt0000010", 1, 3, nextUp = true))
        await { vm.screenState.value.recentItems.isEmpty() }
        await { (c.progressDaoProvider.get() as ProgressDao).dismissedNextUpKeys.first().isNotEmpty() }
        // The dismissal is kept: a new home screen shows the movie but no next-up card.
        val again = homeViewModel()
        await { again.screenState.value.activeItems.isNotEmpty() }
        assertEquals(emptyList<LibraryItem>(), again.screenState.value.recentItems)
    }

    /** ContinueWatchingSortCollector: the stored mode at the start resets nothing; a changed one resets home once, and the row is made again. */
    @Test fun aChangedContinueWatchingSortModeResetsHomeAndTheRowComesBack() = runBlocking {
        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        progress.upsertProgress(WatchProgress("tt0000001", "movie", "Harbour Lights", videoId = "tt0000001", position = 600_000, duration = 6_000_000, lastWatched = System.currentTimeMillis()))
        val vm = homeViewModel()
        // refreshCount also counts the row's re-reads, so a cache entry tells the resets apart.
        vm.trailerCache["probe"] = "kept"
        await { vm.screenState.value.activeItems.isNotEmpty() }
        assertEquals("kept", vm.trailerCache["probe"])
        (c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore).setContinueWatchingSortMode(ContinueWatchingSortMode.SPLIT_UPCOMING)
        await { vm.trailerCache.isEmpty() && vm.screenState.value.activeItems.isNotEmpty() }
        assertEquals(ContinueWatchingSortMode.SPLIT_UPCOMING, vm.sortMode)
    }

    /** The layout settings' continue-watching switch: off empties the row (and ClearOnDisableLambda's cache), on brings it back. */
    @Test fun continueWatchingSwitchedOffHidesTheRowUntilOnAgain() = runBlocking {
        (c.progressRepositoryProvider.get() as WatchProgressOps).upsertProgress(WatchProgress("tt0000001", "movie", "Harbour Lights", videoId = "tt0000001", position = 600_000, duration = 6_000_000, lastWatched = System.currentTimeMillis()))
        val vm = homeViewModel()
        await { vm.screenState.value.activeItems.isNotEmpty() }
        val layout = c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
        layout.setContinueWatchingEnabled(false)
        await { !vm.continueWatchingEnabled && vm.screenState.value.activeItems.isEmpty() }
        layout.setContinueWatchingEnabled(true)
        await { vm.continueWatchingEnabled && vm.screenState.value.activeItems.isNotEmpty() }
    }

    // viewModelScope runs on the main looper, which Robolectric turns only when asked.
    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
