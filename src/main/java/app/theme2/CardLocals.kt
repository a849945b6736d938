package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The card tokens the stream card (app/playback/StreamCardContent) reads, taken from the theme's own
// locals and token tables; the sources panel's card (app/player) reads the same values under these.

/**
 * `current.titleText` is the theme's primary text colour; the person page (app.ui.detail
 * CastDetailScreensKt) reads the other roles.
 */
object LocalAppColors {
    class Colors(val titleText: Color, colors: ThemeColors) {
        val background = colors.background
        val primary = colors.card
        val onPrimary = colors.background
        val surface = colors.surface
        val border = colors.border
        val textPrimary = colors.textPrimary
        val textSecondary = colors.textSecondary
        val textMuted = colors.textSecondary.copy(alpha = 0.7f)
        val focused = colors.focus
        val onFocused = colors.background
    }

    val current: Colors
        @Composable get() = ThemeWrapper.ColorsLocal.current.let { Colors(it.textPrimary, it) }
}

/** `current.secondary` and `current.muted`: the theme's secondary and muted text colours. */
object LocalTextColors {
    class Colors(val secondary: Color, val muted: Color)

    val current: Colors
        @Composable get() = ThemeWrapper.ColorsLocal.current.let { Colors(it.textSecondary, it.muted) }
}

object cornerRadii {
    val icon: Dp = RadiusTokensHolder.DEFAULT.small.dp
}

object spacing {
    val cardPadding: Dp = ThemeTokens.theme.lg
    val itemGap: Dp = ThemeTokens.theme.sm
    val badgeGap: Dp = ThemeTokens.theme.xs
    val iconSize: Dp = ThemeTokens.theme.xl
}

/** [spacing.iconSize] boxed, for ThemeTokens' Java field that Kotlin callers read as a Dp. */
internal fun boxedIconSize(): Any = spacing.iconSize
