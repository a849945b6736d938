/*
 * Turns an item-based key function into an index-based one over the category list.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvCategory

private class BrowserViewItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<IptvCategory>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
