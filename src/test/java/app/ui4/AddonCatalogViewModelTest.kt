package app.ui4

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.profile.ProfileManager
import app.sync2.CollectionSyncService
import app.sync2.HomeCatalogSettingsSyncService
import app.sync2.StartupSyncService
import app.trakt.AddonRepository
import com.teltavan.tv.R
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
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

/** The add-on screen built from the app's graph: installed add-ons are reordered and kept. */
@RunWith(RobolectricTestRunner::class)
class AddonCatalogViewModelTest {
    private val films = AddonServer("org.standin.films", "Stand-in Films", emptyList()).start()
    private val shows = AddonServer("org.standin.shows", "Stand-in Shows", emptyList()).start()

    @After fun stop() { films.stop(); shows.stop() }

    @Test fun movedAddonIsSavedInItsNewPlace() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val addons = c.addonRepositoryProvider.get() as AddonRepository
        addons.installAddon(films.manifestUrl).getOrThrow()
        addons.installAddon(shows.manifestUrl).getOrThrow()
        val vm = AddonCatalogViewModel(
            addons, c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
            c.experienceModeStoreProvider.get() as ExperienceModeStore, c.collectionsDataStoreProvider.get() as CollectionsDataStore,
            c.collectionSyncServiceProvider.get() as CollectionSyncService,
            c.homeCatalogSettingsSyncServiceProvider.get() as HomeCatalogSettingsSyncService,
            c.startupSyncServiceProvider.get() as StartupSyncService, c.profileManagerProvider.get() as ProfileManager,
            c.tmdbCollectionRepositoryProvider.get() as tmdb.TmdbCollectionRepository,
            c.traktPublicListSourceResolverProvider.get() as trakt.artwork.TraktPublicListSourceResolver, app as Context,
        )
        val ids = { vm.state.value.installedAddons.map { it.id } }
        awaitIds(ids, listOf("org.standin.films", "org.standin.shows"))
        vm.moveAddon(1, films.baseUrl)
        awaitIds(ids, listOf("org.standin.shows", "org.standin.films"))
        assertEquals(listOf("org.standin.shows", "org.standin.films"), addons.installedAddons.first().map { it.id })

        // An empty address is refused with a message and installs nothing.
        vm.submitAddonUrl()
        assertEquals(app.getString(R.string.addon_error_invalid_url), vm.state.value.error)
    }

    // viewModelScope runs on the main looper, which Robolectric turns only when asked.
    private suspend fun awaitIds(ids: () -> List<String>, expected: List<String>) = withTimeout(10_000) {
        while (ids() != expected) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
