/*
 * Derives a key from the item at an index through the supplied function.
 */
package com.teltavan.tv.ui.screens.stremio

class ExtraItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
