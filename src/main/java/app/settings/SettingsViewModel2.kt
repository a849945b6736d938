/*
 * Folds five preference streams into a single read-only StateFlow, with each stream collected in
 * its own viewModelScope coroutine. onEvent writes new values back to the stores and never touches
 * mutableState. A change therefore reaches state only when the store's flow emits again and its
 * collector applies it.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel2(
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val playerSettingsDataStore: PlayerSettingsStore,
    private val deviceLocalPlayerPreferences: DevicePlayerPreferences,
    private val sentrySettingsDataStore: AppSettingsHolder,
) : ViewModel() {
    /**
     * These defaults stay in place until each flow emits for the first time.
     */
    private val mutableState = MutableStateFlow(AdvancedSettingsUiState(false, true, false, false, false, true))
    val state = mutableState.asStateFlow()

    init {
        // collect suspends until its flow completes, so each stream needs its own launch or later
        // streams would never be collected.
        viewModelScope.launch {
            // update retries atomically against the current value, so collectors running at once
            // do not drop each other's writes.
            layoutPreferenceDataStore.fastHorizontalNavigationEnabled.collect { enabled ->
                mutableState.update { AdvancedSettingsUiState.copy(it, enabled, false, false, false, false, false, 62) }
            }
        }
        viewModelScope.launch {
            layoutPreferenceDataStore.smoothBringIntoViewEnabled.collect { enabled ->
                mutableState.update { AdvancedSettingsUiState.copy(it, false, enabled, false, false, false, false, 61) }
            }
        }
        viewModelScope.launch {
            playerSettingsDataStore.settingsFlow.collect { settings ->
                mutableState.update { AdvancedSettingsUiState.copy(it, false, false, false, settings.playbackIssueReports, false, false, 55) }
            }
        }
        viewModelScope.launch {
            deviceLocalPlayerPreferences.showPlayerStats.collect { enabled ->
                mutableState.update { AdvancedSettingsUiState.copy(it, false, false, false, false, enabled, false, 47) }
            }
        }
        viewModelScope.launch {
            sentrySettingsDataStore.settings.collect { settings ->
                mutableState.update {
                    // A null sentryEnabled is shown as false.
                    AdvancedSettingsUiState.copy(it, false, false, false, false, false, settings.sentryEnabled ?: false, 31)
                }
            }
        }
    }

    /**
     * Any other SettingsScreens subtype, such as SignIn, is ignored here.
     */
    fun onEvent(event: SettingsScreens) {
        when (event) {
            is SetFastHorizontalNavigationEnabled -> viewModelScope.launch {
                layoutPreferenceDataStore.setFastHorizontalNavigationEnabled(event.enabled)
            }

            is SetSmoothBringIntoViewEnabled -> viewModelScope.launch {
                layoutPreferenceDataStore.setSmoothBringIntoViewEnabled(event.enabled)
            }

            is SetPlaybackIssueReportsEnabled -> viewModelScope.launch {
                playerSettingsDataStore.setPlaybackReportsEnabled(event.enabled)
            }

            is SetPlayerStatsHudEnabled -> viewModelScope.launch {
                deviceLocalPlayerPreferences.setShowPlayerStats(event.enabled)
            }

            is SetSentryEnabled -> viewModelScope.launch {
                sentrySettingsDataStore.setSentryEnabled(event.enabled)
            }
        }
    }
}
