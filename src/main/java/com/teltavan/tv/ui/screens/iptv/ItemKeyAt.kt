/*
 * Turns an item-based key lambda into an index-based lookup over items.
 */
package com.teltavan.tv.ui.screens.iptv

internal class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
