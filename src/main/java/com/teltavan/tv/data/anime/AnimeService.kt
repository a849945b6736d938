package com.teltavan.tv.data.anime

import com.teltavan.tv.core.anime.metadata.AnilistService

/**
 * The anime home's rows, each one AniList page: the spotlight and trending by trend, the airing and
 * finished titles by score or date, the whole catalogue by popularity or score. AnilistService
 * reads its endpoint's setting when it is built, so each call builds one.
 */
object AnimeService {
    suspend fun getSpotlight(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "TRENDING_DESC", perPage = limit)

    suspend fun getTrending(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "TRENDING_DESC", perPage = limit)

    suspend fun getTopAiring(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "SCORE_DESC", perPage = limit, status = "RELEASING")

    suspend fun getMostPopular(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "POPULARITY_DESC", perPage = limit)

    suspend fun getTopRated(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "SCORE_DESC", perPage = limit)

    suspend fun getRecentEpisodes(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "START_DATE_DESC", perPage = limit, status = "RELEASING")

    suspend fun getLatestCompleted(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "END_DATE_DESC", perPage = limit, status = "FINISHED")
}
