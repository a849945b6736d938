/*
 * Retrofit endpoint that fetches the parents guide for one IMDb id placed in the URL path.
 */
package com.teltavan.tv.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ParentalGuideApi {
    @GET("titles/{imdbId}/parentsGuide")
    suspend fun getParentsGuide(
        @Path("imdbId") imdbId: String,
    ): Response<ImdbApiParentsGuideResponse>
}
