package app.ui.detail2

import app.ui.HiltHostActivity
import app.ui.ThemedNavigationHost
import android.content.ComponentName
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.navigation.DetailRoute
import app.trakt.AddonRepository
import app.ui.AppUiUtils
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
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

@RunWith(RobolectricTestRunner::class)
class DetailRouteTest {
    private val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
    private val server = AddonServer(
        "org.standin.movies", "Stand-in Movies",
        listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0000042", "Harbor Lights", "2001", listOf("Drama"), description = "A lighthouse keeper waits out the storm."),
        ))),
    ).start()

    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
            val c = app.generatedComponent() as ServiceContainer
            runBlocking {
                (c.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                // Episode ratings come from outside servers this test has no stand-in for.
                (c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore)
                    .setDetailImdbRatingsVisibility(DetailImdbRatingsVisibility.HIDE_ALL)
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HiltHostActivity>()

    @After fun stop() = server.stop()

    @Test
    fun theDetailRouteShowsTheTitleFromItsAddon() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle { nav.navigate(DetailRoute.buildDetailUrl("tt0000042", "movie")) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Harbor Lights").fetchSemanticsNodes().isNotEmpty() }
        // The hero's meta line (MediaDetailsKt.MetaDetails): genres and year.
        compose.onNodeWithText("Drama").assertExists()
    }
}
