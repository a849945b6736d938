/*
 * Bundles the torrent settings with the two scrapers that the P2P scrape launches.
 */
package app.subs

import com.teltavan.tv.core.torrent.TorrentSettings

class ScraperSet(
    val torrentSettings: TorrentSettings
) {
    val primaryScraper = CachedSource()
    val secondaryScraper = LocalMediaSource()
}
