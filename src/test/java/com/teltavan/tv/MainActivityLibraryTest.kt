package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.library2.LibraryEntryOps
import app.net.TraktHeadersInterceptor
import app.trakt.TraktBaseUrl
import bellebex.BellebexProviders
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.LibraryEntryInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.audio.Wav
import standin.bellebex.TorboxServer
import standin.trakt.TraktServer
import tracking.LibrarySyncCoordinator

/**
 * The library from the start: a title in the local library store (where the page's library action and the account's
 * sync put them) is listed on the sidebar's library entry, its card focused, and CENTER opens its page; the page's
 * library button takes it out again; the cloud section lists the debrid cloud's downloads, searched by name and filtered by type.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLibraryTest {
    companion object {
        private lateinit var trakt: TraktServer

        // Before the application starts, as its graph builds the Trakt client then.
        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            trakt = TraktServer("standin-client", emptyList()).start()
            System.setProperty(TraktBaseUrl.PROPERTY, trakt.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            trakt.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    // The tests share the process's stores: the local library's insert toggles, so each test sets what it starts from.
    private fun saved(present: Boolean, addonBaseUrl: String) = runBlocking {
        val library = host.container.traktLibrarySyncProvider.get() as LibraryEntryOps
        if (library.entries.first().any { it.id == "tt0111161" } != present) {
            library.insertEntry(LibraryEntryInput("tt0111161", "movie", "Harbour Lights", addonBaseUrl = addonBaseUrl))
        }
    }

    @Test
    fun aSavedTitleIsInTheLibraryAndOpensItsPage() {
        val server = host.installAddon()
        try {
            saved(true, server.baseUrl)
            host.launch()
            host.passTheStart()
            // Home, then the sidebar's library entry (under Home): the saved title, its card focused.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aTitleTakenOutOnItsPageLeavesTheLibrary() {
        val server = host.installAddon()
        try {
            val library = host.container.traktLibrarySyncProvider.get() as LibraryEntryOps
            saved(true, server.baseUrl)
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
            // The hero's library button (RIGHT from Play) takes the saved title out; BACK returns to the library, empty.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail removed from library")
            assertEquals(emptyList<String>(), runBlocking { library.entries.first() }.map { it.id })
            host.press(KeyEvent.KEYCODE_BACK)
            host.waitForText("Library source local (0)")
            host.waitForText("Library empty local")
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCloudSectionListsTheFilesInTheDebridCloudAndPlaysOne() {
        val hash = "c0ffee00c0ffee00c0ffee00c0ffee00c0ffee00"
        val torbox = TorboxServer(listOf(TorboxServer.Torrent(hash, "Night.Train.2004", listOf(TorboxServer.File("Night.Train.2004.1080p.mkv", Wav.tone(2.0))))),
            setOf("tb-key"), inCloud = listOf(hash),
            webDownloads = listOf(TorboxServer.Torrent("d00d", "Harbour.Lights.1998", listOf(TorboxServer.File("Harbour.Lights.1998.mkv", Wav.tone(1.0)))))).start()
        val server = host.installAddon()
        try {
            saved(false, server.baseUrl)
            // The debrid page's save of the TorBox key.
            runBlocking { (host.container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore).saveApiKey(BellebexProviders.TORBOX.id, "tb-key") }
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            // An empty library: its section tab holds focus; RIGHT, CENTER picks the cloud, which lists TorBox's torrent.
            host.waitForText("Library source local (0)")
            host.awaitFocus(hasText("Library source local"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source cloud (2)")
            host.waitForText("Harbour.Lights.1998")
            // DOWN to the cloud's filters, RIGHT its type: the menu counts each type; Torrents leaves the web download out.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Cloud library type web (1)")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source cloud (1)")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Harbour.Lights.1998")).fetchSemanticsNodes().isEmpty() }
            // The cloud's search bar: a name typed keeps only the folders that hold it (none of the torrents here); cleared, all.
            compose.onNode(hasText("Search placeholder") and hasClickAction()).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("harbour")
            host.waitForText("Library source cloud (0)")
            compose.onNode(hasSetTextAction()).performTextClearance()
            host.waitForText("Library source cloud (1)")
            // The torrent's card opens the file picker: its one video file, with its size; CENTER resolves it with TorBox
            // and, as the player setting says (the app's player), opens the cloud file's player route on the link.
            compose.onAllNodes(hasText("Night.Train.2004", substring = true) and hasClickAction())[0].performClick()
            host.waitForText("Cloud library file picker")
            host.awaitFocus(hasText("Night.Train.2004.1080p.mkv", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { host.frames(1); host.playerView()?.player?.currentMediaItem != null }
            assertEquals(torbox.baseUrl + "dl/1/0/Night.Train.2004.1080p.mkv", host.playerView()!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            server.stop()
            torbox.stop()
        }
    }

    @Test
    fun withTraktAsItsSourceTheLibraryCreatesRenamesAndDeletesAPersonalList() {
        val server = host.installAddon()
        val auth = host.container.traktAuthDataStoreProvider.get() as TraktAuthDataStore
        val sources = host.container.librarySyncCoordinatorProvider.get() as LibrarySyncCoordinator
        fun click(text: String, index: Int = 0) = compose.onAllNodes(hasText(text) and hasClickAction())[index].performClick()
        fun awaitList(name: String?) = compose.waitUntil(10_000) { host.frames(1); synchronized(trakt) { trakt.lists("viewer").map { it.name } } == listOfNotNull(name) }
        try {
            // Trakt connected from settings' tracking page (its code approved on Trakt), the library's source on Trakt.
            host.startAtHome()
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                *IntArray(6) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasTestTag("tracking_provider_trakt"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); runBlocking { auth.read().userCode } != null }
            trakt.approve(runBlocking { auth.read().userCode }!!, "viewer")
            host.waitForText("Connected as viewer")
            runBlocking { sources.refreshSourceMode(LibrarySourceMode.TRAKT) }
            host.press(KeyEvent.KEYCODE_BACK)
            host.pressInFrames(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            // The library's "manage lists": none yet. Create one, named in the editor.
            host.waitForText("Library manage lists")
            click("Library manage lists")
            host.waitForText("Library no lists")
            click("Library list create")
            host.waitForText("Library list create dialog")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Weekend")
            click("Common save")
            awaitList("Weekend")
            host.waitForText("Library list created")
            // Edit renames the selected list; delete asks first, then it goes.
            click("Library list edit")
            host.waitForText("Library list edit dialog")
            compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Sunday")
            click("Common save")
            awaitList("Sunday")
            host.waitForText("Library list updated")
            click("Library list delete")
            host.waitForText("Library delete subtitle")
            click("Library list delete", 1)
            awaitList(null)
            host.waitForText("Library no lists")
        } finally {
            runBlocking { sources.refreshSourceMode(LibrarySourceMode.LOCAL); auth.clear() }
            server.stop()
        }
    }
}
