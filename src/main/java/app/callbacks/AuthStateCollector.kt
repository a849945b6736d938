/*
 * Feeds a flow into the uiState of an AuthViewModel, and kind decides how each emitted value is
 * read. With kind 0 each value is an AuthState: it resets the fields that depend on the state,
 * goes to the view model, and on a full account also starts an account sync. With any other kind
 * each value is a profile list, used to refresh the names and avatar colors inside the existing
 * profileStats.
 */
package app.callbacks

import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.UserProfile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collects [AuthState] changes (kind 0) or profile lists (other kinds) into [AccountUiState]. */
class AuthStateCollector(
    private val viewModel: AuthViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    suspend fun onAuthState(state: AuthState) {
        // Example: SignedOut gives isStatsLoading false, effectiveOwnerId null and deviceStats
        // null, while FullAccount keeps all three as they were.
        viewModel.uiState.update { current ->
            val fullAccount = state is AuthState.FullAccount
            current.copy(
                authState = state,
                isStatsLoading = if (fullAccount) current.isStatsLoading else false,
                effectiveOwnerId = if (state !is AuthState.SignedOut && state !is AuthState.Loading) current.effectiveOwnerId else null,
                deviceStats = if (fullAccount) current.deviceStats else null
            )
        }
        // Runs after uiState already holds the new authState.
        viewModel.handleAuthState(state)
        if (state is AuthState.FullAccount) {
            viewModel.onFullAccountSignedIn()
            // The sync is launched rather than awaited, so emit returns before it finishes.
            viewModel.viewModelScope.launch { viewModel.syncAccount() }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onAuthState(value as AuthState)
            else -> {
                val profiles = value as List<UserProfile>
                val uiState = viewModel.uiState
                // With no profileStats yet there is nothing to refresh, and uiState is left
                // untouched.
                val stats = uiState.value.profileStats ?: return
                // Refresh names and colors of the per-profile entries from the latest profiles.
                val perProfile = stats.perProfile.map { entry ->
                    val profile = profiles.firstOrNull { it.id == entry.profileId }
                    if (profile != null) {
                        entry.copy(name = profile.name, avatarColorHex = profile.avatarColorHex)
                    } else {
                        entry
                    }
                }
                val updated = stats.copy(perProfile = perProfile)
                uiState.update { it.copy(profileStats = updated) }
            }
        }
    }
}
