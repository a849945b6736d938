package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.domain.model.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.audio.AudioCatalogue
import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.KeyCharacterMap
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextClearance
import com.teltavan.tv.data.local.SearchHistoryRepository
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowSpeechRecognizer
import app.iptv.IptvStore
import app.iptv.reddit.FeedPortals
import app.iptv.reddit.RedditAuth
import iptv.IptvPortal
import org.junit.Assert.assertEquals
import standin.feed.FeedServer
import standin.iptv.XtreamStandIn

/** The program's start: the manifest's application, then MainActivity with the shell it shows. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)


    @Test
    fun launchExtrasOpenTheTitleTheyName() {
        val server = host.installAddon()
        try {
            val activity = host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            // The shell opens the title's detail page, which loads it from the installed add-on.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Harbour Lights").fetchSemanticsNodes().isNotEmpty() }
            // The hero's meta line: genres and year.
            compose.onNodeWithText("1994").assertExists()
            // BACK leaves it for the start it opened over, which goes on home; the title doesn't open again.
            host.press(KeyEvent.KEYCODE_BACK)
            host.passTheStart()
            StartApp.settle(60)
            compose.onAllNodesWithText("1994").assertCountEquals(0)
        } finally {
            server.stop()
        }
    }

    @Test
    fun startsOnTheSplashThenThePickerWhoseProfileOpensHome() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is TeltaVanApplication)
        val server = host.installAddon()
        try {
            val activity = host.launch()
            // The app's own first screens: the splash with its name, then the profile picker.
            compose.onNodeWithText("TeltaVan").assertIsDisplayed()
            host.passTheStart()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Harbour Lights").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("TeltaVan").assertCountEquals(0)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theDpadOpensTheSidebarFromHomeAndItsAudiobooksEntry() {
        val server = host.installAddon()
        val audio = AudioCatalogue.start()
        try {
            val activity = host.startAtHome()
            // Home's first card holds focus; LEFT from it opens the sidebar on home, audiobooks is six entries down.
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            compose.onNodeWithText("Audiobooks").assertIsDisplayed()
            host.press(*IntArray(6) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Search audiobooks").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
            audio.forEach { it() }
        }
    }

    /** Settings from the sidebar: appearance's second theme is chosen, stored, and marked in the hub of a new start. */
    @Test
    fun theSidebarsSettingsEntryOpensTheHubWhoseThemeChoiceIsStored() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            // Settings is the sidebar's ninth entry; the hub's rail opens on appearance, whose first theme is white.
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN },
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val themes = host.container.themeDataStoreProvider.get() as ThemeDataStore
            compose.waitUntil(10_000) { runBlocking { themes.selectedTheme.first() } == AppTheme.GOLD }
            host.controller.pause().stop().destroy()
            host.startAtHome()
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.onAllNodes(hasText("Gold") and hasContentDescription("Selected")).assertCountEquals(1)
            compose.onAllNodes(hasText("White") and hasContentDescription("Selected")).assertCountEquals(0)
        } finally {
            server.stop()
        }
    }

    /** Settings, advanced: crash reports switched on by keys (the switch, then its dialog's turn on) are stored, and on in the hub of a new start. */
    @Test
    fun theHubsAdvancedCategorySwitchesCrashReportsAndKeepsIt() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            // Advanced is the rail's eighth row; its first switch is crash reports.
            val toAdvanced = intArrayOf(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                *IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            host.pressInFrames(*toAdvanced)
            compose.onAllNodes(hasText("Advanced sentry reports") and isOff()).assertCountEquals(1)
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_CENTER)
            // The switch asks first: its dialog is a window of its own, "Sentry turn on" focused.
            host.awaitFocus(hasText("Sentry turn on"))
            val dialog = ShadowDialog.getLatestDialog()
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            val holder = host.container.appSettingsHolderProvider.get() as AppSettingsHolder
            compose.waitUntil(10_000) { host.frames(1); runBlocking { holder.settings.first().sentryEnabled } == true }
            host.controller.pause().stop().destroy()
            host.startAtHome()
            host.pressInFrames(*toAdvanced)
            compose.onAllNodes(hasText("Advanced sentry reports") and isOn()).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /**
     * More portals from the discussion feed: the iptv entry of the sidebar, then "Get more portals";
     * of the three links the feed's posts share, one is refused and one logs in but its channel is
     * down (the probe), so the one live portal is offered, and CENTER adds it.
     */
    @Test
    fun theFeedsLivePortalIsOfferedOnTheIptvPageAndAdded() {
        val server = host.installAddon()
        val portal = XtreamStandIn(listOf(XtreamStandIn.Entry(1, "Harbour News", "News", "live", 0)), mapOf("guest" to "open"))
        val dead = XtreamStandIn(listOf(XtreamStandIn.Entry(1, "Static", "News", "live", 0, false)), mapOf("old" to "pass"))
        val feed = FeedServer("app-id", listOf(
            FeedServer.Post(FeedPortals.SUBREDDIT, "Working", "${portal.url()}/get.php?username=guest&amp;password=open&amp;type=m3u"),
            FeedServer.Post(FeedPortals.SUBREDDIT, "Wrong password", "${portal.url()}/get.php?username=guest&password=nope"),
            FeedServer.Post(FeedPortals.SUBREDDIT, "Channels down", "${dead.url()}/player_api.php?username=old&password=pass"),
        )).start()
        System.setProperty(RedditAuth.BASE_URL_PROPERTY, feed.baseUrl)
        System.setProperty(RedditAuth.CLIENT_ID_PROPERTY, "app-id")
        try {
            val activity = host.startAtHome()
            // LEFT opens the sidebar on home; iptv is two entries down.
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            compose.onNodeWithText("Audiobooks").assertIsDisplayed()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Add portal or playlist"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Get more portals"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithText("Select to add").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Checked 2 of 2 · 1 live").assertExists()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("guest"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithText("Edit").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(IptvPortal(portal.url(), "guest", "open", "Feed"), IptvStore(activity).loadPortals().single().portal)
            assertEquals(1, feed.grants)
        } finally {
            System.clearProperty(RedditAuth.BASE_URL_PROPERTY)
            System.clearProperty(RedditAuth.CLIENT_ID_PROPERTY)
            RedditAuth.token = null
            feed.stop()
            dead.close()
            portal.close()
            server.stop()
        }
    }
}
