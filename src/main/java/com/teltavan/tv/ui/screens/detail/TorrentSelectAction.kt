/*
 * Click action that passes its fixed torrent result to onTorrentSelected each time it runs.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.torrent.TorrentResult

internal class TorrentSelectAction(
    private val onTorrentSelected: (TorrentResult) -> Unit,
    private val result: TorrentResult,
) : () -> Unit {
    override fun invoke() = onTorrentSelected(result)
}
