package app.trakt

import app.library2.SearchFlows
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/** Maps an add-on's season and episode numbers to Trakt's for scrobbles and history. */
class FeatureFlags(
    val traktApi: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val searchFlows: SearchFlows,
) {
    /** A show's seasons with their episodes, by the id it was asked for; one read per show. */
    private val seasonsByShow = ConcurrentHashMap<String, List<TraktSeasonDto>>()

    /** Mapping reads the show from Trakt, so it runs only for a signed-in profile. */
    suspend fun isEnabled(): Boolean = apiCallRunner.isAuthenticated()

    /**
     * Trakt's numbers for an episode the add-on numbers [parsedSeason]/[parsedEpisode]; null when
     * Trakt has it under those numbers or nothing matches. The title decides first; otherwise an
     * episode Trakt lacks is taken as counted on through the seasons (absolute numbering).
     */
    suspend fun resolveEpisode(
        mediaId: String?,
        mediaType: String,
        videoId: String?,
        parsedSeason: Int,
        parsedEpisode: Int,
        episodeTitle: String?,
    ): EpisodeMappingEntry? {
        val seasons = mediaId?.takeIf { it.isNotBlank() }?.let { seasonsOf(it) } ?: return null
        // Specials (season 0) are never where an add-on's numbers point.
        val regular = seasons.filter { (it.number ?: 0) > 0 }.sortedBy { it.number }
        val wanted = episodeTitle?.trim()?.takeIf { it.isNotEmpty() }
        if (wanted != null) {
            for (season in regular) {
                season.episodes.orEmpty().firstOrNull { it.title?.trim().equals(wanted, ignoreCase = true) }
                    ?.let { return entryOf(season, it) }
            }
        }
        val numbered = regular.any { season ->
            season.number == parsedSeason && season.episodes.orEmpty().any { it.number == parsedEpisode }
        }
        if (numbered) return null
        var remaining = parsedEpisode
        for (season in regular) {
            val episodes = season.episodes.orEmpty().filter { it.number != null }.sortedBy { it.number }
            if (remaining <= episodes.size) return if (remaining > 0) entryOf(season, episodes[remaining - 1]) else null
            remaining -= episodes.size
        }
        return null
    }

    private fun entryOf(season: TraktSeasonDto, episode: TraktEpisodeDto): EpisodeMappingEntry? {
        val number = episode.number ?: return null
        return EpisodeMappingEntry(season.number ?: return null, number, episode.title, null)
    }

    // A failed read maps nothing, so the add-on's numbers are sent as they are.
    private suspend fun seasonsOf(mediaId: String): List<TraktSeasonDto>? {
        seasonsByShow[mediaId]?.let { return it }
        return try {
            val showId = traktShowId(mediaId) ?: return null
            val response = apiCallRunner.executeAuthorized { auth -> traktApi.getShowSeasons(auth, showId, "episodes") }
            response?.takeIf { it.isSuccessful }?.body()?.also { seasonsByShow[mediaId] = it }
        } catch (e: IOException) {
            null
        }
    }

    // Trakt takes its own ids, slugs and IMDb ids in a path; a TMDB id is looked up first.
    private suspend fun traktShowId(mediaId: String): String? {
        val id = mediaId.trim()
        if (!id.startsWith("tmdb:")) return id.substringBefore(':').takeIf { it.isNotBlank() }
        val tmdbId = id.removePrefix("tmdb:").substringBefore(':')
        val response = traktApi.searchById("tmdb", tmdbId, 10)
        return response.body()?.firstNotNullOfOrNull { it.show?.ids?.trakt }?.toString()
    }
}
