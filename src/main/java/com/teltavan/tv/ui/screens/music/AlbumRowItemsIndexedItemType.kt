package com.teltavan.tv.ui.screens.music

/**
 * Always returns null, so all album cards share one content type.
 */
class AlbumRowItemsIndexedItemType(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup only checks that the item exists.
        items[index]
        return null
    }
}
