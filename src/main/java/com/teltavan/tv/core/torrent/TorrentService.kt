package com.teltavan.tv.core.torrent

import android.content.Context

/** Streams torrents for the player through the local server ([binary] runs it, [api] talks to it). */
class TorrentService(val context: Context, val binary: TorrServerBinary, val api: TorrServerApi)
