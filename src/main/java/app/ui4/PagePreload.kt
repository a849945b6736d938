package app.ui4

import app.profileselect.PlaybackController
import kotlin.math.max

class PagePreload(
    private val index: Int,
    private val owner: PlaybackController,
    private val mode: Int = 0,
) {
    // mode 0 scrolls to the item before index, mode 1 back to the start, any other mode to index itself
    suspend fun run() {
        if (mode == 0) {
            // Clamped so index 0 scrolls to 0 instead of -1.
            owner.scrollToIndex(max(index - 1, 0))
        } else if (mode != 1) {
            if (index >= 0) {
                owner.scrollToIndex(index)
            }
        } else if (index > 0) {
            // Mode 1 skips the scroll when index is 0 or below.
            owner.scrollToPosition(0, 0)
        }
    }
}
