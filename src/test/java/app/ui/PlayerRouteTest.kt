package app.ui

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.PlayerRoutes
import app.player.PlayerViewModel
import app.player.silentWav
import com.teltavan.tv.TeltaVanApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerRouteTest {
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HiltHostActivity>()

    @Test
    fun thePlayerRouteShowsThePlayerWithItsStreamAndBackGoesOneStepBack() {
        val stream = silentWav(File(compose.activity.cacheDir, "route.wav"), seconds = 1).toURI().toString()
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle {
            nav.navigate("iptv")
            nav.navigate(PlayerRoutes.buildRoute(stream, "Silence", null, null, null, "tt0000002", "movie", null, null, null, null,
                null, null, null, null, null, false, true, false, null, null, null, false, null, null, null, null, null, null, null, null, 0))
        }
        compose.onNodeWithTag("player").assertExists()
        compose.onNodeWithText("Silence").assertExists()
        // The entry's own view model, which the app's view-model scope built for the route.
        val player = ViewModelProvider(nav.currentBackStackEntry!!)[PlayerViewModel::class.java].getExoPlayer()!!
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // A movie goes one step back, returnToHomeOnBack or not (MultiModeAction kind 0 keeps it for a series' page).
        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.runOnIdle { assertEquals("iptv", nav.currentDestination?.route) }
    }
}
