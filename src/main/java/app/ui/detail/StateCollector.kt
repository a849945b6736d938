package app.ui.detail

import app.data.WatchProgressRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StateCollector(
    private val viewModel: PersonDetailViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends until the flow completes or the scope is cancelled, so each kind needs its
     * own launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val flow: Flow<*> = viewModel.layoutPreferenceDataStore.itemCountFlow
                flow.collect(StateEmitter(viewModel, 0))
            }
            else -> {
                // The repository cast throws if watchProgressRepository is not a
                // WatchProgressRepository.
                val flow: Flow<*> = (viewModel.watchProgressRepository as WatchProgressRepository).watchedKeys()
                flow.collect(StateEmitter(viewModel, 1))
            }
        }
    }
}
