package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.AddonManifestDto
import com.teltavan.tv.data.remote.dto.CatalogResponseDto
import com.teltavan.tv.data.remote.dto.MetaResponseDto
import com.teltavan.tv.data.remote.dto.StreamResponseDto
import com.teltavan.tv.data.remote.dto.SubtitleResponseDto
import java.net.URLEncoder
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Stremio add-on protocol. Every add-on has its own base URL (what the user installed), so calls
 * take full URLs; the Retrofit base URL is only a placeholder.
 */
interface AddonApi {
    /** The add-on's manifest.json, by its full URL. */
    @GET
    suspend fun getManifest(@Url url: String): AddonManifestDto

    @GET
    suspend fun getCatalog(@Url url: String): CatalogResponseDto

    /** A title's full meta, by the full URL of the add-on's meta resource. */
    @GET
    suspend fun getMeta(@Url url: String): Response<MetaResponseDto>

    /** An add-on's streams for a video, by the full URL of its stream resource. */
    @GET
    suspend fun getStreams(@Url url: String): StreamResponseDto

    /** An add-on's subtitles for a video, by the full URL of its subtitles resource. */
    @GET
    suspend fun getSubtitles(@Url url: String): Response<SubtitleResponseDto>

    /** The same, for callers that treat any failure as an exception. */
    @GET
    suspend fun getSubtitlesDirect(@Url url: String): SubtitleResponseDto

    /**
     * One page of a catalog: `<base>/catalog/<type>/<id>.json`, or with extras
     * `<base>/catalog/<type>/<id>/skip=100&genre=Drama.json`. A base URL may be given as the
     * manifest URL and may carry a query (a configured add-on), which stays at the end.
     */
    suspend fun getCatalog(
        baseUrl: String,
        type: String,
        id: String,
        skip: Int,
        extra: Map<String, String>,
    ): CatalogResponseDto {
        val queryIndex = baseUrl.indexOf('?')
        val base = (if (queryIndex >= 0) baseUrl.substring(0, queryIndex) else baseUrl)
            .trimEnd('/').removeSuffix("/manifest.json")
        val query = if (queryIndex >= 0) baseUrl.substring(queryIndex) else ""
        // Skip 0 is the first page and is not sent.
        val extras = (if (skip > 0) mapOf("skip" to skip.toString()) else emptyMap()) + extra
        val extraPath = extras.entries.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
        val path = if (extraPath.isEmpty()) "${encode(id)}.json" else "${encode(id)}/$extraPath.json"
        return getCatalog("$base/catalog/${encode(type)}/$path$query")
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
