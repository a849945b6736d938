package com.teltavan.tv.ui.screens.iptv

import iptv.IptvStream

private class BrowserViewIndexedNullContentType(
    private val items: List<IptvStream>,
) : Function1<Int, Any?> {
    // Every item shares the same (null) content type; the lookup still bounds-checks the index.
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException here instead of returning null.
        items[index]
        return null
    }
}
