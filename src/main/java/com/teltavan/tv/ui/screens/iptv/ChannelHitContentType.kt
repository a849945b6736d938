package com.teltavan.tv.ui.screens.iptv

/**
 * Every row reports the same null content type.
 */
import iptv.ChannelHit

private class ChannelHitContentType(private val items: List<ChannelHit>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        // The item is read for its index check only; no content type is used.
        items[idx]
        return null
    }
}
