/*
 * Retrofit endpoints for RealBellebex: account lookup, adding a magnet, reading torrent info,
 * choosing files, unrestricting a link and deleting a torrent. Each call takes the complete
 * Authorization header value from the caller. The id in info, selectFiles and delete is a URL path
 * segment. Calls whose reply is not decoded into a DTO return the raw ResponseBody.
 */
package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.RealBellebexAddTorrentDto
import com.teltavan.tv.data.remote.dto.RealBellebexTorrentInfoDto
import com.teltavan.tv.data.remote.dto.RealBellebexUnrestrictLinkDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RealBellebexApi {
    @GET("user")
    suspend fun getUser(
        @Header("Authorization") authorization: String,
    ): Response<ResponseBody>

    /**
     * Form-encoded, so the magnet string goes in a form field named magnet rather than a JSON
     * body.
     */
    @FormUrlEncoded
    @POST("torrents/addMagnet")
    suspend fun addMagnet(
        @Header("Authorization") authorization: String,
        @Field("magnet") magnet: String,
    ): Response<RealBellebexAddTorrentDto>

    @GET("torrents/info/{id}")
    suspend fun getTorrentInfo(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): Response<RealBellebexTorrentInfoDto>

    /**
     * files is a single form field string, so the caller must join several file choices into one
     * value beforehand.
     */
    @FormUrlEncoded
    @POST("torrents/selectFiles/{id}")
    suspend fun selectFiles(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Field("files") files: String,
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("unrestrict/link")
    suspend fun unrestrictLink(
        @Header("Authorization") authorization: String,
        @Field("link") link: String,
    ): Response<RealBellebexUnrestrictLinkDto>

    @DELETE("torrents/delete/{id}")
    suspend fun deleteTorrent(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): Response<ResponseBody>
}
