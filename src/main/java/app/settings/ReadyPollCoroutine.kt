/*
 * Brings the row keyed by key into view and tries to focus it, scrolling the list only when needed
 * and retrying each frame. Every step checks that owner still holds startedAt, so a later run that
 * writes a new value to owner ends this one. If the row never takes focus and readyFlow is false,
 * focus falls back to check, and refresher records startedAt when that works. On exit, loading and
 * result are cleared only while this run is still current.
 */
package app.settings

import focus.FocusHandle
import kotlinx.coroutines.CoroutineScope
import lazylist.ListScrollState
import lazylist.MeasuredItem
import runtime.FrameClocks
import runtime.MutableLongValue
import runtime.MutableValue
import kotlin.coroutines.coroutineContext

class ReadyPollCoroutine(
    val items: List<*>,
    val listState: ListScrollState,
    val startedAt: Long,
    val cache: Map<*, *>,
    val key: CategoryItem,
    val owner: MutableLongValue,
    val readyFlow: MutableValue<Any?>,
    val check: FocusHandle,
    val refresher: MutableLongValue,
    val loading: MutableValue<Any?>,
    val result: MutableValue<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Rows are matched by identity, so an equal but distinct CategoryItem gives -1 and
            // skips scrolling.
            val index = items.indexOfFirst { (it as SettingsRow).key === key }
            if (index >= 0) {
                val visibleItems = listState.layoutInfo().visibleItems as Iterable<*>
                // Scroll only when the target row is not laid out yet
                if (visibleItems.none { (it as MeasuredItem).index == index }) {
                    runCatching { listState.scrollTo(index, 0) }
                }
            }
            // Retry focusing the target row once per frame for up to 200 ms
            val deadline = System.nanoTime() + 200000000L
            var focused = false
            while (!focused && startedAt == owner.longValue && System.nanoTime() < deadline) {
                val target = cache[key] as FocusHandle?
                focused = if (target != null) {
                    // A thrown exception counts as a failed attempt, so the loop waits a frame and
                    // tries again.
                    runCatching { target.requestFocus() }.getOrDefault(false)
                } else {
                    false
                }
                if (!focused) {
                    FrameClocks.of(coroutineContext).withFrame(SettingsLambda(7))
                }
            }
            if (!focused && !(readyFlow.value as Boolean) && startedAt == owner.longValue) {
                if (runCatching { check.requestFocus() }.getOrDefault(false)) {
                    refresher.longValue = startedAt
                }
            }
        } finally {
            if (startedAt == owner.longValue) {
                loading.value = null
                result.value = null
            }
        }
    }
}
