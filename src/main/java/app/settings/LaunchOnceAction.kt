/*
 * A click action that starts a SpeedTestRunner coroutine in scope, using the context, URL and five
 * state holders, unless the instance was built with alreadyRun true.
 */
package app.settings

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.StateHolder

class LaunchOnceAction(
    val alreadyRun: Boolean,
    val scope: CoroutineScope,
    val context: Context,
    val url: String,
    val torrentState: StateHolder<*>,
    val pageState: StateHolder<*>,
    val qualityState: StateHolder<*>,
    val hdrState: StateHolder<*>,
    val audioState: StateHolder<*>
) : () -> Unit {

    override fun invoke() {
        // alreadyRun is fixed per instance, so an instance built with false launches a new run on
        // every invoke.
        if (!alreadyRun) {
            val continuation: SpeedTestRunner = SpeedTestRunner(context, url, torrentState, pageState, qualityState, hdrState, audioState, null)
            scope.launch(block = continuation)
        }
        return Unit
    }
}
