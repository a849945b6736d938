/*
 * Moves focus to one folder source after a short frame delay. The source is chosen by an index
 * held in shared state, which is reset to -1 once the request is handled.
 */
package app.catalog

import com.teltavan.tv.domain.model.CollectionFolder
import focus.FocusRequester
import app.state.BackgroundScheduler
import app.state.MutableState
import kotlin.coroutines.coroutineContext

suspend fun sourceCheckCoroutine(
    currentFolder: CollectionFolder,
    sourceFocusers: Map<String, FocusRequester>,
    startCheckIndex: MutableState<Int>
) {
    val startIndex = startCheckIndex.value
    // A negative index means no focus request is pending.
    if (startIndex < 0) return

    // With index 7 and three sources, this clamps to 2. With no sources, lastIndex is -1, so the
    // state is reset.
    val clampedIndex = startIndex.coerceAtMost(currentFolder.sources.lastIndex)
    if (clampedIndex < 0) {
        startCheckIndex.value = -1
        return
    }

    val source = currentFolder.sources[clampedIndex]
    val itemKey = CollectionEditorComponents.sourceKey(source)

    // Waits three frames before moving focus to the source's item
    repeat(3) {
        BackgroundScheduler.clockFor(coroutineContext).awaitFrame { }
    }

    try {
        // A missing requester does nothing, and any exception is swallowed.
        sourceFocusers[itemKey]?.requestFocus()
    } catch (e: Exception) {
    }

    startCheckIndex.value = -1
}
