package themeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper

/** The current theme as this version reads it: its colours are those ThemeWrapper provides. */
object AppTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable
        get() = ThemeWrapper.ColorsLocal.current
}
