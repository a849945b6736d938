package app.ui.detail2

import app.profileselect.PlaybackController

class PlaybackCoroutine(val phase: Int, val player: PlaybackController) {
    /**
     * Every phase returns to the start. Phase 0 uses scrollToIndex, all others scrollToItem(0, 0).
     */
    suspend operator fun invoke() {
        when (phase) {
            0 -> {
                player.scrollToIndex(0)
            }
            1 -> player?.scrollToItem(0, 0)
            2 -> {
                player.scrollToItem(0, 0)
            }
            else -> player.scrollToItem(0, 0)
        }
    }
}
