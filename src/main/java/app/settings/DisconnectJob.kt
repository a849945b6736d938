/*
 * Disconnects the account through the owning TraktViewModel: it cancels any pending authJob, marks
 * the UI as loading with the error cleared, calls traktAuthService.logout(), then clears the
 * loading and polling flags.
 */
package app.settings

import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class DisconnectJob(
    private val owner: TraktViewModel,
) {
    suspend fun run(scope: CoroutineScope) = with(owner) {
        authJob?.cancel()
        mutableUiState.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
            )
        }

        // If logout throws, the update below is skipped and isLoading stays true.
        traktAuthService.logout()

        // Every activity flag is reset together, leaving only the disconnected status text.
        mutableUiState.update {
            it.copy(
                mode = ConnectionStatus.DISCONNECTED,
                isLoading = false,
                isPolling = false,
                statusMessage = appContext.getString(R.string.trakt_status_disconnected),
            )
        }
    }
}
