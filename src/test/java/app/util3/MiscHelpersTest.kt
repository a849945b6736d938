package app.util3

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.teltavan.tv.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

/** The shared steps compiled code leans on: its string lookup in a group, the draw-context restore, the colour hash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscHelpersTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(HostActivityRule()).around(rule)

    @Test
    fun aStringLookedUpInItsOwnGroupShowsAndLeavesTheGroupsBalanced() {
        rule.setContent {
            val text = MiscHelpers.formatWithOptions(currentComposer, 1234, R.string.cd_voice_search, currentComposer, false)
            Text(text)
        }
        rule.onNodeWithText(rule.activity.getString(R.string.cd_voice_search)).assertIsDisplayed()
    }

    @Test
    fun theDrawContextGetsItsSizeBackAndTheCanvasItsSavedState() {
        val scope = CanvasDrawScope()
        scope.draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(8f, 8f)) {
            drawContext.canvas.save()
            drawContext.size = Size(2f, 3f)
            MiscHelpers.writeDuration(drawContext, packed(8f, 6f))
            assertEquals(Size(8f, 6f), drawContext.size)
        }
    }

    @Test
    fun colourHashesAddTheRunningHashBeforeMultiplying() {
        // ULong's hash of 5 is 5: (5 + 1) * 31.
        assertEquals(186, MiscHelpers.combineHashLong(1, 31, 5L))
        assertEquals((0xFF00FF00L.toULong().hashCode() + 7) * 31, MiscHelpers.combineHashLong(7, 31, 0xFF00FF00L))
    }

    @Test
    fun aGenreLabelCapitalisesItsFirstLetterOnly() {
        assertEquals("Sci-fi", MiscHelpers.formatPrefix("sci-fi"))
        assertEquals("Élan noir", MiscHelpers.formatPrefix("élan noir"))
        assertEquals("", MiscHelpers.formatPrefix(""))
    }

    private fun packed(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
