/*
 * Emits the watch state for one content id into a collector, from the tracking source's series
 * stream when one is given, otherwise from locally stored progress paired with the watched-items
 * revision. emitAll keeps forwarding until the chosen flow completes.
 */
package app.trakt

import com.teltavan.tv.data.local.ContentFlow
import com.teltavan.tv.data.local.observeWatchProgress
import tracking.WatchProgressSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

private class WatchStateFlow(
    private val repository: ProgressRepository,
    private val contentId: String,
    private val season: String,
) {
    suspend fun FlowCollector<Any?>.emitState(
        mediaSource: WatchProgressSource?,
    ) {
        // Without a tracking source, fall back to the locally stored state.
        val flow = if (mediaSource == null) {
            // combine emits once both inputs have produced a value, then again whenever either
            // changes, as a progress-to-revision pair.
            combine(
                repository.store.observeWatchProgress(contentId),
                ContentFlow(repository.watchedItems.changes, contentId, 2),
            ) { watchProgress, revision ->
                watchProgress to revision
            }
        } else {
            // The season argument is only used on this branch.
            mediaSource.observeSeries(contentId, season)
        }
        emitAll(flow)
    }
}
