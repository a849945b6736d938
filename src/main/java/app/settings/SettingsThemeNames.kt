package theme

import androidx.compose.ui.unit.dp
import app.theme2.ThemeWrapper

// The settings hub (app.settings.SettingsScreen) reads the theme under these names: the colours
// (theme/LocalAppColors.kt) and the settings style are ThemeWrapper's locals, and the screen's paddings are these.

val LocalSettingsUiStyle get() = ThemeWrapper.UiStyleLocal

object AppDimens {
    val screenHorizontalPadding = 48.dp
    val screenVerticalPadding = 27.dp
    val itemSpacing = 12.dp
    // Room below a settings list's last row.
    val listBottomPadding = 24.dp

    // The detail page's (app.ui.detail2 MediaDetailsKt): gaps, its edge, hairlines, focus border, corners.
    val xSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val xLarge = 24.dp
    val xxLarge = 48.dp
    val hairline = 1.dp
    val focusBorder = 2.dp
    val corner = 8.dp
}
