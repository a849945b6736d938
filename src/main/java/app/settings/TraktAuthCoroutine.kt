/*
 * Runs one of four coroutine jobs for the Trakt view model, chosen by the kind, and each job
 * writes its results into the owner's mutable UI state through update, so writers running at the
 * same time each apply their copy to the latest state. Kind 0 does a one-shot refresh of progress,
 * auth state and user stats. Kinds 1 and 2 are collectors that mirror data-store flows into the
 * state and keep running until their scope is cancelled. Any other kind starts device
 * authorization and, when it ends, clears the owner's authJob.
 */
package app.settings

import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/** Coroutine body started by [TraktViewModel]; [kind] selects which job runs. */
internal class TraktAuthCoroutine(
    private val kind: Int,
    private val owner: TraktViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The order the view model launches it with. */
    constructor(owner: TraktViewModel, continuation: Nothing?, kind: Int) : this(kind, owner)

    override suspend fun invoke(p1: CoroutineScope): Unit = when (kind) {
        0 -> startAuthFlow()
        1 -> collectUserStats()
        2 -> collectProgress()
        else -> startDeviceFlow()
    }

    /**
     * Both loading flags are set and old messages cleared before the three calls below run one
     * after another, and the stats request is made with forceRefresh set to true.
     */
    private suspend fun startAuthFlow() {
        val progressService = owner.progressService
        val authRepository = owner.traktAuthService
        val _uiState = owner.mutableUiState
        
                        _uiState.update {
                            it.copy(
                                statusMessage = null,
                                errorMessage = null,
                                isLoading = true,
                                isStatsLoading = true
                            )
                        }
        
                        progressService.refreshIfStale()
        
                        authRepository.refreshAuthState()
        
                        val stats = progressService.fetchUserStats(forceRefresh = true)
        
                        // A null stats result keeps the stats already shown, and only the flags
                        // and status message are reset.
                        _uiState.update {
                            it.copy(
                                connectedStats = stats ?: it.connectedStats,
                                statusMessage = null,
                                isLoading = false,
                                isStatsLoading = false
                            )
                        }
    }

    private suspend fun collectUserStats() {
        val authDataStore = owner.authDataStore
        val _uiState = owner.mutableUiState
        authDataStore.userStats
                            .collectLatest { userStats ->
                                _uiState.update { state ->
                                    state.copy(
                                        connectedStats = userStats ?: state.connectedStats
                                    )
                                }
                            }
    }

    private suspend fun collectProgress() {
        val settingsDataStore = owner.settingsDataStore
        val _uiState = owner.mutableUiState
        // combine emits only after each of the three settings flows has produced a value, then
        // again whenever any of them changes; collectLatest cancels an unfinished update block
        // when a newer triple arrives.
        combine(
                settingsDataStore.continueWatchingDays,
                settingsDataStore.showMetaComments,
                settingsDataStore.moreLikeThisSource
                        ) { days, showComments, moreLikeThis -> Triple(days, showComments, moreLikeThis) }
                            .collectLatest { (days, showComments, moreLikeThis) ->
                                _uiState.update { state ->
                                    state.copy(
                                        continueWatchingDaysCap = days,
                                        showMetaComments = showComments,
                                        moreLikeThisSource = moreLikeThis
                                    )
                                }
                            }
    }

    private suspend fun startDeviceFlow() {
        val authRepository = owner.traktAuthService
        val appContext = owner.appContext
        val _uiState = owner.mutableUiState
        try {
            val result = authRepository.startDeviceAuth()
            _uiState.update {
                // On success the activation-code prompt is shown as the status; on failure the
                // exception's message becomes the error, with a localized generic error used when
                // that message is null.
                if (result.isSuccess) {
                    it.copy(
                        statusMessage = appContext.getString(R.string.trakt_status_enter_activation_code),
                        isLoading = false,
                    )
                } else {
                    it.copy(
                        errorMessage = result.exceptionOrNull()?.message ?: appContext.getString(R.string.trakt_error_failed_start),
                        isLoading = false,
                    )
                }
            }
        } finally {
            // Always clear the job and the loading flag, also on failure or cancellation.
            owner.authJob = null
            // Copies only when the flag is still set, so a run that already cleared it leaves the
            // state object unchanged; when the call throws or the job is cancelled, this step is
            // what turns loading off.
            _uiState.update {
                if (it.isLoading) it.copy(isLoading = false) else it
            }
        }
    }
}
