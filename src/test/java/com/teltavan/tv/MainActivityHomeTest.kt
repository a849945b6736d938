package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** Home's continue watching from the start: what the player saved shows with its progress and resumes there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityHomeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val container get() = host.container

    private fun progress(id: String, type: String, title: String, position: Long, episode: Int? = null) = WatchProgress(id, type, title,
        videoId = listOfNotNull(id, episode?.let { "1:$it" }).joinToString(":"), season = episode?.let { 1 }, episode = episode,
        position = position, duration = 6_000_000L, lastWatched = System.currentTimeMillis())

    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    @Test
    fun aTitleWatchedPartWayShowsInContinueWatchingAndCenterResumesItWhereItStopped() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2, 1 to 3),
                streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"))))))).start()
        try {
            runBlocking {
                (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                // As the player leaves them: episode 2 at half an hour of 100 minutes, a movie watched to the end.
                (container.watchProgressStoreProvider.get() as WatchProgressStore).save(
                    progress("tt0903747", "series", "Harbour Lights", 1_800_000L, episode = 2), progress("tt0000099", "movie", "Ended Story", 5_900_000L))
            }
            host.launch()
            host.passTheStart()
            // Home's first card is the part-watched title in continue watching, with its bar at 30 %; the finished one is gone.
            host.awaitFocus(hasText("Harbour Lights"))
            val bars = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes()
            assertEquals(listOf(0.3f), bars.map { it.config[SemanticsProperties.ProgressBarRangeInfo].current })
            compose.onAllNodesWithText("Ended Story").assertCountEquals(0)
            // CENTER opens the title and plays the saved episode: its source, then the player at the saved place.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                host.activity.window.decorView.playerView()?.player?.currentPosition == 1_800_000L
            }
        } finally {
            server.stop()
        }
    }
}
