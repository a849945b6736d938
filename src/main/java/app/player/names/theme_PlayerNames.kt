package app.theme

import androidx.compose.ui.unit.Dp
import app.theme2.spacing

// The theme as the player's icon button content (app.player.IconButtonContent2) and display mode banner (DisplayModeOverlay) read it.
object Dimens {
    // The icons' size, the theme's xl step (as ThemeTokens.iconSize).
    val iconSize: Dp = spacing.iconSize
}

// The theme's colour roles (accent) as the display mode banner (app.player.DisplayModeOverlay) reads them.
typealias LocalThemeColors = LocalAppColors
