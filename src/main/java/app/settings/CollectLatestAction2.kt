package app.settings

import kotlinx.coroutines.flow.update

class CollectLatestAction2(
    val viewModel: AuthService,
    val kind: Int,
) {
    // Each kind writes the flag into a different field of the state.
    suspend operator fun invoke(enabled: Boolean) {
        // update reruns this lambda if another writer changes the state first, so no flag write is
        // lost.
        viewModel.stateFlow.update { state ->
            when (kind) {
                0 -> state.copy(accountTabEnabled = enabled)
                1 -> state.copy(syncCodeFeaturesEnabled = enabled)
                else -> state.copy(bufferLogsEnabled = enabled)
            }
        }
    }
}
