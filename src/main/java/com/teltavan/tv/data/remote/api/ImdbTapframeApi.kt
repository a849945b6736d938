package com.teltavan.tv.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Episode ratings by season from the IMDb ratings service, by IMDb id. */
interface ImdbTapframeApi {
    @GET("api/titles/{imdbId}/season-ratings")
    suspend fun getSeasonRatings(
        @Path("imdbId") imdbId: String,
    ): Response<List<SeriesGraphSeasonRatingsDto>>
}
