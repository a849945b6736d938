/*
 * Renders one episode row from a position in a mixed item list. Clicking the row builds the
 * episode stream URL from the portal and launches the player with it.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import iptv.IptvClient
import iptv.IptvEpisode
import iptv.IptvStream
import iptv.VerifiedPortal

private class EpisodeItemContent(
    private val items: List<Any?>,
    private val portal: VerifiedPortal,
    private val ctx: Context,
    private val series: IptvStream,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // This cast throws ClassCastException if the entry at index is not an IptvEpisode.
        val ep = items[index] as IptvEpisode
        // The URL is built only when the row is clicked. The player title joins the series and
        // episode names, e.g. "Show – Pilot".
        EpisodeRow(
            season = ep.season,
            episode = ep.episode,
            title = ep.title,
            gradStart = SeriesGrad.first(),
            onClick = {
                val url = IptvClient.episodeUrl(portal.portal, ep)
                launchPlayer(ctx, url, "${series.name} – ${ep.title}")
            },
        )
    }
}
