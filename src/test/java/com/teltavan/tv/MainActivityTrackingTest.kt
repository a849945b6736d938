package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.net.TraktHeadersInterceptor
import app.ixrivo.AuthRepository
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoBaseUrl
import app.trakt.AddonRepository
import app.trakt.TraktBaseUrl
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.sync.SyncServer
import standin.trakt.TraktServer
import tracking.LibrarySyncCoordinator

/** Trakt from the start: settings' tracking entry, the device code entered (or refused) on Trakt, and what comes down once connected. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityTrackingTest {
    companion object {
        private lateinit var server: TraktServer
        private lateinit var ixrivo: SyncServer
        private val harbour = TraktServer.Title(1, "Harbour Lights", 1994, imdb = "tt0111161", runtime = 142)
        private val tidewater = TraktServer.Title(2, "Tidewater", 2019, imdb = "tt0000003", episodes = listOf(1 to 1), runtime = 50)

        // Before the application starts, as its graph builds the Trakt client then.
        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            server = TraktServer("standin-client", listOf(harbour, tidewater)).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
            ixrivo = SyncServer(mapOf("ixrivo-viewer" to "viewer")).apply { pollInterval = 1 }.start()
            System.setProperty(IxrivoBaseUrl.PROPERTY, ixrivo.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            ixrivo.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(IxrivoBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val auth get() = host.container.traktAuthDataStoreProvider.get() as TraktAuthDataStore

    // The stores outlive a test as a process's do; each test starts signed out of Trakt.
    private val ixrivoAuth get() = host.container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore

    @Before fun signedOut() = runBlocking { auth.clear() }

    /** From the start to the Trakt screen: the sidebar's settings, the rail's tracking entry (its seventh row), the tracking page's Trakt card. */
    private fun openTrakt() {
        host.startAtHome()
        host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
            *IntArray(6) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("tracking_provider_trakt"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(connect)
    }

    /** The Trakt screen's Connect (the tracking page's card beneath it says the same). */
    private val connect = hasText("Tracking connect") and !hasTestTag("tracking_provider_trakt")

    /** The tracking page's Ixrivo card (below Trakt's) opens Ixrivo's screen, Connect focused. */
    private fun openIxrivo() {
        host.startAtHome()
        host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
            *IntArray(6) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("tracking_provider_trakt"))
        host.press(KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasTestTag("tracking_provider_ixrivo"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(ixrivoConnect)
    }

    private val ixrivoConnect = hasText("Tracking connect") and !hasTestTag("tracking_provider_ixrivo") and !hasTestTag("tracking_provider_trakt")

    /** Connect: the code Trakt gave, as the screen shows it. */
    private fun askForCode(): String {
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); runBlocking { auth.read().userCode } != null }
        return runBlocking { auth.read().userCode }!!.also { host.waitForText(it) }
    }

    @Test
    fun aRefusedCodeSaysSoAndTheNextCodeEnteredConnectsUntilDisconnect() {
        val addon = host.installAddon()
        try {
            openTrakt()
            // Refused on Trakt's page: the next poll ends the code and the screen says why.
            server.deny(askForCode())
            host.waitForText("Trakt error code denied")

            // Connect again (UP from Back, which took focus when Connect left for the code); this code is entered.
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(connect)
            server.approve(askForCode(), "viewer")
            host.waitForText("Connected as viewer")
            assertEquals("viewer", runBlocking { auth.read().username })

            // Disconnect (the connected card's first control, focused once it shows) clears the stored sign-in.
            host.awaitFocus(hasText("Trakt disconnect"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(connect)
            assertFalse(runBlocking { auth.read().hasTokens() })
        } finally {
            addon.stop()
        }
    }

    @Test
    fun oncePausedOnAnotherDeviceItShowsInContinueWatchingOnceConnected() {
        val addon = host.installAddon()
        try {
            server.playback[harbour to null] = TraktServer.Paused(1, 40.0, "2026-12-01T20:00:00.000Z")
            openTrakt()
            server.approve(askForCode(), "viewer")
            host.waitForText("Connected as viewer")
            // Back to the tracking page, settings, then home: continue watching holds Trakt's paused title.
            host.pressInFrames(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            host.waitForText("40% watched")
        } finally {
            addon.stop()
        }
    }

    @Test
    fun onceConnectedTheTrackingPageHoldsTraktsCommentsSwitchWhichIsStored() {
        val addon = host.installAddon()
        val settings = host.container.progressDaoProvider.get() as ProgressDao
        try {
            openTrakt()
            server.approve(askForCode(), "viewer")
            host.waitForText("Connected as viewer")
            // Back on the tracking page Trakt's features follow the sources: the comments switch is the sixth card.
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasTestTag("tracking_provider_trakt"))
            host.press(*IntArray(5) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.awaitFocus(hasTestTag("tracking_trakt_comments"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); !runBlocking { settings.showMetaComments.first() } }
        } finally {
            runBlocking { settings.setShowMetaComments(true) }
            addon.stop()
        }
    }

    @Test
    fun withTheLibrarysSourceOnTraktTheWatchlistIsTheLibraryOnceConnected() {
        val addon = host.installAddon()
        val sources = host.container.librarySyncCoordinatorProvider.get() as LibrarySyncCoordinator
        try {
            server.watchlist("viewer", tidewater)
            openTrakt()
            server.approve(askForCode(), "viewer")
            host.waitForText("Connected as viewer")
            // Back on the tracking page, the sources' cards are open once a service is connected: the library's
            // source (DOWN past the Ixrivo card) steps from the local store to Trakt.
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasTestTag("tracking_provider_trakt"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasTestTag("tracking_source_library") and hasText("Library source local"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("tracking_source_library") and hasText("Trakt"))
            assertEquals(LibrarySourceMode.TRAKT, runBlocking { sources.settingsUpdates.first() })
            // Back to settings, then home; the sidebar's library entry (under Home) lists the watchlist, its title focused.
            host.pressInFrames(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            host.awaitFocus(hasText("Tidewater"))
        } finally {
            runBlocking { sources.refreshSourceMode(LibrarySourceMode.LOCAL) }
            addon.stop()
        }
    }

    @Test
    fun withTheLibrarysSourceOnTraktATitlesLibraryButtonPutsItOnTheWatchlistAndTakesItOff() {
        val addon = host.installAddon()
        val sources = host.container.librarySyncCoordinatorProvider.get() as LibrarySyncCoordinator
        try {
            openTrakt()
            server.approve(askForCode(), "viewer")
            host.waitForText("Connected as viewer")
            // The library's source on Trakt, as the tracking page's source card steps it (-Dstart.librarySource=TRAKT).
            runBlocking { sources.refreshSourceMode(LibrarySourceMode.TRAKT) }
            // A new start on the title's page; RIGHT from Play is the hero's library button.
            host.controller.pause().stop().destroy()
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); synchronized(server) { harbour in server.watchlist("viewer") } }
            // Again: it comes off the watchlist.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); synchronized(server) { harbour !in server.watchlist("viewer") } }
        } finally {
            runBlocking { sources.refreshSourceMode(LibrarySourceMode.LOCAL) }
            addon.stop()
        }
    }

    /**
     * Trakt connected from settings, then a new start on Harbour Lights' page, as a launcher's row opens it (home's
     * first card may be a paused title, which plays at once).
     */
    private fun connectThenOpenHarbourLights() {
        openTrakt()
        server.approve(askForCode(), "viewer")
        host.waitForText("Connected as viewer")
        host.controller.pause().stop().destroy()
        host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
        host.awaitFocus(hasText("Harbour Lights"))
    }

    @Test
    fun aMovieMarkedWatchedOnItsPageGoesUpToTraktsHistoryAndComesOffAgain() {
        val addon = host.installAddon()
        try {
            connectThenOpenHarbourLights()
            // DOWN reaches the page's buttons, RIGHT the movie's mark.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Hero mark watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Hero mark unwatched")
            compose.waitUntil(10_000) { host.frames(1); synchronized(server) { server.history.any { it.title == harbour } } }
            // Taken off here, it comes off Trakt's history.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Hero mark watched")
            compose.waitUntil(10_000) { host.frames(1); synchronized(server) { server.history.none { it.title == harbour } } }
        } finally {
            addon.stop()
        }
    }

    @Test
    fun aMovieWatchedOnTraktShowsWatchedOnItsPageOnceConnectedAndTheMarkTakenOffThereLeavesTraktsHistory() {
        val addon = host.installAddon()
        try {
            synchronized(server) { server.history += TraktServer.Play(harbour, null, null, "2026-12-01T20:00:00.000Z") }
            connectThenOpenHarbourLights()
            // The movie's mark (DOWN to the buttons, RIGHT) says it is watched.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Hero mark unwatched"))
            // Taken off: it leaves Trakt's history, and the watched list read again no longer marks it.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); synchronized(server) { server.history.none { it.title == harbour } } }
            host.awaitFocus(hasText("Hero mark watched"))
        } finally {
            synchronized(server) { server.history.removeAll { it.title == harbour } }
            addon.stop()
        }
    }

    @Test
    fun ixrivosCodeRunsOutThenTheNextCodeApprovedConnectsAndSyncsUntilDisconnect() {
        val addon = host.installAddon()
        try {
            openIxrivo()
            val asked = ixrivo.userCodes.size

            // A code nobody enters in its two seconds runs out: the screen says so and offers Connect again.
            ixrivo.deviceCodeLifetime = 2
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); ixrivo.userCodes.size > asked }
            host.waitForText(ixrivo.userCodes.last())
            host.waitForText("Ixrivo error code expired")

            // The next code, approved on another device, connects and the account comes down.
            ixrivo.deviceCodeLifetime = 600
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(ixrivoConnect)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); ixrivo.userCodes.size == asked + 2 }
            host.waitForText(ixrivo.userCodes.last())
            ixrivo.approve(ixrivo.userCodes.last(), "ixrivo-viewer")
            host.waitForText("Ixrivo status synced")
            assertEquals("ixrivo-viewer", ixrivoAuth.authorization)

            // Disconnect, below Sync now (the card's top control, UP from any other), clears the token; the screen
            // offers Connect again.
            host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasText("Ixrivo sync now"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Trakt disconnect"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(ixrivoConnect)
            assertNull(ixrivoAuth.authorization)
        } finally {
            addon.stop()
        }
    }

    @Test
    fun aTitlePlayedToItsEndWhileConnectedToTraktIsAPlayThere() {
        val tone = toneAddon()
        try {
            connectThenOpenHarbourLights()
            // Its Play lists the streams, CENTER plays the tone to its end.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Tone 1080p"))
            val sent = server.requests.size
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The player's start and its stop at 100 %, which Trakt counts as a play.
            compose.waitUntil(20_000) { host.frames(1); server.requests.drop(sent).containsAll(listOf("scrobble/start", "scrobble/stop")) }
            compose.waitUntil(10_000) { synchronized(server) { server.history.any { it.title == harbour } } }
        } finally {
            synchronized(server) { server.history.removeAll { it.title == harbour } }
            tone.stop()
        }
    }

    // The add-on's stream is a tone, which plays out at once under Robolectric: the player's stop is at 100 %.
    private fun toneAddon() = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Tone 1080p", "Harbour Lights 1080p", toneSeconds = 5.0))))))).start()
        .also { runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(it.manifestUrl) } }

    @Test
    fun aTitlePlayedToItsEndWhileConnectedToIxrivoIsAPlayThere() {
        val tone = toneAddon()
        try {
            openIxrivo()
            val asked = ixrivo.userCodes.size
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); ixrivo.userCodes.size > asked }
            ixrivo.approve(ixrivo.userCodes.last(), "ixrivo-viewer")
            host.waitForText("Ixrivo status synced")
            // A new start on the title's page; its Play lists the streams, CENTER plays the tone to its end.
            host.controller.pause().stop().destroy()
            host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Tone 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val account = ixrivo.ixrivoAccount("viewer")
            compose.waitUntil(20_000) { host.frames(1); account.history.any { "tt0111161" in it.toString() } }
        } finally {
            (host.container.authRepositoryProvider.get() as AuthRepository).clearSession()
            tone.stop()
        }
    }
}
