package iptv

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.iptv.reddit.PortalRepository
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.AppFont
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.iptv.XtreamStandIn
import testing.HostActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IptvScreensTest {
    @get:Rule(order = 0)
    val host = HostActivityRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val portal = XtreamStandIn(listOf(XtreamStandIn.Entry(1, "Alpha News", "News", "live", 0)), mapOf("ann" to "secret"))

    @After
    fun stop() = portal.close()

    private val played = mutableListOf<Pair<Any?, Any?>>()

    // Route iptv, as the sidebar opens it; the handler is what starts the player.
    private fun addPortal(password: String) {
        val vm = IptvViewModel(compose.activity.application)
        compose.setContent {
            // The add dialog's fields read the theme's colours, as the shell provides them.
            ThemeWrapper.Content(null, AppFont.INTER, false, false, null) {
                IptvScreensKt.IptvHomeScreen(vm, {}, { url, title -> played += url to title }, currentComposer, 0)
            }
        }
        compose.onNodeWithText("Add portal or playlist").performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(portal.url())
        fields[1].performTextInput("ann")
        fields[2].performTextInput(password)
        compose.onNodeWithText("Add").performClick()
    }

    @Test
    fun wrongPasswordShowsTheLoginFailure() {
        addPortal("wrong")
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Failed to authenticate against portal.").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun addedPortalPlaysALiveChannel() {
        addPortal("secret")
        // The stand-in names itself 127.0.0.1 in server_info.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("127.0.0.1").fetchSemanticsNodes().isNotEmpty() }
        // Its login checked: the card reads Active.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Active").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("127.0.0.1").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Live TV").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Live TV").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Alpha News").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alpha News").performClick()
        compose.waitUntil(10_000) { played.isNotEmpty() }
        val (url, title) = played.single()
        assertEquals("Alpha News", title)
        assertTrue(runBlocking { PortalRepository.probe(url as String) })
    }
}
