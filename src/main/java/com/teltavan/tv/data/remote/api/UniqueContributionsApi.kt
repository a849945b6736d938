package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.UniqueContributionsResponseDto
import retrofit2.Response
import retrofit2.http.GET

/** Contribution counts the app's site publishes for its contributors. */
interface UniqueContributionsApi {
    @GET("api/unique-contributions")
    suspend fun getUniqueContributions(): Response<UniqueContributionsResponseDto>
}
