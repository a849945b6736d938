package com.teltavan.tv.ui.screens.player

internal class EpisodesPanelContentType<T>(
    private val items: List<T>,
) : (Int) -> Any? {
    // Items carry no content type.
    public override fun invoke(index: Int): Any? {
        // Reading the item keeps out-of-range indexes throwing, matching the keys.
        items[index]
        return null
    }
}
