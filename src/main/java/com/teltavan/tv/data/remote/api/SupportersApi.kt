package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.SupportersResponseDto
import retrofit2.Response
import retrofit2.http.GET

/** The list of the app's supporters, from the app's own site. */
interface SupportersApi {
    @GET("api/supporters")
    suspend fun getSupporters(): Response<SupportersResponseDto>
}
