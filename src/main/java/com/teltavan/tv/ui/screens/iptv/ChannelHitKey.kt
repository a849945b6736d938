/*
 * Builds each lazy-list key from the index and the hit at that index in items.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.ChannelHit

private class ChannelHitKey(private val key: (Int, ChannelHit) -> Any, private val items: List<ChannelHit>) : (Int) -> Any {
    override fun invoke(idx: Int): Any = key(idx, items[idx])
}
