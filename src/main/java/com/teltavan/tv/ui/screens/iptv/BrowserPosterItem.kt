/*
 * Renders one poster tile for a grid index. A click opens the series in the view model when the
 * section is Series, and plays the stream otherwise.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import iptv.IptvSection
import iptv.IptvStream
import iptv.IptvViewModel
import iptv.VerifiedPortal

private class BrowserPosterItem(
    private val items: List<IptvStream>,
    private val accent: Long,
    private val section: IptvSection?,
    private val vm: IptvViewModel,
    private val ctx: Context,
    private val portal: VerifiedPortal
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, idx: Int) {
        val ch = items[idx]
        // Keyed on section, vm, ch, ctx and portal, so the click lambda is rebuilt only when one
        // of them changes.
        val openPoster: () -> Unit = remember(section, vm, ch, ctx, portal) {
            {
                // A null section also takes the play branch, as every non-Series section does.
                if (section == IptvSection.Series) {
                    vm.enterSeries(ch)
                } else {
                    playIptvStream(ctx, portal, ch)
                }
            }
        }
        PosterTile(ch, accent, onClick = openPoster)
    }
}
