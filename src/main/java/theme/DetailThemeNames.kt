package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme2.ThemeWrapper

/** This version's extra colours, read off the app's theme: the bullet between meta items. */
class ExtendedColors(val separator: Color)

object LocalExtendedColors {
    val current: ExtendedColors
        @Composable @ReadOnlyComposable get() = ExtendedColors(ThemeWrapper.ColorsLocal.current.textSecondary.copy(alpha = 0.6f))
}
