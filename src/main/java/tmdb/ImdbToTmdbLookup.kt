package tmdb

/**
 * The TMDB id of an IMDb id as far as [service] has met the pair (lookupImdbIdByTmdbId records
 * both ways); null for one it has not, which resolveImdbId reports as unresolved.
 */
internal fun ImdbToTmdbLookup(imdbId: String, service: TmdbService, type: String): Int? =
    service.findTmdbId(imdbId)
