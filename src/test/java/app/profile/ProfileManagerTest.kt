package app.profile

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val holder = DataStoreHolder(context)
    private val playlist = PlaylistStore(context, moshi)
    private val manager = ProfileManager(playlist, holder, emptySet(), context)

    // The profile list is one store for the whole process: each test starts and leaves it empty.
    @Before @After
    fun clearProfiles() = runBlocking<Unit> { playlist.c.edit { it.clear() } }

    private fun ids(): List<Int> = manager.profiles.value.map { it.id }

    private fun awaitIds(expected: List<Int>) = runBlocking {
        withTimeout(5_000) { manager.profiles.first { p -> p.map { it.id } == expected } }
    }

    @Test
    fun freedIdsAreReusedRemovingTheActiveProfileFallsBackAndSixIsTheLimit() = runBlocking {
        assertTrue(manager.addProfile("Kids", "#FF0000", null))
        awaitIds(listOf(1, 2))
        assertTrue(manager.addProfile("  ", "#00FF00", null))
        awaitIds(listOf(1, 2, 3))
        // A blank name takes the default name with the new id.
        assertEquals(context.getString(com.teltavan.tv.R.string.profile_default_name, 3), manager.profiles.value.last().name)

        // Profile 2's settings file goes with it; the default profile can't be removed.
        holder.dataStore(2, "theme_settings").edit { it[stringPreferencesKey("theme")] = "dark" }
        val file = File(context.filesDir, "datastore/" + DataStoreHolder.fileName(2, "theme_settings") + ".preferences_pb")
        assertTrue(file.exists())
        assertTrue(manager.switchProfile(manager.profiles.value[1]))
        withTimeout(5_000) { manager.activeProfileId.first { it == 2 } }
        assertTrue(manager.removeProfile(2))
        assertFalse(manager.removeProfile(1))
        awaitIds(listOf(1, 3))
        withTimeout(5_000) { manager.activeProfileId.first { it == 1 } }
        assertFalse(file.exists())

        // The lowest free id comes back first.
        assertTrue(manager.addProfile("Guest", "#0000FF", null))
        awaitIds(listOf(1, 3, 2))
        // Its stores open again, empty.
        assertTrue(holder.dataStore(2, "theme_settings").data.first().asMap().isEmpty())

        // Six profiles at most.
        for (n in 4..6) {
            assertTrue(manager.addProfile("P$n", "#123456", null))
            awaitIds(listOf(1, 3, 2) + (4..n))
        }
        assertFalse(manager.addProfile("Seventh", "#123456", null))
        assertEquals(listOf(1, 3, 2, 4, 5, 6), ids())
    }

    @Test
    fun anEditSavesItsProfileInPlaceAndLeavesTheActiveOne() = runBlocking {
        assertTrue(manager.addProfile("Kids", "#E53935", null))
        awaitIds(listOf(1, 2))
        val kids = manager.profiles.value[1]
        assertTrue(manager.switchProfile(manager.profiles.value[0]))
        withTimeout(5_000) { manager.activeProfileId.first { it == 1 } }
        assertTrue(manager.updateProfile(kids.copy(name = "Kids Jr", avatarColorHex = "#43A047", profileBackgroundId = "aurora")))
        val saved = withTimeout(5_000) { manager.profiles.first { p -> p.any { it.name == "Kids Jr" } } }
        assertEquals(listOf(1, 2), saved.map { it.id })
        assertEquals(listOf("#43A047", "aurora"), listOf(saved[1].avatarColorHex, saved[1].profileBackgroundId))
        assertEquals(1, manager.activeProfileId.value)
        // A blank name takes the default name; a profile that isn't there isn't saved.
        assertTrue(manager.updateProfile(kids.copy(name = " ")))
        withTimeout(5_000) { manager.profiles.first { p -> p.any { it.name == context.getString(com.teltavan.tv.R.string.profile_default_name, 2) } } }
        assertFalse(manager.updateProfile(kids.copy(id = 5)))
    }

    @Test
    fun aPinMarkStaysWithItsProfileAndARemovedProfilesIdComesBackUnlocked() = runBlocking {
        assertTrue(manager.addProfile("Kids", "#E53935", null))
        awaitIds(listOf(1, 2))
        manager.setPinProtected(2, true)
        withTimeout(5_000) { manager.profiles.first { p -> p.map { it.pinProtected } == listOf(false, true) } }
        // An edit of the profile keeps its PIN mark.
        assertTrue(manager.updateProfile(manager.profiles.value[1].copy(name = "Kids Jr")))
        withTimeout(5_000) { manager.profiles.first { p -> p[1].name == "Kids Jr" && p[1].pinProtected } }
        assertTrue(manager.removeProfile(2))
        awaitIds(listOf(1))
        assertTrue(manager.addProfile("Guest", "#0000FF", null))
        awaitIds(listOf(1, 2))
        assertFalse(manager.profiles.value[1].pinProtected)
    }
}
