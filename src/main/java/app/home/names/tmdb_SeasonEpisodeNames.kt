package app.home

import tmdb.TmdbEpisodeEnrichment
import tmdb.TmdbMetadataService

// EpisodeResolveLambda asks TMDB for a season's episodes under this name: the built service's
// fetchAllEpisodes, each episode as the enrichment keeps it. A movie has no seasons; an id TMDB
// can't read ("tt...", not yet resolved) gives none.
suspend fun TmdbMetadataService.fetchSeasonEpisodes(contentType: String, contentId: String, seasons: List<Int>): Map<Pair<Int, Int>, TmdbEpisodeEnrichment> =
    if (contentType.lowercase() == "movie") emptyMap()
    else fetchAllEpisodes(contentId.removePrefix("tmdb:"), "en", seasons).mapValues { (_, episode) ->
        TmdbEpisodeEnrichment(episode.name, episode.overview, episode.stillPath?.let { "https://image.tmdb.org/t/p/w500$it" }, episode.airDate, episode.runtime)
    }
