/*
 * Produces each item's key by passing its index and element to key.
 */
package com.teltavan.tv.ui.screens.player

class ItemKeyProvider(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
