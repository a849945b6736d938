package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.TorboxCachedItemDto
import com.teltavan.tv.data.remote.dto.TorboxCheckCachedRequestDto
import com.teltavan.tv.data.remote.dto.TorboxCloudItemDto
import com.teltavan.tv.data.remote.dto.TorboxCreateTorrentDto
import com.teltavan.tv.data.remote.dto.TorboxEnvelopeDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The TorBox API (api.torbox.app): cache checks and the user's cloud downloads. Calls take the
 * Authorization value as the caller builds it ("Bearer <key>").
 */
interface TorboxApi {
    @POST("v1/api/torrents/checkcached")
    suspend fun checkCached(
        @Header("Authorization") authorization: String,
        @Query("format") format: String = "object",
        @Body body: TorboxCheckCachedRequestDto,
    ): Response<TorboxEnvelopeDto<Map<String, TorboxCachedItemDto>>>

    @GET("v1/api/torrents/mylist")
    suspend fun listCloudTorrents(
        @Header("Authorization") authorization: String,
    ): Response<TorboxEnvelopeDto<List<TorboxCloudItemDto>>>

    /** Adds a magnet to the user's cloud; a cached torrent is ready at once. */
    @FormUrlEncoded
    @POST("v1/api/torrents/createtorrent")
    suspend fun createTorrent(
        @Header("Authorization") authorization: String,
        @Field("magnet") magnet: String,
    ): Response<TorboxEnvelopeDto<TorboxCreateTorrentDto>>

    /** One cloud torrent with its files. */
    @GET("v1/api/torrents/mylist")
    suspend fun getCloudTorrent(
        @Header("Authorization") authorization: String,
        @Query("id") torrentId: Long,
        @Query("bypass_cache") bypassCache: Boolean = true,
    ): Response<TorboxEnvelopeDto<TorboxCloudItemDto>>

    @GET("v1/api/usenet/mylist")
    suspend fun listCloudUsenet(
        @Header("Authorization") authorization: String,
    ): Response<TorboxEnvelopeDto<List<TorboxCloudItemDto>>>

    @GET("v1/api/webdl/mylist")
    suspend fun listCloudWebDownloads(
        @Header("Authorization") authorization: String,
    ): Response<TorboxEnvelopeDto<List<TorboxCloudItemDto>>>

    /** The link comes back as [TorboxEnvelopeDto.data]; the download links want the key as a query. */
    @GET("v1/api/torrents/requestdl")
    suspend fun requestCloudTorrentDownloadLink(
        @Header("Authorization") authorizationBearer: String,
        @Query("token") apiKeyQuery: String,
        @Query("torrent_id") torrentId: String,
        @Query("file_id") fileId: String?,
    ): Response<TorboxEnvelopeDto<String>>

    @GET("v1/api/usenet/requestdl")
    suspend fun requestCloudUsenetDownloadLink(
        @Header("Authorization") authorizationBearer: String,
        @Query("token") apiKeyQuery: String,
        @Query("usenet_id") usenetId: String,
        @Query("file_id") fileId: String?,
    ): Response<TorboxEnvelopeDto<String>>

    @GET("v1/api/webdl/requestdl")
    suspend fun requestCloudWebDownloadLink(
        @Header("Authorization") authorizationBearer: String,
        @Query("token") apiKeyQuery: String,
        @Query("web_id") webDownloadId: String,
        @Query("file_id") fileId: String?,
    ): Response<TorboxEnvelopeDto<String>>
}
