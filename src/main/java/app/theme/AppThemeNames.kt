package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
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
    // The continue-watching row's insets (ContinueWatchingCardKt).
    val rowHorizontal = 48.dp
    val headerBottom = 8.dp
    val contentHorizontal = 12.dp
    val contentVertical = 8.dp
    val badgeStart = 8.dp
}

object AppRadius {
    val card = 8.dp
}

object AppCorners {
    val large = 16.dp
}

/** The colour roles of that version over [ThemeColors]. */
class AppColors(colors: ThemeColors) {
    val textPrimary: Color = colors.textPrimary
    val textSecondary: Color = colors.textSecondary
    val textTertiary: Color = colors.textSecondary.copy(alpha = 0.7f)
    val accent: Color = colors.card
    val primary: Color = colors.primary
    val placeholder: Color = colors.surface
    val outline: Color = colors.outline
    val pressedOutline: Color = colors.pressed
    val shadow: Color = colors.shadow
}

/** That version's theme accessors (app.ui8 StatusButton): its colours, and the focus ring's colour as a brush. */
object AppTheme {
    @Composable @ReadOnlyComposable
    fun colors() = LocalAppColors.current

    @Composable @ReadOnlyComposable
    fun focusBrush(): Brush = SolidColor(ThemeWrapper.ColorsLocal.current.focus)
}

object LocalAppColors {
    val current: AppColors
        @Composable @ReadOnlyComposable get() = AppColors(ThemeWrapper.ColorsLocal.current)
}

/** That version's second colour set over the app's [app.theme2.ExtendedColors]. */
class ExtendedAppColors(colors: app.theme2.ExtendedColors) {
    val textSecondary: Color = Color(colors.textSecondary.toULong())
}

object LocalExtendedColors {
    val current: ExtendedAppColors
        @Composable @ReadOnlyComposable get() = ExtendedAppColors(ThemeWrapper.ExtraColorsLocal.current)
}

/** The focus ring: app.theme2's. */
typealias LocalFocusIndicator = app.theme2.LocalFocusIndicator
