package com.teltavan.tv

import android.content.Intent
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

/** Account sync from the start: an add-on the account holds comes down when MainActivity starts, and home shows it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySyncTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var backend: SyncServer

        // The app builds its backend client from these on first use, so they are set before the application starts.
        @JvmStatic @BeforeClass fun startBackend() {
            backend = SyncServer(mapOf("token-1" to "user-1")).start()
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "pk-test")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            backend.stop()
            System.clearProperty(ServerConfigStore.BACKEND_URL_PROPERTY)
            System.clearProperty(ServerConfigStore.BACKEND_KEY_PROPERTY)
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    @Test
    fun theAccountsAddonComesDownWhenTheAppStartsAndHomeShowsIt() {
        val addon = AddonServer("org.standin.account", "Account Movies", listOf(Catalog("movie", "top", "Account Picks",
            listOf(Title("tt0000042", "Quiet Harbour", "2001", listOf("Drama")))))).start()
        try {
            val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
            val client = container.supabaseClientProvider.get() as SupabaseClient
            val authManager = container.authManagerProvider.get() as AuthManager
            val profileId = (container.profileManagerProvider.get() as ProfileManager).activeProfileId.value
            backend.profile("user-1", profileId).addons += buildJsonObject { put("url", JsonPrimitive(addon.manifestUrl)) }
            // Signed in on this device: the account's session, as the sign-in screens leave it.
            runBlocking {
                client.auth.importSession(UserSession("token-1", "refresh-1", expiresIn = 3600, tokenType = "bearer",
                    user = UserInfo(aud = "authenticated", id = "user-1")), autoRefresh = false)
                withTimeout(10_000) { authManager.authState.first { it is AuthState.FullAccount } }
            }

            val activity = Robolectric.buildActivity(MainActivity::class.java,
                Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
            StartApp.settle(60)
            // Past the splash, the picker's profile takes focus and opens home, where the add-on the start's sync
            // installed shows its title.
            compose.mainClock.advanceTimeBy(1_000)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasTestTag("profile_1")).fetchSemanticsNodes().isNotEmpty() }
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            compose.waitUntil(15_000) {
                StartApp.settle(1, realTime = true)
                compose.onAllNodesWithText("Quiet Harbour").fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            addon.stop()
        }
    }
}
