package com.teltavan.tv.ui.screens.detail

// Content type for indexed items when none is given: reads the item, then returns null.
internal class IndexedItemsNullContentType(
    private val items: List<Any>,
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        // This read keeps the bounds check, so a bad index throws instead of returning null.
        items[index]
        return null
    }
}
