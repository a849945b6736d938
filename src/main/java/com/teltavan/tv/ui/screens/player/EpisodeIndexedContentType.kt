package com.teltavan.tv.ui.screens.player

private class EpisodeIndexedContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Still indexes items, so an out-of-range index throws even though the value goes unused.
        items[p1]
        // Default content type: every item shares the null type
        return null
    }
}
