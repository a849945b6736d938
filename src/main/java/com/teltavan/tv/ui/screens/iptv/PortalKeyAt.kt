/*
 * Turns an item-based key lambda into an index-based lookup over items.
 */
package com.teltavan.tv.ui.screens.iptv

private class PortalKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key.invoke(items[index])
}
