/*
 * Turns a per-stream key lambda into one that takes an index into items.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvStream

private class BrowserGridKey(private val key: (IptvStream) -> Any, private val items: List<IptvStream>) : (Int) -> Any {
    override fun invoke(idx: Int): Any = key(items[idx])
}
