package app.ui8

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

/** DirectionalText replayed by its restart lambda in compiled form, through the real Compose runtime. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectionalTextTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(HostActivityRule()).around(rule)

    private fun show(text: String) = rule.setContent {
        // flags 0, defaults 0: every argument is passed, as the restart lambda does.
        TextLambda(text, true, TextStyle.Default, Modifier, Color.White.value.toLong(), 0, 0)
            .invoke(currentComposer, 0)
    }

    private fun directionOf(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().layoutInfo.layoutDirection

    @Test
    fun drawsItsTextLeftToRight() {
        show("Continue watching")
        rule.onNodeWithText("Continue watching").assertIsDisplayed()
        assertEquals(LayoutDirection.Ltr, directionOf("Continue watching"))
    }

    @Test
    fun firstStrongCharacterTurnsItRightToLeft() {
        // The leading digits are neutral; the Hebrew letters decide.
        show("42 שלום")
        rule.onNodeWithText("42 שלום").assertIsDisplayed()
        assertEquals(LayoutDirection.Rtl, directionOf("42 שלום"))
    }
}
