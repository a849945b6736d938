/*
 * The key for each row entry comes from key, called with the index and the element.
 */
package com.teltavan.tv.ui.screens.music

class AlbumRowItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
