package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.HomeLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/**
 * The layout selection from its route (teltavan://layout_selection, NavActionHandler kind 6's): the grid's card
 * stores the grid, Continue goes home, and after a new start home draws in the grid, asking every catalogue at once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLayoutSelectionTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun theGridPickedOnTheLayoutSelectionIsStoredAndHomeDrawsInItAfterANewStart() {
        val shelves = (1..6).map { Catalog("movie", "shelf$it", "Shelf $it", listOf(Title("tt000010$it", "Title $it", "2000", listOf("Drama")))) }
        val server = AddonServer("org.standin.shelves", "Stand-in Shelves", shelves).start()
        fun asked() = server.catalogRequests.toList().map { it.substringBefore("/skip") }.toSet()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("layout_selection")
            // The cards in the settings' order, the modern one first; DOWN to the grid's, CENTER stores it.
            host.awaitFocus(hasText("Layout modern"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Layout grid"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val store = host.container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { host.frames(1); runBlocking { store.homeLayoutFlow.first() } == HomeLayout.GRID }
            // Past the classic card, Continue goes home.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Layout selection continue"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Title 1")
            host.controller.pause().stop().destroy()
            server.catalogRequests.clear()
            host.startAtHome("Title 1")
            compose.waitUntil(10_000) { asked().size == 6 }
        } finally {
            server.stop()
        }
    }
}
