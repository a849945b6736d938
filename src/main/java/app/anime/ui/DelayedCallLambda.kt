package app.anime.ui

import app.profileselect.PlaybackController

suspend fun runDelayedCall(
    attempts: Int,
    source: PlaybackController,
    page: Int,
    target: PlaybackController
) {
    // The source scrolls only when attempts exceeds 1. The target always returns to the first item
    // at offset 0.
    if (attempts > 1) {
        source.scrollToPage(page)
    }
    target.scrollToItem(0, 0)
}
