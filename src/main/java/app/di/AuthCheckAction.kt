/*
 * Starts a one-time startup sync, but only for a logged-in premium user with a full account and no
 * bypass. The shared Compose state flags gate the call, and the auth manager's current state
 * decides whether the sync runs.
 */
package app.di

import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.AuthState

import androidx.compose.runtime.MutableState
import app.sync2.StartupSyncService

import kotlinx.coroutines.CoroutineScope

class AuthCheckAction(
    val bypass: Boolean,
    val activity: MainActivity,
    val isPremiumState: MutableState<Boolean>,
    val isLoggedInState: MutableState<Boolean>,
    val hasCheckedState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isPremiumState.value || !isLoggedInState.value || bypass) return
        if (hasCheckedState.value) return
        // This is set before the auth state is read, so later calls return early even when the
        // account was not a full one.
        hasCheckedState.value = true
        val state = activity.authManager.authState.value
        if (state is AuthState.FullAccount) {
            StartupSyncService.runStartupSync(activity.startupSyncService)
        }
    }
}
