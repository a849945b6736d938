package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isFocused
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import app.di.ServiceContainer
import app.profile.ProfileManager
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.domain.model.AuthState
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import com.teltavan.tv.domain.model.WatchProgress
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import standin.sync.SyncServer

/**
 * Account sync from the start: an add-on and watch progress the account holds come down when MainActivity starts
 * (home shows them), and an add-on installed in the add-on manager goes up to the account.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySyncTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var backend: SyncServer

        // The app builds its backend client from these on first use, so they are set before the application starts.
        @JvmStatic @BeforeClass fun startBackend() {
            backend = SyncServer(mapOf("token-1" to "user-1", "token-2" to "user-2", "token-3" to "user-3")).start()
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "pk-test")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            backend.stop()
            System.clearProperty(ServerConfigStore.BACKEND_URL_PROPERTY)
            System.clearProperty(ServerConfigStore.BACKEND_KEY_PROPERTY)
        }
    }

    private val host = TestHost(compose)
    private val container get() = host.container

    /** Signed in on this device: the account's session, as the sign-in screens leave it. The active profile's id. */
    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun signIn(token: String, user: String): Int = runBlocking {
        (container.supabaseClientProvider.get() as SupabaseClient).auth.importSession(UserSession(token, "refresh", expiresIn = 3600,
            tokenType = "bearer", user = UserInfo(aud = "authenticated", id = user)), autoRefresh = false)
        withTimeout(10_000) { (container.authManagerProvider.get() as AuthManager).authState.first { it is AuthState.FullAccount } }
        (container.profileManagerProvider.get() as ProfileManager).activeProfileId.value
    }

    /** The start as a user passes it: past the splash, DPAD_CENTER on the picker's focused profile opens home. */
    private fun startToHome() {
        host.launch()
        host.passTheStart()
    }

    private fun awaitText(text: String) = compose.waitUntil(15_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theAccountsAddonComesDownWhenTheAppStartsAndHomeShowsIt() {
        val addon = AddonServer("org.standin.account", "Account Movies", listOf(Catalog("movie", "top", "Account Picks",
            listOf(Title("tt0000042", "Quiet Harbour", "2001", listOf("Drama")))))).start()
        try {
            backend.profile("user-1", signIn("token-1", "user-1")).addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }

            // Home shows the title of the add-on the start's sync installed.
            startToHome()
            awaitText("Quiet Harbour")
        } finally {
            addon.stop()
        }
    }

    @Test
    fun anAddonInstalledInTheManagerGoesUpToTheAccount() {
        val addon = AddonServer("org.standin.device", "Device Movies", listOf(Catalog("movie", "top", "Device Picks",
            listOf(Title("tt0000043", "Low Water", "2003", listOf("Drama")))))).start()
        try {
            val profileId = signIn("token-2", "user-2")
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://addon_manager"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodes(isFocused() and hasTestTag("addon_url")).fetchSemanticsNodes().isNotEmpty() }
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(addon.manifestUrl.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
            StartApp.settle(30)
            for (code in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                StartApp.settle(30, realTime = true)
            }
            // The manager pushes the profile's add-ons once it installs one: the account now holds it.
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                backend.profile("user-2", profileId).addons.any { it["url"]?.jsonPrimitive?.content?.startsWith(addon.baseUrl) == true }
            }
        } finally {
            addon.stop()
        }
    }

    @Test
    fun watchProgressOnTheAccountComesDownIntoContinueWatching() {
        val profileId = signIn("token-3", "user-3")
        val progress = WatchProgress("tt0000044", "movie", "Still Water", videoId = "tt0000044", position = 60_000, duration = 120_000,
            lastWatched = System.currentTimeMillis())
        backend.profile("user-3", profileId).watchProgress += Json.encodeToJsonElement(WatchProgress.serializer(), progress).jsonObject
        // Home's continue-watching row shows the title the start's sync brought down.
        startToHome()
        awaitText("Still Water")
    }
}
