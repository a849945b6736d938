package app.theme2

import androidx.compose.ui.unit.Dp

/**
 * Design tokens for the app's components and common sizes.
 */
data class TeltaVanComponentTokens(
    val posterCard: CardComponentTokens,
    val backdropCard: CardComponentTokens,
    val collectionCard: CardComponentTokens,
    val continueWatchingCard: CardComponentTokens,
    val episodeCard: CardComponentTokens,
    val row: RowComponentTokens,
    val sidebar: SidebarComponentTokens,
    val dialog: DialogComponentTokens,
    val sidePanel: DialogComponentTokens,
    val settings: SettingsComponentTokens,
    val player: PlayerComponentTokens,
    val buttonHeight: Dp,
    val chipHeight: Dp,
    val badgeHeight: Dp,
    val skeletonCornerRadius: Dp
)
