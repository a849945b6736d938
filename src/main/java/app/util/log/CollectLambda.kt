/*
 * Seeds a list from the result, then feeds every bus event into a ListCollector that shares that
 * list and the state.
 */
package app.util.log

import androidx.compose.runtime.MutableState
class CollectLambda(
    val bus: EventBus,
    val state: MutableState<Boolean>,
    val mode: Int
) {
    suspend fun run(result: Any?) {
        val items = SelectEvent.collectItems(result)
        val flow = bus.events
        // Suspends until the calling coroutine is cancelled, since a shared flow never completes.
        flow.collect(ListCollector(items, state, mode))
    }
}
