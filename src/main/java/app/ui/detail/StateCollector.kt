package app.ui.detail

import app.trakt.ProgressRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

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
                val flow: Flow<*> = viewModel.layoutPreferenceDataStore.posterCornerRadiusDpFlow
                flow.collect(StateEmitter(viewModel, 0))
            }
            else -> {
                // The repository cast throws if watchProgressRepository is not a
                // ProgressRepository. Watched keys are the content ids of the watched items.
                val flow: Flow<*> = (viewModel.watchProgressRepository as ProgressRepository)
                    .watchedItemsPreferences.items.map { items -> items.map { it.contentId }.toSet() }
                flow.collect(StateEmitter(viewModel, 1))
            }
        }
    }
}
