package tmdb

import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaCompany
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** TMDB details, seasons and people for the browse, detail and person screens. */
class TmdbMetadataService(
    val api: TmdbApi,
) {
    /**
     * The details of TMDB title [tmdbId] in [language], as laid over add-on data; null when TMDB
     * does not answer. A series reads its first air date and episode run time.
     */
    suspend fun fetchEnrichment(tmdbId: String, type: ContentType, language: String): TmdbEnrichment? {
        val id = tmdbId.toIntOrNull() ?: return null
        val movie = type == ContentType.MOVIE
        val details = (if (movie) api.getMovieDetails(id, "YOUR_TMDB_API_KEY", language)
            else api.getTvDetails(id, "YOUR_TMDB_API_KEY", language)).body() ?: return null
        return TmdbEnrichment(
            localizedTitle = if (movie) details.title else details.name,
            backdrop = details.backdropPath?.let { "https://image.tmdb.org/t/p/w1280$it" },
            releaseDate = if (movie) details.releaseDate else details.firstAirDate,
            runtimeMinutes = details.runtime ?: details.episodeRunTime?.firstOrNull(),
            statusLabel = details.status,
            productionCompanies = details.productionCompanies.orEmpty().mapNotNull { it.toMetaCompany() },
            networks = details.networks.orEmpty().mapNotNull { it.toMetaCompany() },
            collectionId = details.belongsToCollection?.id,
            collectionName = details.belongsToCollection?.name,
        )
    }

    /** The details as the player lays them over its own (loadDetails), with the cast from TMDB's credits. */
    suspend fun fetchMetadata(tmdbId: String, type: ContentType, language: String): TmdbEnrichment? {
        val enrichment = fetchEnrichment(tmdbId, type, language) ?: return null
        val id = tmdbId.toInt()
        val credits = (if (type == ContentType.MOVIE) api.getMovieCredits(id, "YOUR_TMDB_API_KEY", language)
            else api.getTvAggregateCredits(id, "YOUR_TMDB_API_KEY", language)).body()
        // A series' aggregate credits name each part under its roles.
        return enrichment.copy(cast = credits?.cast.orEmpty().mapNotNull { member ->
            val name = member.name?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            MetaCastMember(name, member.character ?: member.roles?.firstOrNull()?.character,
                member.profilePath?.let { "https://image.tmdb.org/t/p/w185$it" }, member.id)
        })
    }

    /** The episodes of [seasons] of TMDB series [tmdbId], by (season, episode); a season TMDB does not answer has none. */
    suspend fun fetchAllEpisodes(tmdbId: String, language: String, seasons: List<Int>): Map<Pair<Int, Int>, com.teltavan.tv.data.remote.api.TmdbEpisode> {
        val id = tmdbId.toIntOrNull() ?: return emptyMap()
        return seasons.flatMap { season ->
            api.getTvSeasonDetails(id, season, "YOUR_TMDB_API_KEY", language).body()?.episodes.orEmpty()
                .mapNotNull { episode -> episode.episodeNumber?.let { (season to it) to episode } }
        }.toMap()
    }

    /** The movies of TMDB collection [collectionId], oldest first; none when TMDB does not answer. */
    suspend fun fetchCollectionParts(collectionId: Int, language: String): List<com.teltavan.tv.data.remote.api.TmdbCollectionPart> =
        api.getCollectionDetails(collectionId, "YOUR_TMDB_API_KEY", language).body()?.parts.orEmpty()
            .filter { it.id != null && !it.title.isNullOrBlank() }.sortedBy { it.releaseDate.orEmpty().ifEmpty { "9999" } }

    // A company without a name is none; its logo as TMDB's image URL.
    private fun com.teltavan.tv.data.remote.api.TmdbCompanyRef.toMetaCompany(): MetaCompany? =
        name?.takeIf { it.isNotBlank() }?.let { MetaCompany(it, logoPath?.let { path -> "https://image.tmdb.org/t/p/w300$path" }, id) }

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Loaded entity pages by "kind:id:hint:language" (loadChannelContent fills it).
    val browseCache = ConcurrentHashMap<String, EntityBrowseData>()
}
