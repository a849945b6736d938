package app.theme2

import androidx.compose.ui.unit.Dp
/**
 * A flat scale from none to huge, then per-area groups, five of which share PanelSpacing.
 */
data class TeltaVanSpacingTokens(
    val none: Dp,
    val hairline: Dp,
    val xxs: Dp,
    val xs: Dp,
    val sm: Dp,
    val md: Dp,
    val lg: Dp,
    val xl: Dp,
    val xxl: Dp,
    val xxxl: Dp,
    val huge: Dp,
    val screen: ScreenSpacing,
    val rail: RailSpacing,
    val card: PanelSpacing,
    val dialog: PanelSpacing,
    val sidePanel: PanelSpacing,
    val player: PanelSpacing,
    val settings: PanelSpacing,
)
