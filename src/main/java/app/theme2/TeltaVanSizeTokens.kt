/*
 * Groups the nested size tables with logo and menu-item dimensions; Java builds it through of,
 * passing plain floats that become dp.
 */
package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
/**
 * Equality and copy cover all ten properties, deferring to each nested table's own equals.
 */
data class TeltaVanSizeTokens(
    val icons: IconSizes,
    val buttons: ButtonSizes,
    val sidebar: SidebarSizes,
    val cards: CardSizes,
    val avatars: AvatarSizes,
    val player: PlayerSizes,
    val settings: SettingsSizes,
    val logoWidth: Dp,
    val logoHeight: Dp,
    val menuItemHeight: Dp,
) {
    /**
     * of passes its arguments in order, so a Java float 48f for logoWidth becomes 48.dp.
     */
    companion object {
        /** For the Java token tables: Java can't call a constructor with Dp (inline class) parameters. */
        @JvmStatic
        fun of(icons: IconSizes, buttons: ButtonSizes, sidebar: SidebarSizes, cards: CardSizes, avatars: AvatarSizes, player: PlayerSizes, settings: SettingsSizes, logoWidth: Float, logoHeight: Float, menuItemHeight: Float) =
            TeltaVanSizeTokens(icons, buttons, sidebar, cards, avatars, player, settings, logoWidth.dp, logoHeight.dp, menuItemHeight.dp)
    }
}
