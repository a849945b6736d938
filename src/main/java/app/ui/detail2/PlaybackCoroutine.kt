package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListState

class PlaybackCoroutine(val phase: Int, val player: LazyListState) {
    /**
     * Every phase returns to the start. Phase 0 uses scrollToItem(0), all others scrollToItem(0, 0).
     */
    suspend operator fun invoke() {
        when (phase) {
            0 -> {
                player.scrollToItem(0)
            }
            1 -> player?.scrollToItem(0, 0)
            2 -> {
                player.scrollToItem(0, 0)
            }
            else -> player.scrollToItem(0, 0)
        }
    }
}
