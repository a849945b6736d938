package app.streaming

import android.content.Context
import audiobook.AudiobookProgressRepo
import bellebex.BellebexStreamRouter
import com.teltavan.tv.core.torrent.TorrentService
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.BellebexSettingsStore

/** Turns a torrent stream into a playable URL: through a cloud provider ([router]) or the local [torrentService]. */
class TorrentStreamResolver(
    val context: Context,
    val progressRepo: AudiobookProgressRepo,
    val router: BellebexStreamRouter,
    val settingsStore: BellebexSettingsStore,
    val torrentSettings: TorrentSettings,
    val torrentService: TorrentService,
)
