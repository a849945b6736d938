package app.theme2

import androidx.compose.ui.unit.Dp
/**
 * Sizes are grouped by area, while logo and menu item sizes sit at top level.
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
)
