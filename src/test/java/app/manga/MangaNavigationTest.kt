package app.manga

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.navigation.NavCallbackHandler
import com.teltavan.tv.ui.screens.reader.ReaderScreen
import java.net.URLEncoder
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.manga.MangaSourceServer
import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title
import testing.HostActivityRule

/** Home → a title → its chapter in the reader, over the routes the app's navigation builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MangaNavigationTest {
    @get:Rule(order = 0) val host = HostActivityRule(launcher = true)

    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    private val server = MangaSourceServer(listOf(
        Title("one piece", "Blade of Dawn", "A. Author", "", listOf("Action"),
            listOf(Chapter("c 1", "Chapter 1", 1.0, 2), Chapter("c 2", "Chapter 2", 2.0, 5))),
    ))

    @Before fun start() {
        server.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ChapterInfo.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test fun aChapterOpensInTheReader() {
        val history = HistoryRepository(rule.activity)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "manga") {
                composable("manga") {
                    MangaHomeScreen(
                        onOpenManga = { id -> nav.navigate("manga_detail/" + URLEncoder.encode(id, "UTF-8").replace("+", "%20") + "?heroBackdropUrl=") },
                        onContinueReading = { _, _, _, _ -> },
                        viewModel = viewModel { MangaHomeViewModel(ChapterInfo(), history) },
                    )
                }
                composable("manga_detail/{seriesId}?heroBackdropUrl={heroBackdropUrl}") {
                    // As the app's DI builds it for this entry, from its arguments.
                    val vm = viewModel { MangaDetailsViewModel(ChapterInfo(), history, createSavedStateHandle()) }
                    val openReader = NavCallbackHandler(nav, 0)
                    MangaDetailsScreen({ nav.popBackStack() }, { m, c, i, p -> openReader(m, c, i, p) }, vm)
                }
                composable("manga_reader/{seriesId}/{chapterId}?chapterIndex={chapterIndex}&pageIndex={pageIndex}") {
                    ReaderScreen(nav, viewModel { ReaderViewModel(ChapterInfo(), history, createSavedStateHandle()) })
                }
            }
        }
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasTestTag("manga_card:Blade of Dawn")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(androidx.compose.ui.test.hasTestTag("manga_card:Blade of Dawn"))[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasTestTag("chapter:Chapter 2")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("chapter:Chapter 2").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasTestTag("reader_position")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("reader_position").assertTextContains("1 / 5", substring = true)
    }
}
