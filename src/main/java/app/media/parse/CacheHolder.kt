package app.media.parse

import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TrailerApi
import tmdb.TmdbService

/** Finds and caches the trailer of a title: TMDB's videos, then the trailer source's streams. */
class CacheHolder(
    val trailerApi: TrailerApi,
    val tmdbApi: TmdbApi,
    val rankingOrder: RankingOrder,
    val tmdbSettingsStore: TmdbSettingsStore,
    val tmdbService: TmdbService,
)
