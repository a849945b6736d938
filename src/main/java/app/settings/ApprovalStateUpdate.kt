/*
 * Applies each new AuthState2 to the account connection view model. It first rebuilds the UI state
 * from the status and pin, then starts or stops background jobs to match. Awaiting approval starts
 * sync, and disconnected cancels and clears it. Any other status leaves the sync job alone.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.ixrivo.AuthState2
import app.ixrivo.ConnectionState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ApprovalStateUpdate(private val owner: AccountConnectionViewModel) : suspend (AuthState2) -> Unit {
    override suspend fun invoke(state: AuthState2) {
        owner.mutableState.update { currentState ->
            val pin = state.pin
            currentState.copy(
                connectionState = state.status(),
                credentialsConfigured = owner.authRepository.hasCredentials(),
                isPolling = state.status() == ConnectionState.AWAITING_APPROVAL && currentState.isPolling,
                username = state.username,
                userCode = pin?.userCode,
                verificationUrl = pin?.verificationUrl,
                expiresAtEpochMs = pin?.expiresAtEpochMs,
                pollIntervalSeconds = pin?.pollIntervalSeconds ?: 5,
                errorMessage = state.error?.let { owner.messageFor(it) }
            )
        }
        val jobActive = owner.refreshJob?.isActive == true || owner.syncJob?.isActive == true
        // Authenticated without a known username: start a refresh unless one is already running
        if (state.authenticated && state.username.isNullOrBlank() && !jobActive) {
            owner.refreshJob = owner.viewModelScope.launch(block = AuthRefreshLambda(owner, 0))
        }
        if (state.status() == ConnectionState.AWAITING_APPROVAL) {
            owner.startSync(false)
        } else if (state.status() == ConnectionState.DISCONNECTED) {
            owner.syncJob?.cancel()
            // Clearing the reference means the job check above no longer counts a cancelled sync
            // as running.
            owner.syncJob = null
        }
    }
}
