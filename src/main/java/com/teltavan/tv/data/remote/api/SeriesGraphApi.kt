/*
 * Retrofit endpoint that returns a list of season rating entries for the show with the given
 * numeric tmdbId.
 */
package com.teltavan.tv.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SeriesGraphApi {
    @GET("api/shows/{tmdbId}/season-ratings")
    suspend fun getSeasonRatings(
        @Path("tmdbId") tmdbId: Int,
    ): Response<List<SeriesGraphSeasonRatingsDto>>
}
