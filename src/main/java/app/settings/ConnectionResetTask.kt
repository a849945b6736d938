/*
 * Resets the connection when invoked: cancels any sync job, clears the auth store, then marks the
 * UI state disconnected and idle with no messages.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

internal class ConnectionResetTask(
    val owner: TraktViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        owner.syncJob?.cancel()
        owner.authDataStore.clear()
        val stateFlow = owner.mutableUiState
        // Retries until the swap lands on an unchanged value, so concurrent updates to other
        // fields are kept.
        do {
            var current = stateFlow.value
        } while (!stateFlow.compareAndSet(
            current,
            current.copy(
                mode = ConnectionStatus.DISCONNECTED,
                isLoading = false,
                isPolling = false,
                statusMessage = null,
                errorMessage = null,
            )
        ))
    }
}
