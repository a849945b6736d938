package app.subs

import com.teltavan.tv.core.torrent.TorrentSettings

/** Torrent streams found by the scrapers [torrentSettings] turn on. */
class SubsTorrentRepository(val torrentSettings: TorrentSettings)
