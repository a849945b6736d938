package app.settings

import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.SettingsUiStyle

/**
 * UI state for the Settings → Theme category.
 */
data class ThemeSettingsUiState(
    val themesLoaded: Boolean,
    val selectedTheme: AppTheme,
    val availableThemes: List<AppTheme>,
    val selectedFont: AppFont,
    val availableFonts: List<AppFont>,
    val amoledMode: Boolean,
    val amoledSurfacesMode: Boolean,
    val settingsUiStyle: SettingsUiStyle,
    val availableSettingsUiStyles: List<SettingsUiStyle>,
)
