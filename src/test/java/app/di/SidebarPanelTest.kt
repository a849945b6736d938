package app.di

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.unit.dp
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import dev.chrisbanes.haze.HazeState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

/** The sidebar panel draws the app's entries and D-pad presses move focus from one to the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SidebarPanelTest {
    @get:Rule(order = 0)
    val host = HostActivityRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val items = listOf(
        DrawerItem("home", "Home", icon = Icons.Filled.Home),
        DrawerItem("search", "Search", icon = Icons.Filled.Search),
        DrawerItem("settings", "Settings", icon = Icons.Filled.Settings),
    )
    private val requesters = items.associate { it.route to FocusRequester() }
    private val focused = mutableListOf<Int>()

    private fun show(expanded: Boolean) = compose.setContent {
        ThemeWrapper.Content(AppTheme.OCEAN, AppFont.INTER, false, false, null) {
            SidebarActionRow(
                items, "home", expanded, 24.dp, 220.dp, 1f, true, false, true, HazeState(),
                RoundedCornerShape(16.dp), requesters, { focused += it }, {}, "", "#1E88E5", null, false, {},
            )
        }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun drawsTheEntriesAndTheDpadMovesFocusDownThem() {
        show(expanded = true)
        for (label in listOf("TeltaVan", "Home", "Search", "Settings")) compose.onNodeWithText(label).assertIsDisplayed()
        compose.runOnIdle { requesters.getValue("home").requestFocus() }
        compose.onRoot().performKeyInput { pressKey(Key.DirectionDown) }
        compose.onRoot().performKeyInput { pressKey(Key.DirectionDown) }
        compose.runOnIdle { assertEquals(listOf(0, 1, 2), focused) }
    }

    @Test
    fun collapsedEntriesTakeNoFocus() {
        show(expanded = false)
        compose.runOnIdle { requesters.getValue("search").requestFocus() }
        compose.runOnIdle { assertEquals(emptyList<Int>(), focused) }
    }
}
