package tmdb

import com.teltavan.tv.data.remote.api.TmdbRecommendationResult
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview

// The TMDB calls behind loadChannelContent and the entity browse page.

/** One page of a rail's titles and TMDB's page count for it. */
class SectionPage(val items: List<MetaPreview>, val totalPages: Int)

// The language TMDB is asked in; a blank setting falls back to TMDB's default.
internal fun resolveId(language: String): String = language.trim().ifBlank { "en-US" }

// The page's source type as loadChannelContent compares it: "movie", "tv" or "" (no preference).
internal fun String.normalizeHint(): String = when (trim().lowercase()) {
    "movie", "movies", "film" -> "movie"
    "tv", "series", "show", "shows" -> "tv"
    else -> ""
}

internal suspend fun TmdbMetadataService.loadHeader(kind: EntityKind, id: Int, fallbackName: String?, language: String): EntityHeader? {
    if (id <= 0) return null
    val response = when (kind) {
        EntityKind.COMPANY -> api.getCompanyDetails(id, "YOUR_TMDB_API_KEY")
        EntityKind.NETWORK -> api.getNetworkDetails(id, "YOUR_TMDB_API_KEY")
    }
    val body = response.body() ?: return null
    val name = body.name?.takeIf { it.isNotBlank() } ?: fallbackName?.takeIf { it.isNotBlank() } ?: return null
    return EntityHeader(kind, id, name, TmdbCollectionRepository.imageUrl(body.logoPath, "w500"), body.headquarters, body.originCountry, body.description)
}

internal suspend fun TmdbMetadataService.loadSection(kind: EntityKind, id: Int, mediaType: MediaType2, sort: SectionSort, language: String, page: Int): SectionPage {
    if (id <= 0) return SectionPage(emptyList(), 0)
    // Series have no release date, only a first air date.
    val sortBy = if (mediaType == MediaType2.TV && sort == SectionSort.RECENT) "first_air_date.desc" else sort.sortBy
    val body = api.discover(
        mediaType.key, "YOUR_TMDB_API_KEY", language,
        companies = id.takeIf { kind == EntityKind.COMPANY },
        networks = id.takeIf { kind == EntityKind.NETWORK },
        sortBy = sortBy,
        page = page,
    ).body() ?: return SectionPage(emptyList(), 0)
    return SectionPage(body.results.orEmpty().mapNotNull { it.toPreview(mediaType, imdbId(it.id, mediaType)) }, body.totalPages)
}

// A title's IMDb id, by which the add-ons know it (as the person page's credits are opened); null when TMDB has none.
private suspend fun TmdbMetadataService.imdbId(id: Int, mediaType: MediaType2): String? = runCatching {
    val ids = if (mediaType == MediaType2.TV) api.getTvExternalIds(id, "YOUR_TMDB_API_KEY") else api.getMovieExternalIds(id, "YOUR_TMDB_API_KEY")
    ids.body()?.imdbId?.takeIf { it.isNotBlank() }
}.getOrNull()

private fun TmdbRecommendationResult.toPreview(mediaType: MediaType2, imdbId: String?): MetaPreview? {
    val type = if (mediaType == MediaType2.TV) ContentType.SERIES else ContentType.MOVIE
    val title = (title ?: name)?.takeIf { it.isNotBlank() } ?: return null
    return MetaPreview(
        id = imdbId ?: "tmdb:$id",
        type = type,
        apiType = type.toApiString(),
        name = title,
        poster = TmdbCollectionRepository.imageUrl(posterPath, "w500"),
        background = TmdbCollectionRepository.imageUrl(backdropPath, "w1280"),
        description = overview?.takeIf { it.isNotBlank() },
        releaseInfo = (releaseDate ?: firstAirDate)?.take(4)?.takeIf { it.isNotBlank() },
        imdbRating = voteAverage?.toFloat(),
    )
}

// A company's id by its name: the exact match (ignoring case) among TMDB's hits, else the first hit.
suspend fun TmdbMetadataService.resolveCompanyId(name: String): Int? {
    val hits = api.searchCompanies(name.trim(), "YOUR_TMDB_API_KEY").body()?.results.orEmpty()
    return (hits.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) } ?: hits.firstOrNull())?.id
}
