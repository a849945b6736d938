/*
 * Flips one of two badge display flags when invoked, taking the new value from the current UI
 * state and saving it in the view model's coroutine scope.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class SettingToggle(
    private val viewModel: HomeViewModel2,
    private val settingsState: androidx.compose.runtime.MutableState<StreamBadgeSettingsUiState>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Index 0 toggles the title flag, and any other index, not only 1, toggles the subtitle
        // flag.
        when (index) {
            0 -> {
                val showTitle = !settingsState.value.settings.showTitle
                viewModel.viewModelScope.launch {
                    viewModel.setShowTitle(showTitle)
                }
            }
            else -> {
                val showSubtitle = !settingsState.value.settings.showSubtitle
                viewModel.viewModelScope.launch {
                    viewModel.setShowSubtitle(showSubtitle)
                }
            }
        }
    }
}
