package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme2.ThemeWrapper

/** The focus border of this version's cards: the theme's focus colour at a width and opacity. */
class FocusBorder(val color: Color) {
    fun stroke(width: Dp, alpha: Float = 1f): BorderStroke = BorderStroke(width, color.copy(alpha = color.alpha * alpha))
}

/** This version's focus border local: the border in the focus colour of the theme being shown. */
object LocalFocusBorder {
    val current: FocusBorder
        @Composable @ReadOnlyComposable get() = FocusBorder(ThemeWrapper.ColorsLocal.current.focus)
}
