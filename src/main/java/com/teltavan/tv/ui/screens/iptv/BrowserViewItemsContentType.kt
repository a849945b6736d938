/*
 * Maps a list index to a content type by applying contentType to the category at that index.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvCategory

private class BrowserViewItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<IptvCategory>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
