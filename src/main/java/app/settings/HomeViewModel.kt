/*
 * Holds the home-page settings as a single state flow, fed from a settings store and changed
 * through events. On creation it collects the store's preferences and, for each emission, merges
 * them with one snapshot of the store's settings into a fresh HomeUiState. Each incoming
 * SettingsAction is mapped to a suspend handler that receives this view model, and every handler
 * runs in its own coroutine in viewModelScope.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.parse.CacheHolder
import app.library2.SearchFlows
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.TmdbSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeViewModel(val dataStore: TmdbSettingsStore, val trailerService: CacheHolder, val metaRepository: SearchFlows, val cwEnrichmentCache: CacheDao) : ViewModel() {

    /**
     * Fifteen positional fields, filled in the same order by the collector below; the defaults for
     * the preference-keyed fields match the fallbacks used there, so a first emission with none of
     * those keys stored leaves them unchanged.
     */
    val mutableState = MutableStateFlow(HomeUiState(false, false, true, "en", true, true, true, false, true, true, true, true, true, true, true))
    val state: StateFlow<HomeUiState> = mutableState.asStateFlow()
    // The names LanguageChangeLambda reads them under.
    val uiState: StateFlow<HomeUiState> get() = state
    val settingsStore: TmdbSettingsStore get() = dataStore
    init {
        // Launched in viewModelScope, so this work is cancelled when the view model is cleared.
        // ScopedTask's kind 24 in source form (that file stays out): the page follows the store.
        viewModelScope.launch {
            // collectLatest cancels a pass still waiting on settingsFlow.first() when newer
            // preferences arrive, so only the newest pass writes the state. The settings snapshot
            // is taken once per preferences emission, so a change that reaches settingsFlow alone
            // does not update the page until preferences emits again.
            dataStore.preferences.collectLatest { p ->
                val s = dataStore.settingsFlow.first()
                // Keyed fields fall back when a preference was never stored; for example an absent
                // continue-watching key reads as true and an absent modern-home key as false.
                mutableState.value = HomeUiState(s.enabled, p[EventHandler.modernHomeKey] ?: false, p[EventHandler.continueWatchingKey] ?: true,
                    s.language, s.useArtwork, p[EventHandler.basicInfoKey] ?: true, p[EventHandler.detailsKey] ?: true,
                    p[EventHandler.releaseDatesKey] ?: false, p[EventHandler.creditsKey] ?: true, s.showStudios, s.showNetworks,
                    p[EventHandler.episodesKey] ?: true, p[EventHandler.trailersKey] ?: true, p[EventHandler.moreLikeThisKey] ?: true, s.showCollections)
            }
        }
    }
    /**
     * Each toggle maps to its own EventHandler kind, with 0 through 13 each used once, while
     * SetLanguage goes to LanguageChangeLambda; an event that matches no branch launches nothing.
     */
    fun handleEvent(event: SettingsAction) {
        when (event) {
            is ToggleEnabledAction -> launchAction(EventHandler(this, event, null, 6))
            is ToggleModernHomeEnabledAction -> launchAction(EventHandler(this, event, null, 7))
            is ToggleEnrichContinueWatchingAction -> launchAction(EventHandler(this, event, null, 8))
            is SetLanguage -> launchAction(LanguageChangeLambda(event, this, null))
            is ToggleArtwork -> launchAction(EventHandler(this, event, null, 9))
            is ToggleBasicInfo -> launchAction(EventHandler(this, event, null, 10))
            is ToggleDetailsAction -> launchAction(EventHandler(this, event, null, 11))
            is ReleaseDatesToggle -> launchAction(EventHandler(this, event, null, 12))
            is ToggleCreditsAction -> launchAction(EventHandler(this, event, null, 13))
            is ProductionsToggle -> launchAction(EventHandler(this, event, null, 0))
            is NetworksToggle -> launchAction(EventHandler(this, event, null, 1))
            is ToggleEpisodesAction -> launchAction(EventHandler(this, event, null, 2))
            is ToggleTrailers -> launchAction(EventHandler(this, event, null, 3))
            is ToggleMoreLikeThisAction -> launchAction(EventHandler(this, event, null, 4))
            is ToggleCollections -> launchAction(EventHandler(this, event, null, 5))
        }
    }

    /**
     * Each call starts a separate coroutine, so handlers for quick successive events are not
     * queued behind one another here.
     */
    fun launchAction(action: (suspend () -> Unit)?) {
        viewModelScope.launch(block = SuspendBlockLambda(action, null, 2))
    }

}
