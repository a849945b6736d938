/*
 * Suspending effect that sets focusResults once the search state has settled on the pending query,
 * then clears its bookkeeping so it fires only once per query. Each run reads the shared
 * MutableState values afresh, so it is meant to be relaunched as they change.
 */
package app.profile.lock

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.discover.SearchUiState

class PinEntryCoroutine(
    private val active: Boolean,
    private val immediate: Boolean,
    private val pendingQuery: MutableState<String?>,
    private val searchState: MutableState<SearchUiState>,
    private val awaitingResults: MutableState<Boolean>,
    private val expectLoading: MutableState<Boolean>,
    private val focusResults: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = pendingQuery.value ?: return
        // Only the state's query is trimmed, so a state query of "cats " still matches a pending
        // "cats".
        val current = searchState.value.query.trim()
        if (current != query) {
            return
        }
        // Still loading: remember it and wait for the next state.
        if (searchState.value.isSearching) {
            awaitingResults.value = true
            return
        }
        // This reads as (expectLoading && !awaitingResults) || !active: when a load is expected
        // but has not been seen yet, it waits instead of focusing stale results.
        if (expectLoading.value && !awaitingResults.value || !active) {
            return
        }
        if (immediate) {
            focusResults.value = true
        } else {
            delay(80L)
            focusResults.value = true
        }
        pendingQuery.value = null
        awaitingResults.value = false
        expectLoading.value = false
    }
}
