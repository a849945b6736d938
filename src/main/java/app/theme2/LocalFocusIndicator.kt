package app.theme2

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The focus ring in the theme's focus colour. */
class FocusIndicator(private val color: Color) {
    /** A [width] stroke at [alpha] of the focus colour. */
    fun stroke(width: Dp, alpha: Float): BorderStroke = BorderStroke(width, color.copy(alpha = color.alpha * alpha))

    /** A [width] stroke of the focus colour (another version's name, app.theme). */
    fun borderStroke(width: Dp): BorderStroke = BorderStroke(width, color)
}

object LocalFocusIndicator {
    val current: FocusIndicator
        @Composable @ReadOnlyComposable get() = FocusIndicator(ThemeWrapper.ColorsLocal.current.focus)
}
