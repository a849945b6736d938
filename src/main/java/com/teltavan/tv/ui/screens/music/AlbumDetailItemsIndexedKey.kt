/*
 * Builds each list key by passing the index and its element to key.
 */
package com.teltavan.tv.ui.screens.music

class AlbumDetailItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
