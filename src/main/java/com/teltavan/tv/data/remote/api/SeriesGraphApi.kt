package com.teltavan.tv.data.remote.api

import wf.v0_2
import zf.f_2
import zf.s_2

interface SeriesGraphApi {
    /**
     * tmdbId is an Int here, unlike the string ids the other calls take.
     */
    @f_2("api/shows/{tmdbId}/season-ratings")
    suspend fun getSeasonRatings(
        @s_2("tmdbId") tmdbId: Int,
    ): v0_2<List<SeriesGraphSeasonRatingsDto>>
}
