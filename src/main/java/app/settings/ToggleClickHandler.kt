/*
 * Handles two toggle clicks. Kind 0 saves the inverse of the cloud library flag. Any other kind
 * flips the enabled flag through a sync action, subject to a resolver check.
 */
package app.settings

import androidx.compose.runtime.MutableState
private class ToggleClickHandler(
    private val kind: Int,
    private val viewModel: AuthState2,
    private val stateHolder: MutableState<BellebexSettingsUiState>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The new value is computed from the UI state at click time, before the coroutine
                // runs.
                val value = !stateHolder.value.cloudLibraryEnabled
                viewModel.runSuspend(PersistFlagCoroutine(viewModel, value, null))
            }
            else -> {
                val enabled = stateHolder.value.enabled
                val enabledRoute = ToggleEnabled(!enabled)
                // The resolver check reads the view model's own state rather than the UI state
                // holder.
                val viewModelV1State = viewModel.state.value
                // Turning off is always allowed; turning on needs a resolver to be available
                if (enabled || viewModelV1State.findPreferredResolver() != null) {
                    viewModel.runSuspend(SyncActionLambda(8, viewModel, enabledRoute, null))
                }
            }
        }
    }
}
