package app.trakt

import android.content.Context
import android.util.Log
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import app.home.toStreamModel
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
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.enabledAddons
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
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
) {
    /**
     * The streams the enabled add-ons with a stream resource for [type] offer for [videoId] (an
     * episode's id carries its season and episode), as they come: [Loading], then after each
     * add-on's answer the streams so far in install order. With no add-on answering, an
     * [ErrorInfo]. Add-ons look streams up by id; the title and episode number are for scrapers.
     */
    fun getStreams(
        type: String,
        videoId: String,
        season: Int? = null,
        episode: Int? = null,
        forceRefresh: Boolean = false,
        title: String? = null,
        episodeNumber: Int? = null,
    ): Flow<StreamEvent> = channelFlow {
        send(Loading)
        val addons = addonLookup.installedAddons.first().enabledAddons()
            .filter { "stream" in it.resources && (it.rawTypes.isEmpty() || it.rawTypes.any { t -> t.equals(type, true) }) }
            .filter { it.idPrefixes.isEmpty() || it.idPrefixes.any { p -> videoId.startsWith(p) } }
        val answers = arrayOfNulls<AddonStreams>(addons.size)
        val lock = Mutex()
        addons.mapIndexed { index, addon ->
            launch {
                val streams = try {
                    addonApi.getStreams(streamUrl(addon.baseUrl, type, videoId)).streams
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.w("StreamRepository", "Streams of ${addon.name} failed: ${e.message}")
                    return@launch
                }
                val answer = AddonStreams(
                    addon.displayName, addon.logo,
                    streams.map { it.toStreamModel(addon.displayName, addon.logo).copy(addonId = addon.id) },
                )
                // One send at a time, so each list holds every answer before it.
                lock.withLock {
                    answers[index] = answer
                    send(StreamsLoaded(answers.filterNotNull()))
                }
            }
        }.joinAll()
        if (addons.isEmpty()) {
            send(StreamsLoaded(emptyList<AddonStreams>()))
        } else if (answers.all { it == null }) {
            send(ErrorInfo(context.getString(R.string.stream_error_fetch_failed)))
        } else if (answers.all { it == null || it.streams.isEmpty() }) {
            // Answered, but none has a stream for the id: the add-on fetch's (AddonFetchLambda) message for it.
            send(ErrorInfo(context.getString(R.string.stream_error_detail_no_streams_for_id)))
        }
    }

    private fun streamUrl(baseUrl: String, type: String, id: String): String {
        // A configured add-on's query stays at the end, as for its catalogs and metas.
        val queryIndex = baseUrl.indexOf('?')
        val query = if (queryIndex >= 0) baseUrl.substring(queryIndex) else ""
        val base = (if (queryIndex >= 0) baseUrl.substring(0, queryIndex) else baseUrl)
            .trim().trimEnd('/').removeSuffix("/manifest.json")
        return "$base/stream/${encode(type)}/${encode(id)}.json$query"
    }

    private fun encode(value: String) = java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
