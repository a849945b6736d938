package com.teltavan.tv.ui.screens

/** Default content-type provider; reads the item and reports no content type. */
internal class ItemsIndexedDefaultKey<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is unused but still throws for an out-of-range index.
        items[index]
        return null
    }
}
