/*
 * Holds the Support screen state in a MutableStateFlow and exposes it read-only as state. On
 * creation it launches LoadCreditsLambda mode 0 and starts the supporters and contributors loads;
 * sponsors load only when loadSponsors is called. Each load method launches its own
 * LoadCreditsLambda mode: 3 for supporters, 2 for sponsors, 1 for contributors. A load is skipped
 * while its loading flag is set, and runs only when forced or not yet loaded. The three hide and
 * clear methods each reset one selection field.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.MembershipOverviewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.trakt.ListState
import app.trakt.NameListParser
import app.trakt.ObserveSettingsAction
import app.trakt.UniqueContributionsRepository

/**
 * ViewModel for the Support screen.
 */
class SupportViewModel(
    appContext: Context,
    supportersRepository: ObserveSettingsAction,
    sponsorsRepository: NameListParser,
    contributorsRepository: UniqueContributionsRepository,
    membershipOverviewRepository: ListState,
) : ViewModel() {
    
    val appContext = appContext
    val supportersRepository = supportersRepository
    val sponsorsRepository = sponsorsRepository
    val contributorsRepository = contributorsRepository
    val membershipOverviewRepository = membershipOverviewRepository
    
    /**
     * The initial state has nothing loaded, no list entries and no selection, with the
     * Contributors section chosen.
     */
    val mutableState = MutableStateFlow(
        ContributorsUiState(
            MembershipOverviewState(), SupportSection.Contributors, false, false, emptyList(), null, null,
            false, false, emptyList(), null, null, false, false, emptyList(), null, null
        )
    )
    val state: StateFlow<ContributorsUiState> = this.mutableState.asStateFlow()
    
    init {
        // This launch is not awaited, so the load checks below may run before it completes.
        viewModelScope.launch { LoadCreditsLambda(0, this@SupportViewModel).invoke() }
        
        // At creation these flags are still false unless the coroutine launched above has already
        // changed them, so both loads normally start.
        if (!mutableState.value.supportersLoaded && !mutableState.value.isSupportersLoading) {
            loadSupporters(false)
        }
        if (!mutableState.value.contributorsLoaded && !mutableState.value.isContributorsLoading) {
            loadContributors(false)
        }
    }
    
    fun loadSupporters(forceRefresh: Boolean) {
        // A call made while loading returns at once, even when forceRefresh is true.
        if (state.value.isSupportersLoading) {
            return
        }
        // For example, with forceRefresh false and supporters already loaded, nothing is launched;
        // passing true reloads them.
        if (forceRefresh || !state.value.supportersLoaded) {
            viewModelScope.launch { LoadCreditsLambda(3, this@SupportViewModel).invoke() }
        }
    }
    
    fun loadSponsors(forceRefresh: Boolean) {
        if (state.value.isSponsorsLoading) {
            return
        }
        if (forceRefresh || !state.value.sponsorsLoaded) {
            viewModelScope.launch { LoadCreditsLambda(2, this@SupportViewModel).invoke() }
        }
    }
    
    fun loadContributors(forceRefresh: Boolean) {
        if (state.value.isContributorsLoading) {
            return
        }
        if (forceRefresh || !state.value.contributorsLoaded) {
            viewModelScope.launch { LoadCreditsLambda(1, this@SupportViewModel).invoke() }
        }
    }
    
    /**
     * Despite its name, this clears only selectedSupporter.
     */
    fun clearAllOverlays() {
        mutableState.update { it.copy(selectedSupporter = null) }
    }
    
    fun hideSheet() {
        mutableState.update { it.copy(selectedSponsor = null) }
    }
    
    fun hideDialog() {
        mutableState.update { it.copy(selectedContributor = null) }
    }
}
