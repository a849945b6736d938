/*
 * Groups the token sets for each card kind, rows, the sidebar, dialogs, settings and the player
 * with four shared sizes. sidePanel reuses the dialog token type, so it carries the same fields as
 * dialog.
 */
package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Design tokens for the app's components and common sizes.
 */
data class ComponentTokens(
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
) {
    /**
     * of passes its arguments straight through in the constructor's order and turns each Float
     * into dp, so buttonHeight 48f becomes 48.dp. Swapping two Float arguments at a call site
     * still compiles and silently switches those sizes.
     */
    companion object {
        /** For the Java token tables: Java can't call a constructor with Dp (inline class) parameters. */
        @JvmStatic
        fun of(posterCard: CardComponentTokens, backdropCard: CardComponentTokens, collectionCard: CardComponentTokens, continueWatchingCard: CardComponentTokens, episodeCard: CardComponentTokens, row: RowComponentTokens, sidebar: SidebarComponentTokens, dialog: DialogComponentTokens, sidePanel: DialogComponentTokens, settings: SettingsComponentTokens, player: PlayerComponentTokens, buttonHeight: Float, chipHeight: Float, badgeHeight: Float, skeletonCornerRadius: Float) =
            ComponentTokens(posterCard, backdropCard, collectionCard, continueWatchingCard, episodeCard, row, sidebar, dialog, sidePanel, settings, player, buttonHeight.dp, chipHeight.dp, badgeHeight.dp, skeletonCornerRadius.dp)
    }
}
