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
}
