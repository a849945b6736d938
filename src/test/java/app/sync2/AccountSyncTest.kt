package app.sync2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.library2.AddonLookup
import app.library2.SearchFlows
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.jsonArray
import androidx.datastore.preferences.core.edit
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import tracking.SourceRegistry
import app.auth.AuthManager
import app.profile.ProfileManager
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.Collection
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.sync.SyncServer

/** The account's add-ons and collections reach the device through the sync services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SyncServer(mapOf("token-1" to "user-1")).start()
    private val holder = DataStoreHolder(context)
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val playlist = PlaylistStore(context, moshi)
    private val profiles = ProfileManager(playlist, holder, emptySet(), context)
    private val identity = IdentityStore(context)

    private val client = run {
        SettingsInitializer().create(context)
        createSupabaseClient(server.baseUrl, "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
    }
    private val authManager = authManagerFor(context, client, holder, playlist, moshi)

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun signIn() = runBlocking {
        val session = UserSession("token-1", "refresh-1", expiresIn = 3600, tokenType = "bearer", user = UserInfo(aud = "authenticated", id = "user-1"))
        client.auth.importSession(session, autoRefresh = false)
        withTimeout(10_000) { authManager.authState.first { it is AuthState.FullAccount } }
        // The profile list lives in one store for the whole process, so the active profile is
        // whatever an earlier test left; the sync follows it.
        val active = playlist.k.first()
        withTimeout(10_000) { profiles.activeProfileId.first { it == active } }
    }

    @After fun stop() = server.stop()

    @Test fun addonsComeDownNormalizedWithTheirFlagsAndGoBackUpInOrder() = runBlocking {
        signIn()
        server.profile("user-1", profiles.activeProfileId.value).addons += buildJsonObject {
            put("url", JsonPrimitive("https://a.example/manifest.json"))
            put("enabled", JsonPrimitive(false))
        }
        val addons = AddonPreferences(holder, profiles.activeProfileId)
        addons.addAddon("https://b.example")
        val repository = ProfileSyncRepository(client.postgrest, authManager, addons, profiles, identity)

        assertEquals(1, repository.fetchFromIo())
        assertEquals(listOf("https://b.example", "https://a.example"), addons.addonUrls.first())
        assertEquals(false, addons.enabledStates.first()[addons.readName("https://a.example")])
        // A second pull adds nothing: the add-on is installed already.
        assertEquals(0, repository.fetchFromIo())

        repository.pushToIo()
        val pushed = server.profile("user-1", profiles.activeProfileId.value).addons
        assertEquals(listOf("https://b.example", "https://a.example"), pushed.map { it["url"]!!.jsonPrimitive.content })
        assertEquals(listOf("true", "false"), pushed.map { it["enabled"]!!.jsonPrimitive.content })
    }

    @Test fun collectionsPullUnlessLocalEditsWaitThenThoseArePushed() = runBlocking {
        val store = CollectionsDataStore(context, holder, profiles.activeProfileId)
        val service = CollectionSyncService(client.postgrest, authManager, store, profiles, identity)
        // Signed out, nothing is asked of the server.
        assertTrue(service.syncCollections().isSuccess)

        signIn()
        val remote = listOf(Collection("c1", "From the account"))
        server.profile("user-1", profiles.activeProfileId.value).collectionsJson = store.jsonCodec.toJson(remote)
        assertTrue(service.syncCollections().isSuccess)
        assertEquals(remote, store.collections.first())
        assertFalse(store.pendingSync)

        // A local import waits for upload; the next sync pushes it instead of pulling over it.
        store.replaceAllFromImport(store.validateCollectionsJson(store.jsonCodec.toJson(listOf(Collection("c2", "Made here")))))
        assertTrue(service.syncCollections().isSuccess)
        assertEquals(listOf(Collection("c2", "Made here")), store.jsonCodec.fromJson(server.profile("user-1", profiles.activeProfileId.value).collectionsJson!!))
        assertFalse(store.pendingSync)
    }

    @Test fun watchProgressComesDownUnlessATrackerIsTheLibrarySource() = runBlocking {
        signIn()
        val pid = profiles.activeProfileId.value
        val store = WatchProgressStore(holder, profiles.activeProfileId)
        val dao = ProgressDao(holder, profiles.activeProfileId)
        val puller = LibraryPuller(authManager, client.postgrest, store, SourceRegistry(emptySet()), dao, profiles, identity)
        val remote = WatchProgress("tt1", "movie", "Film", videoId = "tt1", position = 60_000, duration = 120_000, lastWatched = 1_000)
        server.profile("user-1", pid).watchProgress += Json.encodeToJsonElement(WatchProgress.serializer(), remote).jsonObject

        // With Trakt as the library source the tracker supplies progress: nothing is pulled.
        holder.dataStore(pid, "trakt_settings").edit { it[dao.sourceModeKey] = LibrarySourceMode.TRAKT.name }
        assertTrue(puller.pull(pid))
        assertTrue(store.loadForProfile(pid).isEmpty())

        holder.dataStore(pid, "trakt_settings").edit { it[dao.sourceModeKey] = LibrarySourceMode.LOCAL.name }
        assertTrue(puller.pull(pid))
        assertEquals(listOf(remote), store.loadForProfile(pid).values.toList())
        assertEquals(1L, puller.fetchDeltaCursor(pid))
    }

    @Test fun homeCatalogOrderGoesUpWithWhatEachKeyNamesAndComesBackOnAnotherDevice() = runBlocking {
        signIn()
        val pid = profiles.activeProfileId.value
        val catalog = CatalogDescriptor("top", "Top", "movie")
        val lookup = object : AddonLookup {
            override val installedAddons = flowOf(listOf(Addon("org.demo", "Demo", "http://127.0.0.1/demo", catalogs = listOf(catalog))))
        }
        val layout = LayoutPreferenceDataStore(holder, profiles.activeProfileId)
        val collections = CollectionsDataStore(context, holder, profiles.activeProfileId)
        collections.replaceAllFromImport(collections.validateCollectionsJson(collections.jsonCodec.toJson(listOf(Collection("c1", "Mine")))))
        layout.saveCatalogOrder(listOf("collection_c1", "org.demo_movie_top", "gone_movie_x"))
        layout.saveDisabledCatalogKeys(listOf("gone_movie_x"))
        val service = HomeCatalogSettingsSyncService(client.postgrest, authManager, layout, profiles, lookup, collections, identity)

        assertTrue(service.sync().isSuccess)
        val order = Json.parseToJsonElement(server.profile("user-1", pid).homeCatalogSettingsJson!!).jsonObject["items"]!!.jsonArray
        assertEquals(listOf("true", "false", "false"), order.map { it.jsonObject["is_collection"]!!.jsonPrimitive.content })
        assertEquals("http://127.0.0.1/demo", order[1].jsonObject["addon_base_url"]!!.jsonPrimitive.content)
        // A key that names no installed catalog goes up as the key alone.
        assertEquals("", order[2].jsonObject["addon_id"]!!.jsonPrimitive.content)

        // Another device with its own order takes the account's.
        layout.saveCatalogOrder(listOf("org.demo_movie_top"))
        layout.saveDisabledCatalogKeys(emptyList())
        assertTrue(service.pull().isSuccess)
        assertEquals(listOf("collection_c1", "org.demo_movie_top", "gone_movie_x"), layout.catalogOrder.first())
        assertEquals(setOf("gone_movie_x"), layout.disabledCatalogKeys.first())
    }

    @Test fun aSettingFromTheAccountKeepsTheTypeItsKeyHasHere() = runBlocking {
        signIn()
        val pid = profiles.activeProfileId
        val store = ProgressStore(authManager, client.postgrest, profiles, holder, identity,
            CombinedSourcesHolder(client.postgrest, authManager, profiles, BellebexSettingsStore(holder, pid), LocalStore(holder, pid), AnimeSkipStore(holder, pid), identity),
            TmdbSettingsStore(holder, pid), object : SearchFlows {}, CacheDao(context, pid))
        val seen = longPreferencesKey("last_seen")
        holder.dataStore(pid.value, "blob_settings").edit { it[seen] = 1L }
        server.profile("user-1", pid.value).profileSettingsJson = """{"blob_settings":{"last_seen":5,"new_flag":true}}"""

        store.syncSettings(pid.value)
        // A JSON number is a Long under a key the device holds as one; a new key takes its JSON's type.
        val prefs = holder.dataStore(pid.value, "blob_settings").data.first()
        assertEquals(5L, prefs[seen])
        assertEquals(true, prefs[booleanPreferencesKey("new_flag")])
    }
}
