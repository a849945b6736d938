package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.torrent.TorrentResult

/**
 * Every index gives a null content type, so all rows share one type.
 */
class TorrentIndexedTypeLambda(
    private val items: List<TorrentResult>,
) : (Int) -> Any? {
    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? = @Suppress("UNUSED_EXPRESSION") items[index].let { null }
}
