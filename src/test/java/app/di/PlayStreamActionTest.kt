package app.di

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shell's launch-extras effect: where a launch with extras lands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayStreamActionTest {
    private val screen: @Composable (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry) -> Unit = { _, _ -> }

    private fun controller() = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "home") {
            composable("home", content = screen)
            composable(
                "detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}",
                content = screen,
            )
            composable(
                "stream/{videoId}/{contentType}/{title}?poster={poster}&backdrop={backdrop}&logo={logo}&season={season}&episode={episode}&episodeName={episodeName}&genres={genres}&year={year}&contentId={contentId}&contentName={contentName}&runtime={runtime}&manualSelection={manualSelection}&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}&startFromBeginning={startFromBeginning}&contentLanguage={contentLanguage}",
                content = screen,
            )
        }
    }

    private fun launch(nav: NavHostController, contentId: String?, type: String?, mode: String?, videoId: String?, title: String?) =
        runBlocking { PlayStreamAction("home", contentId, type, mode, videoId, title, nav, null, null, null, 2, 5, "Pilot").invoke(this) }

    @Test
    fun streamLaunchOfAnEpisodeOpensItsSourcesAndReturnsToTheSeries() {
        val nav = controller()
        launch(nav, "tt0903747", "series", "stream", "tt0903747:2:5", "Breaking Point")
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("stream", nav.currentDestination?.route?.substringBefore('/'))
        assertEquals("tt0903747:2:5", args.getString("videoId"))
        assertEquals("Breaking Point", args.getString("title"))
        assertEquals("2", args.getString("season"))
        assertEquals("tt0903747", args.getString("contentId"))
        assertEquals("true", args.getString("returnToDetailOnBack"))
        assertEquals("true", args.getString("returnToHomeOnBack"))
    }

    @Test
    fun otherLaunchesOpenTheDetailPageAndMissingIdsStayHome() {
        val nav = controller()
        launch(nav, null, "movie", "stream", "tt1", "T")
        assertEquals("home", nav.currentDestination?.route)
        launch(nav, "tt0111161", "movie", "details", "tt0111161", "T")
        assertEquals("detail", nav.currentDestination?.route?.substringBefore('/'))
        assertEquals("tt0111161", nav.currentBackStackEntry!!.arguments!!.getString("itemId"))
    }
}
