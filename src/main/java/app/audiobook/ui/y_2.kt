/*
 * run must be called from a coroutine. It reads tracks and selectedTrack once, finds a position
 * and suspends in animateScrollToItem until the scroll ends. It does nothing when no valid
 * position is found.
 */
package app.audiobook.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import app.music.MusicTrack

// Scrolls to the selected entry; in mode 0 selectedTrack holds an index, otherwise a MusicTrack.
class ScrollToSelectedTrack(
    private val mode: Int,
    private val pager: LazyListState,
    private val tracks: State<List<Any>>,
    private val selectedTrack: MutableState<Any?>
) {
    suspend fun run() {
        if (mode == 0) {
            val listSize = tracks.value.size
            // Casting to Number accepts any numeric type, and toInt truncates, so 2.7 scrolls to
            // item 2. A null selection throws here.
            val selIdx = (selectedTrack.value as Number).toInt()
            if (selIdx in 0 until listSize) {
                pager.animateScrollToItem(selIdx)
            }
        } else {
            // The first track whose id matches wins, so duplicate ids scroll to the earliest one.
            val idx = tracks.value.indexOfFirst {
                (it as MusicTrack).id == (selectedTrack.value as MusicTrack?)?.id
            }
            if (idx >= 0) {
                pager.animateScrollToItem(idx)
            }
        }
    }
}
