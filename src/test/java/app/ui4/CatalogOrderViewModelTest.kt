package app.ui4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.profile.ProfileManager
import app.sync2.HomeCatalogSettingsSyncService
import app.sync2.IdentityStore
import app.sync2.ProfileSyncRepository
import app.sync2.authManagerFor
import app.trakt.AddonRepository
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.Collection
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog

/** The home catalog order screen: rows from an installed add-on and a collection, moved and kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogOrderViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AddonServer(
        "org.standin.films", "Stand-in Films",
        listOf(Catalog("movie", "top", "Top Movies", emptyList()), Catalog("movie", "new", "New Movies", emptyList())),
    )

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    @Test fun movedRowIsSavedAndShownInItsNewPlace() = runBlocking {
        SettingsInitializer().create(context)
        val supabase = createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl("https://placeholder.example/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(AddonApi::class.java)
        val holder = DataStoreHolder(context)
        val playlist = PlaylistStore(context, moshi)
        // Signed out, so the sync after each move sends nothing.
        val authManager = authManagerFor(context, supabase, holder, playlist, moshi)
        val profile = MutableStateFlow(1)
        val profiles = ProfileManager(playlist, holder, emptySet(), context)
        val preferences = AddonPreferences(holder, profile)
        val addons = AddonRepository(api, preferences, ProfileSyncRepository(supabase.postgrest, authManager, preferences, profiles, IdentityStore(context)), authManager, context)
        addons.installAddon(server.manifestUrl).getOrThrow()
        val layout = LayoutPreferenceDataStore(holder, profile)
        val collections = CollectionsDataStore(context, holder, profile)
        collections.replaceAllFromImport(collections.validateCollectionsJson(collections.jsonCodec.toJson(listOf(Collection("c1", "Mine")))))
        val sync = HomeCatalogSettingsSyncService(supabase.postgrest, authManager, layout, profiles, addons, collections, IdentityStore(context))
        val vm = CatalogOrderViewModel(addons, collections, layout, sync)

        val keys = { vm.uiState.value.items.map { it.key } }
        val top = "org.standin.films_movie_top"
        val new = "org.standin.films_movie_new"
        awaitKeys(keys, listOf(top, new, "collection_c1"))
        vm.moveCatalog(-1, new)
        awaitKeys(keys, listOf(new, top, "collection_c1"))
        assertEquals(listOf(new, top, "collection_c1"), layout.catalogOrder.first())
        // Past the end of the list nothing moves.
        vm.moveCatalog(1, "collection_c1")
        assertEquals(listOf(new, top, "collection_c1"), layout.catalogOrder.first())
    }

    // viewModelScope runs on the main looper, which Robolectric turns only when asked.
    private suspend fun awaitKeys(keys: () -> List<String>, expected: List<String>) = withTimeout(10_000) {
        while (keys() != expected) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
