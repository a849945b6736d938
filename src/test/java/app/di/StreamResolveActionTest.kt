package app.di

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

/** StreamResolveAction run as an effect of a real composition, on its frame clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamResolveActionTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(HostActivityRule()).around(rule)

    private val results = listOf(DrawerItem("torrentio", "Torrentio"), DrawerItem("local", "Local"))

    /** The route whose row holds focus once the action has run. */
    private fun focusedAfter(chipVisible: Boolean, errorMessage: String?): String? {
        val requesters = results.associate { it.route to FocusRequester() }
        var focused: String? = null
        rule.setContent {
            Column {
                for (item in results) {
                    Box(
                        Modifier.size(20.dp).focusRequester(requesters.getValue(item.route))
                            .onFocusChanged { if (it.isFocused) focused = item.route }.focusable()
                    )
                }
            }
            LaunchedEffect(Unit) { StreamResolveAction(chipVisible, errorMessage, results, requesters)(this) }
        }
        rule.waitForIdle()
        return focused
    }

    @Test
    fun focusesTheFirstResult() {
        assertEquals("torrentio", focusedAfter(chipVisible = true, errorMessage = "timeout"))
    }

    @Test
    fun leavesFocusWhenTheErrorNamesAListedRoute() {
        assertNull(focusedAfter(chipVisible = true, errorMessage = "local"))
    }

    @Test
    fun leavesFocusWhileTheChipIsHidden() {
        assertNull(focusedAfter(chipVisible = false, errorMessage = null))
    }
}
