package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.PremiumizeCacheCheckDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The Premiumize.me API (www.premiumize.me); calls take the Authorization value as built ("Bearer <key>"). */
interface PremiumizeApi {
    /** Whether each of [items] (magnet URIs or hashes) is cached, answered in the same order. */
    @GET("api/cache/check")
    suspend fun checkCache(
        @Header("Authorization") authorization: String,
        @Query("items[]") items: List<String>,
    ): Response<PremiumizeCacheCheckDto>
}
