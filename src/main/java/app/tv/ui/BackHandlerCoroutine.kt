/*
 * Runs inside the controller's job. Unless the host is disabled, it hands the collector the
 * controller's channel as a flow that can be consumed once, then requires that the flow reached
 * completion, which ProgressCompletionHandler records through the shared flag.
 */
package app.tv.ui

import androidx.activity.BackEventCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

class BackHandlerCoroutine(
    private val host: BackProgressCallback,
    private val collector: suspend (Flow<BackEventCompat>) -> Unit,
    private val controller: BackCallbackController
) {
    suspend fun run() {
        if (!host.isEnabled) return
        val completed = Ref.BooleanRef()
        val eventFlow = controller.events.consumeAsFlow()
        val wrappedFlow = eventFlow.onCompletion(ProgressCompletionHandler(completed))
        collector(wrappedFlow)
        if (!completed.element) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
