/*
 * Runs one of two flow pipelines, chosen by variant. Each transforms source with a
 * ContentFlowLambda, drops consecutive repeats and hands the results to a FlagUpdater on the same
 * DetailViewModel.
 */
package app.ui.detail2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class FlowCollectionLambda(
    val source: Flow<Any?>,
    val state: DetailViewModel,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // Both latest-operators cancel unfinished work when a newer value arrives, so a
                // slow step never finishes acting on stale input.
                val transformed = source.transformLatest(ContentFlowLambda(0, state))
                val flow = transformed.distinctUntilChanged()
                flow.collectLatest(FlagUpdater(2, state))
            }
            else -> {
                val transformed = source.transformLatest(ContentFlowLambda(1, state))
                val flow = transformed.distinctUntilChanged()
                flow.collectLatest(FlagUpdater(3, state))
            }
        }
    }
}
