package app.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenNavActionTest {
    private val screen: @Composable (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry) -> Unit = { _, _ -> }

    private fun controller() = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "settings") {
            composable("settings", content = screen)
            composable("anime_search", content = screen)
            composable("manga_reader/{seriesId}/{chapterId}?chapterIndex={chapterIndex}&pageIndex={pageIndex}", content = screen)
        }
    }

    @Test
    fun routeKindsOpenTheirScreenAndOthersGoBack() {
        val nav = controller()
        ScreenNavAction(nav, 4).invoke()
        assertEquals("anime_search", nav.currentDestination?.route)
        ScreenNavAction(nav, 9).invoke()
        assertEquals("settings", nav.currentDestination?.route)
    }

    @Test
    fun readerCallbackOpensTheChapterWithEncodedIds() {
        val nav = controller()
        NavCallbackHandler(nav, 0).invoke("one piece", "ch 1", 3, 7)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("one piece", args.getString("seriesId"))
        assertEquals("ch 1", args.getString("chapterId"))
        assertEquals("7", args.getString("pageIndex"))
    }
}
