package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.AnimeSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The content-discovery settings page: whether discovery filters titles, as the anime settings
 * store holds it. The toggle's callers flip [toggleState] and save the new value to [settingsStore].
 */
class ContentDiscoveryViewModel(
    val settingsStore: AnimeSettingsStore,
) : ViewModel() {
    val state = MutableStateFlow(false)
    val uiState: StateFlow<Boolean> = state.asStateFlow()
    val toggleState: StateFlow<Boolean> get() = uiState

    init {
        // The store emits its whole snapshot; a missing key reads as off, as the store's default.
        viewModelScope.launch {
            settingsStore.settings.collect { state.value = it[settingsStore.filterEnabledKey] ?: false }
        }
    }
}
