package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.teltavan.tv.data.local.DebugSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.MemberTier
import com.teltavan.tv.domain.model.SavedLibraryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The debug settings: a forced member tier, buffer logs and the developer toggles. The tier and
 * buffer logs are stored; the other toggles last as long as the view model.
 */
class TierViewModel(
    val memberAccess: DebugSettingsStore,
    val layoutPreferences: LayoutPreferenceDataStore,
    val playerSettings: PlayerSettingsStore,
    val themeStore: ThemeDataStore,
    val authManager: AuthManager,
    val libraryPreferences: LibraryPreferences,
    val context: Context,
) : ViewModel() {
    private val mutableState = MutableStateFlow(DebugSettingsUiState(false, false, null, false, false, false, null, false, null))
    val state: StateFlow<DebugSettingsUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            memberAccess.debugAccessLevel.collect { level ->
                mutableState.update { it.copy(memberTier = MemberTier.entries.firstOrNull { tier -> tier.name == level }) }
            }
        }
        viewModelScope.launch {
            playerSettings.settingsFlow.collect { settings -> mutableState.update { it.copy(bufferLogsEnabled = settings.enableBufferLogs) } }
        }
    }

    fun onEvent(event: SettingsScreens) {
        when (event) {
            is SelectMemberTier -> viewModelScope.launch {
                // The gold theme comes with the first forced tier only, not with a change between tiers.
                val firstTier = state.value.memberTier == null && event.tier != null
                memberAccess.setDebugAccessLevel(event.tier?.name ?: DebugSettingsStore.NO_OVERRIDE)
                if (firstTier) themeStore.setSelectedTheme(AppTheme.GOLD)
            }
            is ToggleBufferLogsAction -> viewModelScope.launch { playerSettings.setBufferLogsEnabled(event.enabled) }
            is ToggleAccountTab -> mutableState.update { it.copy(accountTabEnabled = event.enabled) }
            is ToggleSyncCodeFeaturesAction -> mutableState.update { it.copy(syncCodeFeaturesEnabled = event.enabled) }
            is ToggleComposeHighlighterAction -> mutableState.update { it.copy(composeHighlighterEnabled = event.enabled) }
            is GenerateLibraryItems -> generateLibraryItems(event.count)
        }
    }

    /** Fills the library with numbered test titles, to try the library screens with many items. */
    private fun generateLibraryItems(count: Int) {
        if (state.value.generateLibraryLoading) return
        mutableState.update { it.copy(generateLibraryLoading = true, generateLibraryResult = null) }
        viewModelScope.launch {
            val result = runCatching {
                repeat(count) { i -> libraryPreferences.addItem(SavedLibraryItem(id = "debug:${i + 1}", type = "movie", name = "Test title ${i + 1}")) }
            }
            mutableState.update {
                it.copy(generateLibraryLoading = false, generateLibraryResult = result.fold({ "Added $count items" }, { e -> e.message ?: "Failed" }))
            }
        }
    }
}
