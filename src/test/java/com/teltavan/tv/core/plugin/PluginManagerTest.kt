package com.teltavan.tv.core.plugin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.profile.ProfileManager
import app.sync2.IdentityStore
import app.sync2.SyncService
import app.sync2.authManagerFor
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtractorRegistry
import com.teltavan.tv.core.plugin.cloudstream.ExternalRepoParser
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.PluginRepository
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** Start-up registers the repositories the settings name, in the profile's store, without a download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val holder = DataStoreHolder(context)
    private val stores = ProfileDataStores(context, moshi, holder, MutableStateFlow(1))

    // Nothing listens on port 9: a request would fail the test.
    private val manager = run {
        SettingsInitializer().create(context)
        val client = createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        val playlist = PlaylistStore(context, moshi)
        val authManager = authManagerFor(context, client, holder, playlist, moshi)
        val profiles = ProfileManager(playlist, holder, emptySet(), context)
        val tmdb = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(TmdbApi::class.java)
        val registry = ExternalExtractorRegistry()
        val loader = ExternalExtensionLoader(context, registry)
        PluginManager(
            stores, PluginRuntime(), SyncService(client.postgrest, authManager, stores, profiles, IdentityStore(context)),
            authManager, ExternalRepoParser(moshi), loader,
            ExternalExtensionRunner(loader, registry, TmdbMetadataService(tmdb), TmdbService(tmdb)),
        )
    }

    @After fun clearSettings() {
        System.clearProperty(PluginManager.DEFAULT_REPOS_PROPERTY)
        System.clearProperty(PluginManager.BUNDLED_REPO_PROPERTY)
    }

    @Test fun defaultsAreAddedOnceAndTheUsersOwnEntryIsKept() = runBlocking {
        val own = PluginRepository(id = "mine", name = "My repo", url = "http://127.0.0.1:9/b.json", enabled = false)
        stores.saveRepositories(listOf(own))
        System.setProperty(PluginManager.DEFAULT_REPOS_PROPERTY, " http://127.0.0.1:9/a.json, ,http://127.0.0.1:9/b.json")
        System.setProperty(PluginManager.BUNDLED_REPO_PROPERTY, "http://127.0.0.1:9/bundled.json")

        manager.ensureDefaults()
        manager.ensureDefaults()
        manager.ensureBundledPhisherRepository()

        val repos = manager.repositories.first()
        assertEquals(setOf("mine", "http://127.0.0.1:9/a.json", PluginManager.BUNDLED_REPO_ID), repos.keys)
        assertEquals(own, repos.getValue("mine"))
        assertEquals("127.0.0.1", repos.getValue(PluginManager.BUNDLED_REPO_ID).name)
    }

    @Test fun withoutSettingsNothingIsRegistered() = runBlocking {
        manager.ensureDefaults()
        manager.ensureBundledPhisherRepository()
        assertEquals(emptyMap<String, PluginRepository>(), manager.repositories.first())
    }
}
