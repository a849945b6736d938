/*
 * Retrofit endpoints for MDBList: a rating lookup POSTed with a request body and a user check,
 * both authenticated by an apikey query parameter.
 */
package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingRequestDto
import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MDBListApi {
    @POST("rating/{mediaType}/{ratingType}")
    suspend fun getRating(
        @Path("mediaType") mediaType: String,
        @Path("ratingType") ratingType: String,
        @Query("apikey") apiKey: String,
        @Body body: MDBListRatingRequestDto,
    ): Response<MDBListRatingResponseDto>

    /**
     * The body is discarded as Unit, so callers can rely only on the status code and headers.
     */
    @GET("user")
    suspend fun getUser(
        @Query("apikey") apiKey: String,
    ): Response<Unit>
}
