/*
 * Collects subtitles from the enabled installed addons whose subtitles resource fits the request's
 * type and video id, querying all of them concurrently. The run normalizes the type, filters the
 * addons, and resolves ids through the TMDB service. Then, for each addon, it builds a URL with
 * the injected urlBuilder, fetches it, and turns each entry into a Subtitle through mapper. A
 * failure to read the addon list, or a failure of one addon, is logged and becomes an empty list
 * rather than stopping the run. Results are merged in the order of the matching addons.
 */
package app.trakt

import android.util.Log
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class SubtitleFetchJob(
    private val repository: SubtitleRepository,
    private val requestType: String,
    private val requestId: String,
    private val videoId: String?,
    private val imdbIdOverride: String?,
    private val urlBuilder: (Addon, String, Int?) -> String?,
    private val mapper: (SubtitleAddonDto) -> Subtitle?,
    private val language: String?,
    private val extraLong: Long?,
    private val extraString: String?
) {
    suspend fun run(): List<Subtitle> {
        val startTimeMs = System.currentTimeMillis()
        // Normalize type: addons use "series" not "tv"
        val type = if (requestType.equals("tv", ignoreCase = true)) "series" else requestType.lowercase()

        Log.d("SubtitleRepository", "Fetching subtitles for type=$type, id=$requestId, videoId=$videoId")

        // Get the enabled installed addons
        val installedAddons = try {
            // first() takes only the flow's current emission, so addons installed later are not
            // seen by this run.
            val allAddons = repository.addonRepository.installedAddons.first()
            allAddons.enabledAddons()
        } catch (e: Exception) {
            // With no addons, nothing matches and the run returns an empty list.
            Log.e("SubtitleRepository", "Failed to get installed addons", e)
            emptyList()
        }

        // Shadows the constructor property so that a missing videoId falls back to requestId for
        // the rest of the run.
        val videoId = this.videoId ?: requestId

        // Filter to addons with a "subtitles" resource for this type whose id prefixes match the video id
        val matching = installedAddons.filter { addon ->
            addon.resources.any { resource ->
                resource.name == "subtitles" && (resource.types.isEmpty() || resource.types.contains(type)) &&
                    (resource.idPrefixes?.takeIf { it.isNotEmpty() } ?: addon.idPrefixes.takeIf { it.isNotEmpty() })
                        .let { idPrefixes -> idPrefixes == null || idPrefixes.any { videoId.startsWith(it) } }
            }
        }

        // Progress counter and collected results shared by the addon requests
        val seen = AtomicInteger(0)
        val results = Collections.synchronizedList(mutableListOf<Subtitle>())

        // Parse season and episode from videoId if present
        var season: Int? = null
        var episode: Int? = null
        val parts = videoId.split(":")
        if (videoId.contains(":")) {
            if (parts.size >= 3) {
                // For "tt123:1:2", season is 1 and episode is 2. Non-numeric parts give null.
                season = parts[1].toIntOrNull()
                episode = parts[2].toIntOrNull()
            }
        }

        // Resolve the TMDB id for the video
        val resolvedImdbId = repository.tmdbService.resolveImdbId(videoId, type)
        // The resolved value is treated as a TMDB id only when it parses as an Int. Otherwise no
        // lookup happens below.
        val resolvedTmdbId = resolvedImdbId?.toIntOrNull()

        // Use a non-IMDb override id if given, else the video id; IMDb-style ids are looked up through TMDB
        var watchItImdbId = imdbIdOverride?.takeIf { !it.isBlank() && !it.startsWith("tt") } ?: videoId
        var watchItTmdbId: Int? = null
        // Both ids are replaced only when the lookup returns a non-blank IMDb id. Otherwise the
        // TMDB id passed to urlBuilder stays null.
        if (watchItImdbId == videoId || watchItImdbId.startsWith("tt")) {
            if (resolvedTmdbId != null) {
                // Runs the lookup on the IO dispatcher.
                val look = withContext(Dispatchers.IO) {
                    repository.tmdbService.lookupImdbIdByTmdbId(resolvedTmdbId, type)
                }
                if (look != null) {
                    val (imdbId, tmdbId) = look
                    if (imdbId.isNotBlank()) {
                        watchItImdbId = imdbId
                        watchItTmdbId = tmdbId
                    }
                }
            }
        }

        // supervisorScope keeps one failing child from cancelling its siblings. Each child also
        // catches its own exceptions.
        val subtitles = supervisorScope {
                matching.map { addon ->
                        async {
                                try {
                                        // A null URL means the addon cannot serve this id, so it
                                        // contributes nothing.
                                        val url = urlBuilder(addon, watchItImdbId, watchItTmdbId) ?: return@async emptyList()
                                        val t0 = System.currentTimeMillis()
                                        Log.d("SubtitleRepository", "Querying subtitles from ${addon.name}: $url")
                                        val response = repository.api.getSubtitlesDirect(url)
                                        val dtMs = System.currentTimeMillis() - t0
                                        Log.d("SubtitleRepository", "${addon.name} responded in ${dtMs}ms with ${response.subtitles.size} items")
                                        // A missing lang becomes "Unknown" in both name fields,
                                        // and entries that mapper rejects with null are dropped.
                                        response.subtitles.mapNotNull { mapper(SubtitleAddonDto(it.id, it.url, it.lang ?: "Unknown", it.lang ?: "Unknown", false)) }
                                } catch (e: Exception) {
                                        Log.w("SubtitleRepository", "Addon ${addon.name} failed", e)
                                        emptyList()
                                }
                        }
                }.awaitAll().flatten().forEach { sub ->
                        seen.incrementAndGet()
                        // awaitAll returns the lists in addon order, so the results keep that
                        // order.
                        results.add(sub)
                }
                // The synchronized list itself is returned as the result.
                results
        }

        val totalMs = System.currentTimeMillis() - startTimeMs
        Log.d("SubtitleRepository", "Subtitle fetch completed total=${subtitles.size} fromAddons=${matching.size} in ${totalMs}ms")

        return subtitles
    }
}
