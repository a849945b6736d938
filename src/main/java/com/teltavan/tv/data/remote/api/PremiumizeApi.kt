package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.PremiumizeCacheCheckDto
import com.teltavan.tv.data.remote.dto.PremiumizeDirectDownloadDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The Premiumize.me API (www.premiumize.me); calls take the Authorization value as built ("Bearer <key>"). */
interface PremiumizeApi {
    /** Whether each of [items] (magnet URIs or hashes) is cached, answered in the same order. */
    @GET("api/cache/check")
    suspend fun checkCache(
        @Header("Authorization") authorization: String,
        @Query("items[]") items: List<String>,
    ): Response<PremiumizeCacheCheckDto>

    /** The files of a cached torrent ([src], a magnet URI) with their download links. */
    @FormUrlEncoded
    @POST("api/transfer/directdl")
    suspend fun directDownload(
        @Header("Authorization") authorization: String,
        @Field("src") src: String,
    ): Response<PremiumizeDirectDownloadDto>
}
