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
}

object LocalFocusIndicator {
    val current: FocusIndicator
        @Composable @ReadOnlyComposable get() = FocusIndicator(ThemeWrapper.ColorsLocal.current.focus)
}
