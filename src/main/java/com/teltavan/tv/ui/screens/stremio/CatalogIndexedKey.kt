/*
 * Builds a key from an index and the item stored there.
 */
package com.teltavan.tv.ui.screens.stremio

class CatalogIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
