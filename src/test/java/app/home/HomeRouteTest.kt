package app.home

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import app.ui.HiltHostActivity
import app.ui.ThemedNavigationHost
import com.teltavan.tv.TeltaVanApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeRouteTest {
    private val addon = AddonServer(
        "org.standin.home", "Stand-in Home",
        listOf(Catalog("movie", "top", "Top Movies", listOf(Title("tt0000001", "Harbour Lights", "1999"), Title("tt0000002", "Night Train", "2004")))) +
            // The view model loads the first four catalogs at once; the fifth waits for the screen.
            (1..4).map { Catalog("series", "more$it", "More $it", listOf(Title("tt000010$it", "Series $it"))) },
    ).start()

    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
            val c = app.generatedComponent() as ServiceContainer
            runBlocking { (c.addonRepositoryProvider.get() as AddonRepository).installAddon(addon.manifestUrl).getOrThrow() }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HiltHostActivity>()

    @After fun stop() = addon.stop()

    @Test
    fun homeRouteShowsTheInstalledAddonsCatalogRows() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Night Train").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Top Movies").assertExists()
        // The first card, and the hero above the rows that shows it before any card has focus.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Harbour Lights").fetchSemanticsNodes().size == 2 }
        // The fifth catalog's row is a placeholder until the screen scrolls to it.
        compose.onAllNodesWithText("Series 4").assertCountEquals(0)
        // The list holds the hero and the four loaded rows (empty rows are left out); scrolling to its last one
        // brings the put-off fifth catalog in.
        compose.waitUntil(15_000) {
            runCatching { compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Top Movies"))).performScrollToIndex(4) }.isSuccess
        }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Series 4").fetchSemanticsNodes().isNotEmpty() }
        // DPAD_CENTER on a focused card opens the title's detail page from its add-on.
        compose.onNodeWithText("Series 4").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.runOnIdle {
            assertEquals("detail", nav.currentDestination?.route?.substringBefore('/'))
            assertEquals("tt0000104", nav.currentBackStackEntry?.arguments?.getString("itemId"))
        }
    }
}
