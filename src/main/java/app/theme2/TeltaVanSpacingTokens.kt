package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
/**
 * A flat scale from none to huge, then per-area groups, five of which share PanelSpacing.
 */
data class SpacingTokens(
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
) {
    /**
     * The step the first commit's Java reads as ThemeTokens.theme.itemSpacing (home's modern list between its rows, a
     * stream card's vertical padding), as a float since Java can't read a Dp. No line shows which step that name stands
     * for: xxl is a reading (the classic home's list beside it spaces its rows by xxl), not a record.
     */
    @JvmField
    val itemSpacing: Float = xxl.value

    companion object {
        /** For the Java token tables: Java can't call a constructor with Dp (inline class) parameters. */
        @JvmStatic
        fun of(none: Float, hairline: Float, xxs: Float, xs: Float, sm: Float, md: Float, lg: Float, xl: Float, xxl: Float, xxxl: Float, huge: Float, screen: ScreenSpacing, rail: RailSpacing, card: PanelSpacing, dialog: PanelSpacing, sidePanel: PanelSpacing, player: PanelSpacing, settings: PanelSpacing) =
            SpacingTokens(none.dp, hairline.dp, xxs.dp, xs.dp, sm.dp, md.dp, lg.dp, xl.dp, xxl.dp, xxxl.dp, huge.dp, screen, rail, card, dialog, sidePanel, player, settings)
    }
}
