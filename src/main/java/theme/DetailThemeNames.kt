package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme2.ThemeWrapper

/** This version's extra colours, read off the app's theme: the bullet between meta items. */
class ExtendedColors(val separator: Color)

object LocalExtendedColors {
    val current: ExtendedColors
        @Composable @ReadOnlyComposable get() = ExtendedColors(ThemeWrapper.ColorsLocal.current.textSecondary.copy(alpha = 0.6f))
}

/** The focus border of this version: a stroke of the theme's focus colour. */
class FocusBorder(val color: Color) {
    fun stroke(width: Dp): BorderStroke = BorderStroke(width, color)
}

object LocalFocusBorder {
    val current: FocusBorder
        @Composable @ReadOnlyComposable get() = FocusBorder(ThemeWrapper.ColorsLocal.current.focus)
}
