package app.trakt

import android.content.Context
import app.collections.StreamChecker
import app.library2.AddonLookup
import app.profile.ProfileManager
import app.subs.SubsTorrentRepository
import bellebex.BellebexStreamResolver
import bellebex.StreamCacheAvailability
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.CollectionBackup
import com.teltavan.tv.data.remote.api.AddonApi
import tmdb.TmdbService

/** The streams of a title or episode, from the add-ons, plugins and cloud services. */
class StreamRepository(
    val context: Context,
    val addonApi: AddonApi,
    val addonLookup: AddonLookup,
    val pluginManager: PluginManager,
    val profileManager: ProfileManager,
    val bellebexSettingsStore: BellebexSettingsStore,
    val tmdbService: TmdbService,
    val streamCacheAvailability: StreamCacheAvailability,
    val bellebexStreamResolver: BellebexStreamResolver,
    val streamChecker: StreamChecker,
    val subsTorrentRepository: SubsTorrentRepository,
    val collectionBackup: CollectionBackup,
    val torrentSettings: TorrentSettings,
)
