package tmdb

/**
 * The TMDB id of an IMDb id: the pair [service] has met already (lookupImdbIdByTmdbId records both
 * ways), else TMDB's find; null for one TMDB does not know, which resolveImdbId reports as unresolved.
 */
internal suspend fun ImdbToTmdbLookup(imdbId: String, service: TmdbService, type: String): Int? =
    service.findTmdbId(imdbId) ?: service.lookupTmdbIdByImdbId(imdbId, type)
