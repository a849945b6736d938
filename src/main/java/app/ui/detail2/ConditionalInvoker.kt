/*
 * Wraps a no-argument callback as a one-argument function whose behaviour depends on kind. Kind 3
 * casts the argument to HttpResponse and returns DelegatedCallKt.c(callback, response). Every
 * other kind casts the argument to ActivePlaybackSession and runs the callback only when
 * isActive() is true.
 */
package app.ui.detail2

import io.ktor.client.plugins.observer.DelegatedCallKt
import io.ktor.client.statement.HttpResponse
import playback.ActivePlaybackSession

class ConditionalInvoker(val kind: Int, val callback: () -> Any?) : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                if ((it as ActivePlaybackSession).isActive()) callback()
            }
            1 -> {
                if ((it as ActivePlaybackSession).isActive()) callback()
            }
            2 -> {
                if ((it as ActivePlaybackSession).isActive()) callback()
            }
            3 -> {
                return DelegatedCallKt.c(callback, it as HttpResponse)
            }
            else -> {
                if ((it as ActivePlaybackSession).isActive()) callback()
            }
        }
        // The callback's own result is discarded on every non-3 kind, so callers always get Unit
        // back from those kinds.
        return Unit
    }
}
