package app.catalog

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.sync2.CollectionSyncService
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.ImportResult
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.addons.AddonServer
import standin.tmdb.TmdbServer
import tmdb.TmdbBaseUrl
import tmdb.TmdbCollectionRepository
import trakt.artwork.TraktPublicListSourceResolver

/** The collection editor's view model as the graph builds it, against the add-on and TMDB stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {
    private val addons = AddonServer("org.standin.films", "Stand-in Films", listOf(AddonServer.Catalog("movie", "top", "Top Movies",
        listOf(AddonServer.Title("tt0000001", "Harbour Lights", "1999", listOf("Drama")))))).start()

    @After fun stopAddons() = addons.stop()

    companion object {
        private lateinit var tmdb: TmdbServer

        // Before the application starts, as its graph builds the TMDB client then.
        @BeforeClass @JvmStatic fun start() {
            tmdb = TmdbServer(emptyList(), listOf(TmdbServer.Entry("company", 420, "Harbour Studios", "/harbour.png"))).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            tmdb.stop()
            System.clearProperty(TmdbBaseUrl.PROPERTY)
        }
    }

    // Runs the main looper (the view model's scope) until [done] holds.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test fun loadsTheCollectionAndAddsACompanyWithItsLogoAsTheNewFoldersCover() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val store = c.collectionsDataStoreProvider.get() as CollectionsDataStore
        val addonRepository = c.addonRepositoryProvider.get() as AddonRepository
        runBlocking {
            addonRepository.installAddon(addons.manifestUrl)
            store.replaceAllFromImport(ImportResult(true, listOf(Collection("c1", "Harbour", folders = listOf(CollectionFolder("f1", "Classics"))))))
        }
        val vm = CollectionViewModel(app, SavedStateHandle(mapOf("collectionId" to "c1")), store, addonRepository,
            c.tmdbCollectionRepositoryProvider.get() as TmdbCollectionRepository,
            c.traktPublicListSourceResolverProvider.get() as TraktPublicListSourceResolver,
            c.collectionSyncServiceProvider.get() as CollectionSyncService)
        idleUntil { !vm.uiState.value.isLoading }
        val loaded = vm.uiState.value
        assertFalse(loaded.isNew)
        assertEquals("Harbour" to listOf("Classics"), loaded.title to loaded.folders.map { it.title })
        assertEquals(listOf("Top Movies" to listOf("Drama")), loaded.availableCatalogs.map { it.catalogName to it.genreOptions })

        // The editor's "add folder" action opens a new folder; a company source brings its logo as cover.
        ToggleAndAddFolderAction(3, mutableStateOf<Any?>(null), vm).invoke()
        val company = TmdbCollectionSource(TmdbCollectionSourceType.COMPANY, "Harbour Studios", 420)
        vm.handleSources(listOf(company))
        idleUntil { vm.uiState.value.editingFolder!!.sources.isNotEmpty() }
        val folder = vm.uiState.value.editingFolder!!
        assertEquals(listOf(company), folder.sources)
        assertEquals("https://image.tmdb.org/t/p/w500/harbour.png", folder.coverImageUrl)
        // The same source again is a duplicate: nothing changes.
        vm.addSourcesToFolder(null, listOf(company))
        assertEquals(folder, vm.uiState.value.editingFolder)
    }
}
