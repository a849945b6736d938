package app.ui

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.navigation.DetailedMediaItemFactory
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

@RunWith(RobolectricTestRunner::class)
class StreamRouteTest {
    private val shows = AddonServer(
        "org.standin.shows", "Stand-in Shows",
        listOf(Catalog("series", "top", "Top", listOf(Title(
            "tt1", "Show", episodes = listOf(1 to 3),
            streams = listOf(Source("1080p", "Show.S01E03.1080p", url = "http://127.0.0.1/s1e3.mkv")),
        )))),
    ).start()

    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
            val c = app.generatedComponent() as ServiceContainer
            runBlocking { (c.addonRepositoryProvider.get() as AddonRepository).installAddon(shows.manifestUrl).getOrThrow() }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HiltHostActivity>()

    @After fun stop() = shows.stop()

    @Test fun anEpisodesStreamRouteListsItsStreamsAndPlaysTheChosenOne() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle {
            nav.navigate(DetailedMediaItemFactory.create("tt1:1:3", "series", "Show", season = 1, episode = 3, contentId = "tt1", contentName = "Show", returnToDetailOnBack = true))
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1080p").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Show.S01E03.1080p").assertExists()
        compose.onNodeWithText("Stand-in Shows").assertExists()

        // Choosing it opens the player on its link, for this episode, with the route's back flag.
        compose.onNodeWithText("1080p").performClick()
        compose.runOnIdle {
            val args = nav.currentBackStackEntry!!.arguments!!
            assertEquals("http://127.0.0.1/s1e3.mkv", args.getString("streamUrl"))
            assertEquals("tt1:1:3", args.getString("videoId"))
            assertEquals("true", args.getString("returnToDetailOnBack"))
        }
    }
}
