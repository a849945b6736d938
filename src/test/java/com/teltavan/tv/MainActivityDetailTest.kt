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

    private val container get() = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer

    /** The start with launch extras naming the series, as a launcher's row opens it. */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0903747").putExtra("contentType", "series")
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().also { StartApp.settle(60) }

    private fun press(activity: MainActivity, vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        StartApp.settle(60)
    }

    private fun awaitFocus(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun awaitText(text: String) = compose.waitUntil(10_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aSeasonMarkedWatchedOnThePageStaysMarkedAfterANewStart() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), description = "A keeper and his light.",
                episodes = listOf(1 to 1, 1 to 2)))))).start()
        try {
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            val first = launch()
            // The hero's Play (the title's name on it) takes focus; DOWN reaches the page's buttons, RIGHT the season's mark.
            awaitFocus(hasText("Harbour Lights"))
            press(first.get(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitFocus(hasText("Episodes mark season watched"))
            press(first.get(), KeyEvent.KEYCODE_DPAD_CENTER)
            awaitText("Episodes mark season unwatched")
            val watched = container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences
            assertEquals(setOf(1 to 1, 1 to 2), runBlocking { watched.items.first() }.map { it.season to it.episode }.toSet())
            first.pause().stop().destroy()
            // A new start reads the marks back: its page's season mark offers to take them off.
            val second = launch()
            awaitFocus(hasText("Harbour Lights"))
            press(second.get(), KeyEvent.KEYCODE_DPAD_DOWN)
            awaitText("Episodes mark season unwatched")
        } finally {
            server.stop()
        }
    }
}
