package app.trakt

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.net.TraktHeadersInterceptor
import com.teltavan.tv.MainActivity
import com.teltavan.tv.StartApp
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.TraktAuthDataStore
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.trakt.TraktServer

/** Connecting Trakt by device code from the start: the "trakt" route (settings' link) as a deep link opens it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TraktConnectionRouteTest {
    companion object {
        private lateinit var server: TraktServer

        // Before the application starts, as its graph builds the Trakt client then.
        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            server = TraktServer("standin-client", listOf(TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277", runtime = 170))).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    private fun press(activity: MainActivity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        StartApp.settle(30)
    }

    private fun awaitText(text: String) = compose.waitUntil(20_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theShownCodeEnteredOnTraktConnectsAndDisconnectClearsIt() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val auth = (app.generatedComponent() as ServiceContainer).traktAuthDataStoreProvider.get() as TraktAuthDataStore
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://trakt")).setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartApp.settle(60)

        // Connect (the dialog's first control holds focus) asks Trakt for a code, which the screen shows.
        awaitText("Tracking connect")
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(20_000) { StartApp.settle(1, realTime = true); runBlocking { auth.read().userCode } != null }
        val code = runBlocking { auth.read().userCode }!!
        awaitText(code)

        // The user enters it on Trakt's page; the next poll signs in and the screen shows the account.
        server.approve(code, "viewer")
        awaitText("Connected as viewer")
        assertEquals("viewer", runBlocking { auth.read().username })

        // Disconnect (the connected card's first control) clears the stored sign-in.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitText("Tracking connect")
        assertFalse(runBlocking { auth.read().hasTokens() })
    }
}
