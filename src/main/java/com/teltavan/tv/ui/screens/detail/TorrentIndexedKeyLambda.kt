/*
 * Adapts a two-argument key function to an index-only one by passing the index and items[index].
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.torrent.TorrentResult

class TorrentIndexedKeyLambda(
    private val key: (Int, TorrentResult) -> Any,
    private val items: List<TorrentResult>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
