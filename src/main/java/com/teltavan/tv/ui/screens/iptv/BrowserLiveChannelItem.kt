/*
 * Renders one live-channel row for a list index, numbering it from 1 and playing the stream on
 * click.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import iptv.IptvStream
import iptv.VerifiedPortal

private class BrowserLiveChannelItem(
    private val items: List<IptvStream>,
    private val accent: Long,
    private val ctx: Context,
    private val portal: VerifiedPortal
) {
    @Composable
    fun invoke(scope: LazyItemScope, idx: Int) {
        val ch = items[idx]
        val rank = idx + 1
        // Keyed on ctx, portal and ch, so the same click lambda is kept across recompositions
        // until one of them changes.
        val openChannel: () -> Unit = remember(ctx, portal, ch) { { playIptvStream(ctx, portal, ch) } }
        LiveChannelRow(ch, rank, accent, onClick = openChannel)
    }
}
