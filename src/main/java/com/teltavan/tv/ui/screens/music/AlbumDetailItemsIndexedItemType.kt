package com.teltavan.tv.ui.screens.music

/**
 * All tracks share a single null content type.
 */
class AlbumDetailItemsIndexedItemType(
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Always returns null, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup only checks that the item exists.
        items[index]
        return null
    }
}
