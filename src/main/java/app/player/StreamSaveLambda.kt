/*
 * Suspend lambda that reads the current player settings, then hands the streams, indices, selected
 * ids and a SelectionResolver to the view model's lock handler.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class StreamSaveLambda(
    val viewModel: SourceListViewModel,
    val streams: ArrayList<Any?>,
    val firstIndex: Int?,
    val secondIndex: Int?,
    val selectedIds: Set<Any?>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the settings flow emits once and uses only that first value.
        val settings = viewModel.settingsRepository.playerSettings.first()
        // Kind 0 passes 0 to the resolver; every other kind passes 1.
        val onPicker = SelectionResolver(viewModel, if (kind == 0) 0 else 1)
        viewModel.lockHandler.withLock(
            streams,
            firstIndex,
            secondIndex,
            settings,
            selectedIds,
            onPicker,
        )
    }
}
