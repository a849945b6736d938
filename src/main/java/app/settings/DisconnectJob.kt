package app.settings

import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DisconnectJob(
    private val owner: TraktViewModel,
) {
    suspend fun run(scope: CoroutineScope) = with(owner) {
        // Any running auth job is stopped first, then loading is shown with the previous error
        // cleared while logout runs.
        authJob?.cancel()
        _uiState.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
            )
        }

        traktAuthService.logout()

        // Every activity flag and the sync message are reset together, leaving only the
        // disconnected status text.
        _uiState.update {
            it.copy(
                connectionStatus = ConnectionStatus.DISCONNECTED,
                isLoading = false,
                isPolling = false,
                isSyncing = false,
                syncMessage = null,
                statusMessage = appContext.getString(R.string.trakt_status_disconnected),
            )
        }
    }
}
