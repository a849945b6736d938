/*
 * Scrolls a lazy list to its top, then tries once per frame to give focus to the FocusRequester
 * stored under key. It makes up to 30 attempts and stops early once cancelledFlag is set.
 */
package app.playback

import androidx.compose.ui.focus.FocusRequester
import app.settings.ContinuationHolder
import app.state.BackgroundScheduler
import app.state.withFrame
import app.state.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class RetryCheckLambda(
    private val key: String?,
    private val limit: Int,
    private val engine: LazyListState,
    private val cancelledFlag: MutableState<Boolean>,
    private val probes: Map<String, FocusRequester>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A non-positive limit or a null key ends the run before any scrolling or waiting.
        if (limit <= 0) return
        val k = key
        if (k == null) return
        with(engine) { scrollToItem(0, 0) }
        val maxAttempts = 30
        BackgroundScheduler.of(coroutineContext).withFrame(
            ContinuationHolder(18))
        // Retry once per frame until the flag is set or the attempts run out
        for (attempt in 0 until maxAttempts) {
            if (cancelledFlag.value) return
            // runCatching swallows the exception getValue throws for a missing key, as well as any
            // focus failure, so the next attempt still runs.
            runCatching {
                val p = probes.getValue(k)
                p.requestFocus()
            }
            // No frame is awaited after the last attempt, so 30 attempts wait 29 frames between
            // them plus one frame before the loop.
            if (attempt + 1 < maxAttempts) {
                BackgroundScheduler.of(coroutineContext).withFrame(ContinuationHolder(18))
            }
        }
    }
}
