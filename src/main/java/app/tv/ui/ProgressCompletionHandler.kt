package app.tv.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Marks the progress flow as collected once it completes.
class ProgressCompletionHandler(
    private val completed: Ref.BooleanRef
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(value: FlowCollector<*>, cause: Throwable?) {
        // Also runs on failure or cancellation. cause is ignored.
        completed.element = true
    }
}
