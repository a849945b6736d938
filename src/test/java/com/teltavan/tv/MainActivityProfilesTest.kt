package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ServiceContainer
import app.profile.ProfileManager
import app.trakt.MemberAccessManager
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.teltavan.tv.data.local.ServerConfigStore
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.supabase.MemberLevels
import standin.supabase.PostgrestServer
import standin.supabase.ProfilePins

/**
 * Managing profiles from the start, driven as the start command drives it: the deep link
 * teltavan://manage_profiles (settings' "manage_profiles"), then only the remote's keys and typed text.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
// The app's stores and the account's session outlive each test in this JVM: the PIN test, signed out, runs first
// (it leaves profile 1 locked, which managing from settings doesn't ask for); the signed-in test after it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainActivityProfilesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test @OptIn(kotlin.time.ExperimentalTime::class)
    fun aProfileIsAddedRenamedAndDeletedWithTheRemote() {
        // A supporter account, signed in: the backend's get_member_access grants the catalog avatars and backgrounds.
        members.level = "supporter_plus"
        val auth = (host.container.supabaseClientProvider.get() as SupabaseClient).auth
        runBlocking {
            auth.importSession(UserSession("token-1", "refresh", expiresIn = 3600, tokenType = "bearer",
                user = UserInfo(aud = "authenticated", id = "user-1")), autoRefresh = false)
            withTimeout(10_000) { (host.container.memberAccessManagerProvider.get() as MemberAccessManager).accessFlow.first { it.tier != null } }
        }
        host.open("manage_profiles")
        val manager = host.container.profileManagerProvider.get() as ProfileManager
        host.waitForText("Add")
        host.awaitFocus(hasTestTag("profile_1"))

        // The add tile opens the editor on a new profile: a name, a colour, a background, Save.
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Profile edit")
        host.type("Kids")
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); manager.profiles.value.size == 2 }
        val kids = manager.profiles.value[1]
        assertEquals(listOf("Kids", "#E53935", "aurora"), listOf(kids.name, kids.avatarColorHex, kids.profileBackgroundId))
        // The new profile has focus: it opens its editor, which renames it.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Profile edit")
        host.type(" Jr")
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); manager.profiles.value.any { it.name == "Kids Jr" } }
        assertEquals(listOf(1, 2), manager.profiles.value.map { it.id })
        // And its editor's delete removes it; the primary profile stays.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Profile edit")
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); manager.profiles.value.map { it.id } == listOf(1) }
        host.waitForText("Profile 1")
        // The primary profile refuses the remote's delete key.
        host.awaitFocus(hasTestTag("profile_1"))
        host.press(KeyEvent.KEYCODE_DEL)
        host.waitForText("Profile 1 can't be removed")
        runBlocking { auth.clearSession() }
        members.level = null
    }

    @Test
    fun aPinLocksTheProfileUntilItsPinIsTyped() {
        host.installAddon()
        host.open("manage_profiles")
        host.awaitFocus(hasTestTag("profile_1"))
        // The editor's PIN action (DOWN through its rows to Save, RIGHT): the new PIN typed twice.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Signed out, no member: the editor offers the colours and "normal", no catalog avatar or background.
        host.waitForText("Profile background normal")
        host.waitForText("Aurora", present = false)
        host.waitForText("Fox", present = false)
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Choose a PIN for Profile 1")
        host.type("1234")
        host.waitForText("Type the new PIN again")
        host.type("1234")
        host.waitForText("Profile PIN saved for profile: Profile 1")
        // BACK leaves for the picker, where the profile asks for its PIN: a wrong one is refused there.
        host.press(KeyEvent.KEYCODE_BACK)
        host.awaitFocus(hasTestTag("profile_1"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Enter the PIN for Profile 1")
        host.type("9999")
        host.waitForText("Profile PIN incorrect")
        host.waitForText("Enter the PIN for Profile 1")
        // The right one opens home.
        host.type("1234")
        host.awaitFocus(hasText("Harbour Lights"))
    }

    @Test @OptIn(kotlin.time.ExperimentalTime::class)
    fun bThemesBeyondWhiteAndGoldAreAMembersOnly() {
        // Settings opens on appearance: signed out, no member, the two free themes.
        host.open("settings")
        host.waitForText("Gold")
        host.waitForText("Amber", present = false)
        // The test's own grant: a supporter signed in, and the list grows while it is open.
        members.level = "supporter"
        val auth = (host.container.supabaseClientProvider.get() as SupabaseClient).auth
        runBlocking { auth.importSession(UserSession("token-2", "refresh", expiresIn = 3600, tokenType = "bearer",
            user = UserInfo(aud = "authenticated", id = "user-2")), autoRefresh = false) }
        host.waitForText("Amber")
        runBlocking { auth.clearSession() }
        members.level = null
    }

    companion object {
        // The backend's avatar and background catalogs and profile PINs, set before the application builds its client.
        private lateinit var backend: PostgrestServer

        // The account's member level as get_member_access answers it: none, unless a test grants one.
        private val members = MemberLevels()

        @JvmStatic @BeforeClass fun startBackend() {
            backend = PostgrestServer("pk", tables = mapOf(
                "avatar_catalog" to listOf(buildJsonObject { put("id", "fox"); put("display_name", "Fox"); put("bg_color", "#FB8C00") }),
                "profile_backgrounds" to listOf(buildJsonObject { put("id", "aurora"); put("display_name", "Aurora") }),
            ), functions = ProfilePins().functions + members.functions).start()
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "pk")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            System.clearProperty(ServerConfigStore.BACKEND_URL_PROPERTY)
            System.clearProperty(ServerConfigStore.BACKEND_KEY_PROPERTY)
            backend.stop()
        }
    }
}
