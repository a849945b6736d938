/*
 * Keeps a theme settings UI state in step with ThemeDataStore and member access, and forwards user
 * choices back to the store. Five coroutines in viewModelScope each collect one or two store flows
 * and copy the new values into themeStoreFlow, which uiState exposes read-only. onEvent compares
 * each request with the current state and writes to the store only on a change; it never edits
 * themeStoreFlow, so a change appears in uiState only once a collector receives it. Icon state
 * comes straight from appIconManager.
 */
package app.settings

import app.trakt.MemberAccessManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CosmeticEntitlements
import com.teltavan.tv.domain.model.SettingsUiStyle
import com.teltavan.tv.domain.model.availableAppThemes
import app.appicon.AppIconManager
import app.appicon.AppIconSettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    val themeDataStore: ThemeDataStore,
    memberAccessRepository: MemberAccessManager,
    val appIconManager: AppIconManager,
) : ViewModel() {
    /**
     * Defaults shown until the store flows emit: white theme, Inter font, classic style, and the
     * themes available with no cosmetic entitlements.
     */
    val themeStoreFlow: MutableStateFlow<ThemeSettingsUiState> = MutableStateFlow(
        value = ThemeSettingsUiState(
            false,
            AppTheme.WHITE,
            availableAppThemes(CosmeticEntitlements.none),
            AppFont.INTER,
            AppFont.entries.toList(),
            false,
            false,
            SettingsUiStyle.CLASSIC,
            SettingsUiStyle.entries.toList(),
        ),
    )
    val uiState: StateFlow<ThemeSettingsUiState> = themeStoreFlow.asStateFlow()
    /**
     * Set when a different settings UI style is chosen; nothing in this class clears it.
     */
    var restartPending: Boolean = false

    /**
     * Exposes the icon manager's state directly; RestartEvent changes it through mutableState.
     */
    val iconState: StateFlow<AppIconSettingsState> = appIconManager.state

    init {
        viewModelScope.launch {
            // combine emits again when either access or the stored theme changes, so the theme
            // list and selection are recomputed against the latest entitlements.
            combine(
                memberAccessRepository.accessFlow,
                themeDataStore.selectedTheme,
            ) { access, storedTheme -> access to storedTheme }.collectLatest { (access, storedTheme) ->
                val themes = availableAppThemes(access.cosmeticEntitlements)
                themeStoreFlow.update { current ->
                    val modifiedTheme = if (storedTheme in themes) {
                        storedTheme
                    } else
                        AppTheme.WHITE
                    current.copy(
                        selectedTheme = modifiedTheme,
                        availableThemes = themes,
                    )
                }
            }
        }
        viewModelScope.launch {
            themeDataStore.selectedFont.collectLatest { font ->
                themeStoreFlow.update { current -> if (current.selectedFont == font) {
                    current
                } else {
                    current.copy(selectedFont = font)
                } }
            }
        }
        viewModelScope.launch {
            themeDataStore.isAmoledModeEnabled.collectLatest { enabled ->
                themeStoreFlow.update { s -> s.copy(amoledMode = enabled) }
            }
        }
        viewModelScope.launch {
            themeDataStore.isAmoledSurfacesModeEnabled.collectLatest { enabled ->
                themeStoreFlow.update { s -> s.copy(amoledSurfacesMode = enabled) }
            }
        }
        viewModelScope.launch {
            themeDataStore.settingsUiStyle.collectLatest { style ->
                themeStoreFlow.update { s -> s.copy(settingsUiStyle = style) }
            }
        }
    }

    fun onEvent(event: SettingsAction) {
        when (event) {
            is AmoledModeToggle -> {
                // Each branch writes only when the request differs from the current state, so
                // repeated selections cause no store writes.
                if (themeStoreFlow.value.amoledMode != event.enabled) {
                    viewModelScope.launch {
                        themeDataStore.setAmoledModeEnabled(event.enabled)
                    }
                }
            }
            is ToggleAmoledSurfacesMode -> {
                if (themeStoreFlow.value.amoledSurfacesMode != event.enabled) {
                    viewModelScope.launch {
                        themeDataStore.setAmoledSurfacesModeEnabled(event.enabled)
                    }
                }
            }
            is SelectFont -> {
                if (themeStoreFlow.value.selectedFont != event.font) {
                    viewModelScope.launch {
                        themeDataStore.setSelectedFont(event.font)
                    }
                }
            }
            RestartEvent -> {
                // Clears only the pending icon change and its failure flag. restartPending is left
                // as it is.
                if (appIconManager.mutableState.value.pending != null) {
                    appIconManager.mutableState.value = appIconManager
                        .mutableState
                        .value
                        .copy(
                            pending = null,
                            changeFailed = false,
                        )
                }
            }
            is SelectSettingsUiStyle -> {
                if (themeStoreFlow.value.settingsUiStyle != event.style) {
                    // Set synchronously before the store write starts, and only when the style
                    // actually differs.
                    restartPending = true
                    viewModelScope.launch {
                        themeDataStore.setSettingsUiStyle(event.style)
                    }
                }
            }
            is SelectTheme -> {
                if (themeStoreFlow.value.selectedTheme != event.theme) {
                    viewModelScope.launch {
                        themeDataStore.setSelectedTheme(event.theme)
                    }
                }
            }
        }
    }
}
