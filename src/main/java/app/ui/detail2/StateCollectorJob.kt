/*
 * Runs one long-lived collection against a DetailViewModel, chosen by branch, and feeds each new
 * value into an updater object. For unknown branches it instead waits viewModel.delayMillis and
 * then calls refresh once. Every collect call suspends until its flow ends or the coroutine is
 * cancelled, so the job lasts as long as the flow does.
 */
package app.ui.detail2

import com.teltavan.tv.data.local.FlowSourceLambda
import app.ui4.StateUpdateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import app.trakt.ProgressRepository

class StateCollectorJob(
    private val branch: Int,
    private val viewModel: DetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                val flow = viewModel.settings.stateUpdates
                flow.collect(StateFlowUpdater(viewModel, 0))
            }
            1 -> {
                // distinctUntilChanged drops repeated values, and collectLatest cancels a
                // still-running handler when a newer value arrives.
                val flow = viewModel.settings.primaryVisibility.distinctUntilChanged()
                flow.collectLatest(ImdbRatingsVisibilityUpdater(0, viewModel))
            }
            2 -> {
                val flow = viewModel.settings.secondaryVisibility.distinctUntilChanged()
                flow.collectLatest(ImdbRatingsVisibilityUpdater(1, viewModel))
            }
            3 -> {
                val flow = viewModel.activeItem.transformLatest(FlowSourceLambda(5, viewModel, null)).distinctUntilChanged()
                flow.collectLatest(StateUpdateLambda(viewModel, null, 2))
            }
            4 -> {
                val flow = viewModel.settings.tertiaryVisibility.distinctUntilChanged()
                flow.collectLatest(ImdbRatingsVisibilityUpdater(2, viewModel))
            }
            5 -> {
                // Emits only after both sources have emitted once, then again whenever either one
                // emits; the cast throws ClassCastException if progressRepository is not a
                // ProgressRepository.
                val flow = combine(
                    (viewModel.progressRepository as ProgressRepository).observeProgress(),
                    viewModel.tracker.items,
                    FlowCombineLambda(3, 0, null)
                ).distinctUntilChanged()
                flow.collect(StateFlowUpdater(viewModel, 1))
            }
            else -> {
                delay(viewModel.delayMillis)
                viewModel.refresh(true, false, false)
            }
        }
    }
}
