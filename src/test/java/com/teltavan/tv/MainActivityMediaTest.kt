package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import app.backgroundtasks.ChapterInfo
import app.iptv.IptvStore
import iptv.IptvPortal
import iptv.VerifiedPortal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.audio.AudioCatalogue
import standin.iptv.XtreamStandIn
import standin.manga.MangaCatalogue
import standin.manga.MangaSourceServer

/** The IPTV, audiobook and manga jobs from the start: the sidebar's entry, then the remote's keys. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityMediaTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val activity get() = host.activity
    private var addons: AddonServer? = null
    private val stops = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        addons?.stop()
        stops.forEach { it() }
    }

    private fun press(vararg codes: Int) = host.press(*codes)

    private fun awaitFocus(matcher: SemanticsMatcher) = host.awaitFocus(matcher)

    private fun awaitText(text: String) = host.waitForText(text)

    /** Presses [code] until the focused node shows [text] (a row of buttons, a card beside another). */
    private fun moveTo(text: String, code: Int) {
        repeat(4) {
            if (compose.onAllNodes(isFocused() and hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            press(code)
        }
        awaitFocus(hasText(text, substring = true))
    }

    /** Presses [code] until the node [matcher] names holds focus. */
    private fun moveTo(matcher: SemanticsMatcher, code: Int) {
        repeat(5) {
            if (compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()) return
            press(code)
        }
        awaitFocus(matcher)
    }

    /** The start as a user passes it (the splash's second, the picker's profile), then the sidebar's iptv entry. */
    private fun openIptv(focused: String) = openFromSidebar(2, hasText(focused))

    /** The start, then the sidebar's entry [downs] below Home (iptv 2, manga 4, audiobooks 6), [focused] focused on it. */
    private fun openFromSidebar(downs: Int, focused: SemanticsMatcher) {
        addons = host.installAddon()
        host.launch()
        host.passTheStart()
        awaitFocus(hasText("Harbour Lights"))
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        compose.onNodeWithText("Audiobooks").assertIsDisplayed()
        repeat(downs) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitFocus(focused)
    }

    /** Audiobooks: UP from the first book to the search field, a word typed, DOWN to the book found, CENTER plays it. */
    @Test
    fun anAudiobookIsSearchedAndPlayed() {
        stops += AudioCatalogue.start()
        // The first book of the first shelf takes focus: one of the stand-in's authors' books.
        openFromSidebar(6, AudioCatalogue.books.map { hasText(it.author) }.reduce { a, b -> a or b })
        moveTo(hasSetTextAction(), KeyEvent.KEYCODE_DPAD_UP)
        host.type("orchard")
        awaitText("Results")
        moveTo(hasText("The Glass Orchard", substring = true), KeyEvent.KEYCODE_DPAD_DOWN)
        // Only the book found is listed, the shelves are not.
        assertEquals(0, compose.onAllNodesWithText("The Quiet Pier", substring = true).fetchSemanticsNodes().size)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The player, on the book found.
        awaitText("Play / Pause")
        compose.onNodeWithText("The Glass Orchard", substring = true).assertIsDisplayed()
    }

    /** Audiobooks: MENU on the focused book opens it in the player, through the first commit's card key handler. */
    @Test
    fun menuOnABookPlaysIt() {
        stops += AudioCatalogue.start()
        openFromSidebar(6, AudioCatalogue.books.map { hasText(it.author) }.reduce { a, b -> a or b })
        press(KeyEvent.KEYCODE_MENU)
        awaitText("Play / Pause")
    }

    /** Manga: UP from the first title to the search field, a word typed, DOWN to the result, CENTER opens its page. */
    @Test
    fun aMangaIsSearchedAndOpened() {
        openManga()
        moveTo(hasSetTextAction(), KeyEvent.KEYCODE_DPAD_UP)
        host.type("courier")
        awaitText("Search Results for \"courier\"")
        moveTo(hasTestTag("manga_card:Star Courier"), KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Star Courier's page, its first chapter focused.
        awaitFocus(hasTestTag("chapter:Chapter 1"))
        awaitText("A courier races parcels")
    }

    /** The manga source's stand-in, then the sidebar's manga entry, a title focused. */
    private fun openManga() {
        val source = MangaSourceServer(MangaCatalogue.titles).start()
        stops += { System.clearProperty(ChapterInfo.BASE_URL_PROPERTY); source.stop() }
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, source.baseUrl)
        openFromSidebar(4, MangaCatalogue.titles.map { hasTestTag("manga_card:${it.title}") }.reduce { a, b -> a or b })
    }

    /** Manga is a sidebar entry: LEFT from its first title opens the sidebar there, whose Home entry goes home. */
    @Test
    fun theSidebarOpensFromManga() {
        openManga()
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        compose.onNodeWithText("Audiobooks").assertIsDisplayed()
        press(*IntArray(4) { KeyEvent.KEYCODE_DPAD_UP }, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitFocus(hasText("Harbour Lights"))
    }

    /** Manga: chapter 1 in the reader; RIGHT past its last page reads chapter 2, LEFT before that one's first page chapter 1 again. */
    @Test
    fun theReaderStepsToTheNextAndPreviousChapter() {
        openManga()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitFocus(hasTestTag("chapter:Chapter 1"))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitText("Chapter 1  1 / ")
        repeat(10) {
            if (compose.onAllNodesWithText("Chapter 2  1 / ", substring = true).fetchSemanticsNodes().isEmpty()) press(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        awaitText("Chapter 2  1 / ")
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        awaitText("Chapter 1  1 / ")
    }

    private val channels = listOf(
        XtreamStandIn.Entry(1, "Harbour News", "News", "live", 0),
        XtreamStandIn.Entry(2, "Night Sports", "Sports", "live", 0),
    )

    /**
     * An M3U playlist by its URL: a URL without a scheme shows the download's message; the stand-in's playlist then lists
     * its channels, one plays, and the playlist is removed with its channels.
     */
    @Test
    fun aPlaylistIsAddedPlayedAndRemoved() {
        val portal = XtreamStandIn(channels, emptyMap())
        try {
            openIptv(focused = "Add portal or playlist")
            addPlaylist("nothing")
            awaitText("Expected URL scheme")
            press(KeyEvent.KEYCODE_BACK)
            awaitFocus(hasText("Add portal or playlist"))
            addPlaylist(portal.url() + "/playlist.m3u")
            awaitText("Quay · 2 channels")
            assertEquals(listOf("Harbour News", "Night Sports"), IptvStore(activity).loadPlaylists().single().channels.map { it.name })
            moveTo("Harbour News", KeyEvent.KEYCODE_DPAD_DOWN)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); host.playerView() != null }
            // The player takes the first BACK, the second leaves it; focus is on "Add" again.
            press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            awaitFocus(hasText("Add portal or playlist"))
            moveTo("Remove playlist", KeyEvent.KEYCODE_DPAD_DOWN)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Quay", present = false)
            assertEquals(emptyList<Any>(), IptvStore(activity).loadPlaylists())
        } finally {
            portal.close()
        }
    }

    /** "Add portal or playlist", the dialog's M3U kind (UP to the kind, RIGHT, CENTER), a name, [url], Add. */
    private fun addPlaylist(url: String) {
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitText("Portal URL")
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitText("Playlist URL")
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        host.type("Quay")
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        host.type(url)
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /**
     * Two saved portals: the first's live section filtered to one category by the category column, a channel starred
     * (kept per portal), the second portal opened in its place, then the first removed in edit mode.
     */
    @Test
    fun portalsAreFilteredStarredSwitchedAndRemoved() {
        val portal = XtreamStandIn(channels, mapOf("viewer" to "secret", "guest" to "open"))
        try {
            val harbour = VerifiedPortal(IptvPortal(portal.url(), "viewer", "secret"), "Harbour TV", null)
            val night = VerifiedPortal(IptvPortal(portal.url(), "guest", "open"), "Night TV", null)
            runBlocking { IptvStore(ApplicationProvider.getApplicationContext()).saveFirstList(listOf(harbour, night)) }
            openIptv(focused = "Harbour TV")
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Live TV"))
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Harbour News", substring = true))
            // The category column: All, then the portal's categories; Sports leaves one channel.
            press(KeyEvent.KEYCODE_DPAD_LEFT)
            moveTo("Sports", KeyEvent.KEYCODE_DPAD_DOWN)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithText("Harbour News").fetchSemanticsNodes().isEmpty() }
            // Its star, right of the channel.
            press(KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitFocus(hasText("Night Sports", substring = true))
            press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); IptvStore(activity).loadPortalState(harbour.portal.key()) == setOf("2") }
            // Back to the list; the second portal opens with its own name.
            press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            awaitFocus(hasText("Harbour TV"))
            press(KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitFocus(hasText("Night TV"))
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Live TV"))
            compose.onAllNodesWithText("Night TV").fetchSemanticsNodes().single()
            press(KeyEvent.KEYCODE_BACK)
            // Edit, the first card picked, Remove 1.
            awaitFocus(hasText("Harbour TV"))
            press(KeyEvent.KEYCODE_DPAD_UP)
            moveTo("Edit", KeyEvent.KEYCODE_DPAD_RIGHT)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitText("Done")
            press(KeyEvent.KEYCODE_DPAD_DOWN)
            moveTo("Harbour TV", KeyEvent.KEYCODE_DPAD_LEFT)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitText("Remove 1")
            press(KeyEvent.KEYCODE_DPAD_UP)
            moveTo("Remove 1", KeyEvent.KEYCODE_DPAD_RIGHT)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); IptvStore(activity).loadPortals() == listOf(night) }
        } finally {
            portal.close()
        }
    }
}
