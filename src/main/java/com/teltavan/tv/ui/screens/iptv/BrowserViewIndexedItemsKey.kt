/*
 * Adapts a two-argument key function to an index lookup, passing the index and the stream found
 * there.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvStream

private class BrowserViewIndexedItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<IptvStream>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
