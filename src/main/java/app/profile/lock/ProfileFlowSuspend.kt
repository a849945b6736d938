package app.profile.lock

import app.ui4.SettingsPersistLambda
import app.ui4.StateUpdateLambda
import kotlinx.coroutines.flow.collectLatest

/** Collects one of the view model's state flows, handling only the latest value. */
class ProfileFlowSuspend(private val kind: Int, viewModel: CollectionSourceViewModel) {
    private val viewModel = viewModel

    /**
     * Kind 0 collects settingsState and any other kind collects updatesState; collectLatest
     * cancels work on a value once a newer one arrives.
     */
    suspend fun run() {
        when (kind) {
            0 -> { viewModel.settingsState.collectLatest(SettingsPersistLambda(viewModel, null)) }
            else -> { viewModel.updatesState.collectLatest(StateUpdateLambda(viewModel, null, 3)) } } }
}
