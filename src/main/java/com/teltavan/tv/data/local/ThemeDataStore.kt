package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Theme, font and settings-screen style of each profile ("theme_settings" store). */
class ThemeDataStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "theme_settings")

    val themeKey = stringPreferencesKey("selected_theme")
    private val fontKey = stringPreferencesKey("selected_font")
    private val amoledKey = booleanPreferencesKey("amoled_mode")
    private val amoledSurfacesKey = booleanPreferencesKey("amoled_surfaces_mode")
    private val uiStyleKey = stringPreferencesKey("settings_ui_style")

    val selectedTheme: Flow<AppTheme> = prefs.read { enumOrDefault(it[themeKey], AppTheme.WHITE) }
    val selectedFont: Flow<AppFont> = prefs.read { enumOrDefault(it[fontKey], AppFont.INTER) }
    val isAmoledModeEnabled: Flow<Boolean> = prefs.read { it[amoledKey] ?: false }
    val isAmoledSurfacesModeEnabled: Flow<Boolean> = prefs.read { it[amoledSurfacesKey] ?: false }
    val settingsUiStyle: Flow<SettingsUiStyle> = prefs.read { enumOrDefault(it[uiStyleKey], SettingsUiStyle.CLASSIC) }

    suspend fun setSelectedTheme(theme: AppTheme) = prefs.set(themeKey, theme.name)
    suspend fun setSelectedFont(font: AppFont) = prefs.set(fontKey, font.name)
    suspend fun setAmoledModeEnabled(enabled: Boolean) = prefs.set(amoledKey, enabled)
    suspend fun setAmoledSurfacesModeEnabled(enabled: Boolean) = prefs.set(amoledSurfacesKey, enabled)
    suspend fun setSettingsUiStyle(style: SettingsUiStyle) = prefs.set(uiStyleKey, style.name)
}
