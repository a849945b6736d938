package app.trakt

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CatalogFlowLambda {
    /** Emits a single empty map. */
    suspend fun emitEmpty(collector: FlowCollector<Map<Any, Any>>) {
        collector.emit(emptyMap())
    }

    /** Publishes the current time once per second, forever. */
    suspend fun tick(task: e1.e2_2<Long>) {
        // This loop never returns; only cancelling the coroutine at delay stops it.
        while (true) {
            task.value = System.currentTimeMillis()
            delay(1000)
        }
    }
}
