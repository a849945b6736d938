package app.player

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.RadiusTokensHolder
import app.theme2.SpacingTokens

// The theme's steps under the names the display mode banner (DisplayModeOverlay) reads them by.
val SpacingTokens.spacingSmall: Dp get() = sm
val SpacingTokens.spacingMedium: Dp get() = md
val SpacingTokens.screenPaddingVertical: Dp get() = screen.vertical.dp
val SpacingTokens.screenPaddingHorizontal: Dp get() = screen.horizontal.dp
val SpacingTokens.radiusSmall: Dp get() = RadiusTokensHolder.DEFAULT.small.dp
