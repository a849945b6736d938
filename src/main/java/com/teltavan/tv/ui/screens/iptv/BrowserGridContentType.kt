/*
 * Turns a per-stream content-type lambda into an index lookup over items.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvStream

private class BrowserGridContentType(private val contentType: (IptvStream) -> Any?, private val items: List<IptvStream>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
