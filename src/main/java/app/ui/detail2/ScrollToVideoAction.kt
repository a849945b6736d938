/*
 * Scrolls a lazy list to the video with a given id and tries to focus it, calling onDone
 * afterwards on every path except the first guard.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.Video
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.Density
import z1.x_2

private class ScrollToVideoAction(
    private val metrics     : EpisodeCardMetrics,
    private val listState   : LazyListState,
    private val episodeIndex: Int,
    private val density     : Density,
    private val videoId     : String?,
    private val requester   : x_2?,
    private val data    : List<Video>,
    private val onDone  : () -> Unit
) {
    suspend fun scrollToVideo() {
        val id = videoId
        // Returns without onDone when episodeIndex is 0 or less, or the id is null or blank.
        if (episodeIndex <= 0 || id == null || id.isBlank()) {
            return
        }
        // An id not in data still waits 250 ms before onDone.
        if (data.none { it.id == id }) {
            delay(250L)
            onDone()
            return
        }
        val index = data.indexOfFirst { it.id == id }
        if (index >= 0) {
            // Scroll offset in pixels, derived from the card metrics
            val offset = -density.I(metrics.viewportHeight * 2.0f / 3.0f - metrics.itemHeight)
            listState.j(index, offset)
        }
        // The 250 ms wait follows only when tryRequestFocus returns true.
        val focused = requester != null && tryRequestFocus(1, requester)
        if (focused) {
            delay(250L)
        }
        onDone()
    }

}
