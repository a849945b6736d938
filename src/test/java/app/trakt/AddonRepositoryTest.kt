package app.trakt

import android.app.Application
import app.profile.ProfileManager
import app.sync2.IdentityStore
import app.sync2.ProfileSyncRepository
import app.sync2.authManagerFor
import com.russhwolf.settings.SettingsInitializer
import com.teltavan.tv.data.local.PlaylistStore
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.remote.api.AddonApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/** Installing an add-on by its URL, as the add-on screen does, and browsing its catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddonRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AddonServer(
        "org.standin.films", "Stand-in Films",
        listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0000001", "Harbour Lights", "1999", listOf("Drama")),
            Title("tt0000002", "Night Train", "2004", listOf("Thriller")),
        ))),
    )
    private val api = Retrofit.Builder()
        .baseUrl("https://placeholder.example/")
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(AddonApi::class.java)

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    // The account side as the graph builds it (keys 1 and 31); signed out, so nothing syncs.
    private val supabase = run {
        SettingsInitializer().create(context)
        createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
    }
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val playlist = PlaylistStore(context, moshi)
    private val authManager = authManagerFor(context, supabase, DataStoreHolder(context), playlist, moshi)

    private fun repository(holder: DataStoreHolder): AddonRepository {
        val preferences = AddonPreferences(holder, MutableStateFlow(1))
        val profiles = ProfileManager(playlist, holder, emptySet(), context)
        val sync = ProfileSyncRepository(supabase.postgrest, authManager, preferences, profiles, IdentityStore(context))
        return AddonRepository(api, preferences, sync, authManager, context)
    }

    @Test fun installedAddonIsListedKeptAndBrowsable() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = repository(DataStoreHolder(context, firstScope))
        assertTrue(first.installAddon(server.manifestUrl).isSuccess)
        // A second install of the same add-on by its base URL adds nothing.
        first.installAddon(server.baseUrl + "/")
        assertEquals(listOf("Stand-in Films"), first.installedAddons.first().map { it.name })
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        // A new repository over the same files, as after a restart.
        val addon = repository(DataStoreHolder(context)).installedAddons.first().single()
        assertEquals(server.baseUrl, addon.baseUrl)
        val catalog = addon.catalogs.single()
        assertEquals("Top Movies", catalog.name)
        val items = AddonCatalogSource(context, api).catalogFlow(
            addon.baseUrl, addon.id, addon.name, catalog.id, catalog.name, catalog.apiType, 0, 100, emptyMap(), true,
        ).single().getOrThrow()
        assertEquals(listOf("Harbour Lights", "Night Train"), items.map { it.name })
    }

    @Test fun unreachableAddonIsNotInstalled() = runBlocking {
        val repo = repository(DataStoreHolder(context))
        server.stop()
        assertTrue(repo.installAddon(server.manifestUrl).isFailure)
        assertEquals(emptyList<Any>(), repo.installedAddons.first())
    }

    @Test fun switchedOffAddonStaysInstalled() = runBlocking {
        val repo = repository(DataStoreHolder(context))
        repo.installAddon(server.baseUrl)
        // The manifest URL names the same add-on as its base URL.
        repo.persist(server.manifestUrl, false)
        assertEquals(listOf(false), repo.installedAddons.first().map { it.enabled })
    }
}
