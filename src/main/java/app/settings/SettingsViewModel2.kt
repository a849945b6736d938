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
     * These defaults are shown until each store emits its first value.
     */
    private val mutableState = MutableStateFlow(AdvancedSettingsUiState(false, true, false, false, false, true))
    val state = mutableState.asStateFlow()

    /**
     * Each source is collected in its own coroutine, so a store that has not emitted yet does not
     * hold up the others. update changes one field atomically, so concurrent emissions do not
     * overwrite each other's fields.
     */
    init {
        viewModelScope.launch {
            layoutPreferenceDataStore.fastHorizontalNavigationEnabled.collect { enabled ->
                mutableState.update { it.copy(fastHorizontalNavigationEnabled = enabled) }
            }
        }
        viewModelScope.launch {
            layoutPreferenceDataStore.smoothBringIntoViewEnabled.collect { enabled ->
                mutableState.update { it.copy(smoothBringIntoViewEnabled = enabled) }
            }
        }
        viewModelScope.launch {
            playerSettingsDataStore.settingsFlow.collect { settings ->
                mutableState.update { it.copy(playbackIssueReportsEnabled = settings.playbackIssueReports) }
            }
        }
        viewModelScope.launch {
            deviceLocalPlayerPreferences.showPlayerStats.collect { enabled ->
                mutableState.update { it.copy(playerStatsHudEnabled = enabled) }
            }
        }
        viewModelScope.launch {
            sentrySettingsDataStore.settings.collect { settings ->
                mutableState.update {
                    // A null sentryEnabled is shown as disabled.
                    it.copy(
                        sentryEnabled = settings.sentryEnabled ?: false,
                    )
                }
            }
        }
        // A second collector on the same flow marks that a value has been read from disk, whatever
        // it contains. The flag stays true after the first emission.
        viewModelScope.launch {
            sentrySettingsDataStore.settings.collect {
                mutableState.update {
                    it.copy(
                        iSentryLoadedFromDisk = true,
                    )
                }
            }
        }
    }

    /**
     * Setters only write to the stores. The state changes when the matching flow emits the new
     * value, and writes still pending are cancelled when viewModelScope ends.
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
