package app.dispatch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.state.bridge

/**
 * Compose's padding, PaddingValues and Spacer as code in compiled form calls them: dp as floats,
 * and where a mask is passed a set bit leaves that side at its default of 0.dp.
 */
object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        padding(modifier, side(horizontal, mask, 1), side(vertical, mask, 2))

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(Dp(side(start, mask, 1)), Dp(side(top, mask, 2)), Dp(side(end, mask, 4)), Dp(side(bottom, mask, 8)))

    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(Dp(side(start, mask, 1)), Dp(side(top, mask, 2)), Dp(side(end, mask, 4)), Dp(side(bottom, mask, 8)))

    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = bridge(composer) { Spacer(modifier) }

    private fun side(value: Float, mask: Int, bit: Int) = if (mask and bit != 0) 0f else value
}
