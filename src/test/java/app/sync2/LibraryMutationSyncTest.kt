package app.sync2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.profile.ProfileManager
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.SavedLibraryItem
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.sync.SyncServer

/** The profile's saved library and the account's library meet through LibraryMutationSync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryMutationSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SyncServer(mapOf("token-1" to "user-1")).start()
    private val holder = DataStoreHolder(context)
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val playlist = PlaylistStore(context, moshi)
    private val profiles = ProfileManager(playlist, holder, emptySet(), context)
    private val client = run {
        SettingsInitializer().create(context)
        createSupabaseClient(server.baseUrl, "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
    }
    private val authManager = authManagerFor(context, client, holder, playlist, moshi)
    private val library = LibraryPreferences(holder, profiles.activeProfileId)
    private val sync = LibraryMutationSync(SupabaseLibrarySyncRemoteDataSource(authManager, client.postgrest, IdentityStore(context)), library)

    private fun item(id: String) = SavedLibraryItem(id, "movie", "Film $id", addedAt = 1_000)

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun signIn(): Int = runBlocking {
        val session = UserSession("token-1", "refresh-1", expiresIn = 3600, tokenType = "bearer", user = UserInfo(aud = "authenticated", id = "user-1"))
        client.auth.importSession(session, autoRefresh = false)
        withTimeout(10_000) { authManager.authState.first { it is AuthState.FullAccount } }
        val active = playlist.k.first()
        withTimeout(10_000) { profiles.activeProfileId.first { it == active } }
    }

    @After fun stop() = server.stop()

    @Test fun pendingChangesArePushedAndCommittedWhileANewerChangeStaysQueued() = runBlocking {
        val pid = signIn()
        library.addItem(item("a"), pid)
        library.addItem(item("b"), pid)

        assertEquals(2 to 0, sync.flushPendingMutations(pid, library.getSyncState(pid)))
        assertEquals(listOf("movie:a", "movie:b"), server.profile("user-1", pid).library.keys.toList())
        assertFalse(library.getSyncState(pid).hasPendingMutations)

        library.removeItem("a", "movie", pid)
        val sent = library.getSyncState(pid)
        // Saved while the delete is on its way: the commit must not drop it or the sent delete.
        library.addItem(item("c"), pid)
        assertEquals(0 to 1, sync.flushPendingMutations(pid, sent))
        assertEquals(listOf("movie:b"), server.profile("user-1", pid).library.keys.toList())
        val kept = library.getSyncState(pid)
        assertEquals(setOf("movie:c"), kept.pendingUpsertKeys)
        assertEquals(setOf("movie:a"), kept.pendingDeleteKeys)

        assertEquals(1 to 1, sync.flushPendingMutations(pid, kept))
        assertEquals(listOf("movie:b", "movie:c"), server.profile("user-1", pid).library.keys.toList())
        assertFalse(library.getSyncState(pid).hasPendingMutations)
    }

    @Test fun firstSyncTakesTheSnapshotKeepingLocalSavesThenLaterSyncsApplyOnlyDeltas() = runBlocking {
        val pid = signIn()
        val remote = server.profile("user-1", pid)
        fun otherDeviceSaves(id: String) = synchronized(remote) {
            val row = Json.encodeToJsonElement(SavedLibraryItem.serializer(), item(id)).jsonObject
            remote.library["movie:$id"] = row
            remote.libraryEvent("movie", id, row)
        }
        otherDeviceSaves("x")
        library.addItem(item("y"), pid)

        val first = sync.saveOnIo(pid).getOrThrow()
        assertTrue(first.usedSnapshot)
        assertTrue(first.preservedLocalItems)
        assertEquals(1, first.pushedUpserts)
        assertEquals(listOf(item("x"), item("y")), library.getSyncState(pid).items)

        otherDeviceSaves("z")
        synchronized(remote) { remote.library.remove("movie:x"); remote.libraryEvent("movie", "x", null) }
        val second = sync.saveOnIo(pid).getOrThrow()
        assertFalse(second.usedSnapshot)
        // Events 2 to 4: this device's own upload of y, the save of z and the delete of x.
        assertEquals(2, second.appliedUpserts)
        assertEquals(1, second.appliedDeletes)
        assertEquals(listOf(item("y"), item("z")), library.getSyncState(pid).items)
        assertEquals(4L, library.getSyncState(pid).deltaCursorEventId)
    }
}
