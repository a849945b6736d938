package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.WatchedItemsPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/** A title's page from the start: a season marked watched by keys stays marked after a new start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityDetailTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)

    /** The start with launch extras naming the series, as a launcher's row opens it. */
    private fun launch() = host.launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0903747").putExtra("contentType", "series"))

    @Test
    fun aSeasonMarkedWatchedOnThePageStaysMarkedAfterANewStart() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), description = "A keeper and his light.",
                episodes = listOf(1 to 1, 1 to 2)))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            launch()
            // The hero's Play (the title's name on it) takes focus; DOWN reaches the page's buttons, RIGHT the season's mark.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Episodes mark season watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Episodes mark season unwatched")
            val watched = host.container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences
            assertEquals(setOf(1 to 1, 1 to 2), runBlocking { watched.items.first() }.map { it.season to it.episode }.toSet())
            host.controller.pause().stop().destroy()
            // A new start reads the marks back: its page's season mark offers to take them off.
            launch()
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.waitForText("Episodes mark season unwatched")
        } finally {
            server.stop()
        }
    }
}
