package tmdb

/**
 * The TMDB id of an IMDb id: the pair as [service] has met it (lookupImdbIdByTmdbId records both
 * ways), else TMDB's find by the IMDb id, the series for a series [type] ("tv"), else the movie;
 * null when TMDB knows none, which resolveImdbId reports as unresolved.
 */
internal suspend fun ImdbToTmdbLookup(imdbId: String, service: TmdbService, type: String): Int? =
    service.findTmdbId(imdbId) ?: runCatching {
        val found = service.tmdbApi.findByExternalId(imdbId, "YOUR_TMDB_API_KEY", "imdb_id").body()
        val hits = if (type == "tv") found?.tvResults else found?.movieResults
        hits.orEmpty().firstNotNullOfOrNull { it.id }
    }.getOrNull()
