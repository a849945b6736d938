package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper

// Another version's theme names, read off the app's theme (app.theme2); only the members called.

object AppSpacing {
    val extraSmall = 1.dp
    val small = 4.dp
    val medium = 8.dp
    val large = 12.dp
    val extraLarge = 16.dp
}

object AppCorners {
    val large = 16.dp
}

/** The colour roles of that version over [ThemeColors]. */
class AppColors(colors: ThemeColors) {
    val textPrimary: Color = colors.textPrimary
    val textSecondary: Color = colors.textSecondary
    val textTertiary: Color = colors.textSecondary.copy(alpha = 0.7f)
    val accent: Color = colors.primary
}

object LocalAppColors {
    val current: AppColors
        @Composable @ReadOnlyComposable get() = AppColors(ThemeWrapper.ColorsLocal.current)
}
