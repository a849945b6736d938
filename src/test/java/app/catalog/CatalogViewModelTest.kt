package app.catalog

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.media.parse.CacheHolder
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import app.trakt.MdbListRepository
import com.teltavan.tv.R
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.ImportResult
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** A collection folder page built from the app's graph, loading its catalogs from an add-on. */
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    // 150 titles: the add-on's default page of 100, then a second page of 50.
    private val films = AddonServer(
        "org.standin.films", "Stand-in Films",
        listOf(Catalog("movie", "top", "Top Movies", (1..150).map { n ->
            Title("tt%07d".format(n), "Film $n", "2001", listOf(if (n % 2 == 0) "Drama" else "Comedy"))
        })),
    ).start()

    @After fun stop() = films.stop()

    @Test fun folderLoadsItsCatalogsPageByPage() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        (c.addonRepositoryProvider.get() as AddonRepository).installAddon(films.manifestUrl).getOrThrow()
        val folder = CollectionFolder("f1", "Evening", sources = listOf(
            AddonCatalogCollectionSource("org.standin.films", "movie", "top"),
            AddonCatalogCollectionSource("org.standin.films", "movie", "top", genre = "Drama"),
        ))
        (c.collectionsDataStoreProvider.get() as CollectionsDataStore)
            .replaceAllFromImport(ImportResult(true, listOf(Collection("c1", "Films", folders = listOf(folder)))))
        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        progress.upsertProgress(WatchProgress("tt0000002", "movie", "Film 2", videoId = "tt0000002", position = 100, duration = 100, lastWatched = 1), false)

        val vm = folderPage(app, c, progress)
        val items = { i: Int -> vm.uiState.value.tabs.getOrNull(i)?.catalogRow?.items.orEmpty() }
        // The all tab comes first, then one tab per source, named after the add-on's catalog.
        await { items(1).size == 100 && items(2).size == 75 && !vm.uiState.value.isLoading }
        assertEquals(listOf(true, false, false), vm.uiState.value.tabs.map { it.isAllTab })
        assertEquals("Top Movies", vm.uiState.value.tabs[1].label)
        assertEquals("tt0000002", items(2).first().id)
        // The all tab holds each film once: the first 100 of "top" and the 25 dramas past them.
        assertEquals(125, items(0).size)
        await { vm.uiState.value.movieWatchedStatus.isNotEmpty() }
        assertEquals(true, vm.uiState.value.movieWatchedStatus[CatalogViewModel.watchedKey("tt0000002", "movie")])
        assertEquals(false, vm.uiState.value.movieWatchedStatus[CatalogViewModel.watchedKey("tt0000001", "movie")])

        // The second page of "top" is appended in order.
        vm.loadPage(1)
        await { items(1).size == 150 && vm.uiState.value.tabs[1].catalogRow?.isLoading == false }
        assertEquals("tt0000150", items(1).last().id)
        assertEquals(150, items(0).size)
        assertTrue(vm.uiState.value.tabs[1].catalogRow!!.hasMore)
    }

    @Test fun sourceOfAnAddonNotInstalledSaysSo() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val folder = CollectionFolder("f1", "Evening", sources = listOf(AddonCatalogCollectionSource("org.standin.gone", "movie", "top")))
        (c.collectionsDataStoreProvider.get() as CollectionsDataStore)
            .replaceAllFromImport(ImportResult(true, listOf(Collection("c1", "Films", folders = listOf(folder)))))
        val vm = folderPage(app, c, c.progressRepositoryProvider.get() as WatchProgressOps)
        await { vm.uiState.value.tabs.singleOrNull()?.isLoading == false }
        assertEquals(app.getString(R.string.addon_error_not_found), vm.uiState.value.tabs.single().label)
        assertEquals(null, vm.uiState.value.tabs.single().catalogRow)
    }

    private fun folderPage(app: TeltaVanApplication, c: ServiceContainer, progress: WatchProgressOps) =
        CatalogViewModel(
            app as Context, SavedStateHandle(mapOf("collectionId" to "c1", "folderId" to "f1")),
            c.collectionsDataStoreProvider.get() as CollectionsDataStore, c.addonRepositoryProvider.get() as AddonRepository,
            c.addonCatalogSourceProvider.get() as AddonCatalogSource, c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
            progress, c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
            c.tmdbServiceProvider.get() as TmdbService, c.tmdbMetadataServiceProvider.get() as TmdbMetadataService,
            c.tmdbSettingsStoreProvider.get() as TmdbSettingsStore, c.mdbListRepositoryProvider.get() as MdbListRepository,
            c.localStoreProvider.get() as LocalStore, c.metaRepositoryProvider.get() as SearchFlows,
            c.cacheHolderProvider.get() as CacheHolder, c.tmdbCollectionRepositoryProvider.get() as tmdb.TmdbCollectionRepository,
            c.traktPublicListSourceResolverProvider.get() as trakt.artwork.TraktPublicListSourceResolver,
            LibraryDetailViewModel(
                app, c.traktLibrarySyncProvider.get() as LibraryEntryOps, progress, c.metaRepositoryProvider.get() as SearchFlows,
                c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder, c.tmdbServiceProvider.get() as TmdbService,
            ),
        )

    // viewModelScope runs on the main looper, which Robolectric turns only when asked.
    private suspend fun await(done: () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
