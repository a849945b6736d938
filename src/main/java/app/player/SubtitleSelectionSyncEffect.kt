/*
 * Realigns a selected index with targetOption while the list is hidden. If autoSelectState is set,
 * it then waits a frame and focuses the matching row. With hasNoneOption, index 1 means no option
 * and index k picks options[k-2]. Without it, index 0 means none and k picks options[k-1].
 */
package app.player

import app.state.DefaultInsetSidesHandler
import app.state.MutableState
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.focus.FocusRequester
suspend fun SubtitleSelectionSyncEffect(
    hasNoneOption: Boolean,
    options: List<String>,
    targetOption: String?,
    tracks: List<FocusRequester>,
    visibleState: MutableState<Boolean>,
    selectedIndexState: MutableState<Int>,
    autoSelectState: MutableState<Boolean>
) {
    val visible = visibleState.value
    if (visible) {
        return
    }
    // An index of 0 is left alone and ends the call early.
    if (selectedIndexState.value == 0) {
        return
    }

    val fromIndex = if (hasNoneOption) 1 else 0
    // For example, three options with a none slot give maxIndex 4.
    val maxIndex = options.size + if (hasNoneOption) 1 else 0
    val clampedIndex = selectedIndexState.value
    if (clampedIndex > maxIndex) {
        selectedIndexState.value = maxIndex.coerceAtLeast(fromIndex)
    }
    val currentIndex = selectedIndexState.value
    val selectedOption = if (hasNoneOption) {
        if (currentIndex == 1) null else options.getOrNull(currentIndex - 2)
    } else {
        if (currentIndex == 0) null else options.getOrNull(currentIndex - 1)
    }
    if (selectedOption == targetOption) {
        return
    }
    val targetIndex = if (hasNoneOption) {
        // A target missing from options gives indexOf -1, so it lands on the none slot: -1+2 is 1,
        // or -1+1 is 0.
        if (targetOption == null) 1 else (options.indexOf(targetOption) + 2).coerceAtLeast(1)
    } else {
        if (targetOption == null) 0 else (options.indexOf(targetOption) + 1).coerceAtLeast(0)
    }
    selectedIndexState.value = targetIndex.coerceIn(0, maxIndex)
    if (!autoSelectState.value) {
        return
    }
    // Wait for the next frame before moving focus
    val snapPlanner = DefaultInsetSidesHandler.frameClock(coroutineContext)
    snapPlanner.withFrameNanos(ValueMapper(11))
    // Uses targetIndex itself, skips indexes outside tracks, and runCatching swallows requestFocus
    // failures.
    targetIndex.takeIf { it in 0 until tracks.size }?.let {
        runCatching { tracks[it].requestFocus() }
    }
}
