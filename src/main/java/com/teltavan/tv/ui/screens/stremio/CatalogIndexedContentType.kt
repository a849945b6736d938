/*
 * Reads the item at an index, which throws if it is out of range, then returns null.
 */
package com.teltavan.tv.ui.screens.stremio

class CatalogIndexedContentType(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
