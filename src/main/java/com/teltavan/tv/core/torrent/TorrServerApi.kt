package com.teltavan.tv.core.torrent

import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** HTTP client of the local torrent streaming server that [binary] runs. */
class TorrServerApi(val binary: TorrServerBinary) {
    private val client = OkHttpClient()

    /** The server's base URL: its local port, or System property teltavan.torrserver.baseUrl. */
    val baseUrl: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT

    /** Adds [magnet] to the server; its answer is the torrent's status (hash, name, preload size). */
    fun add(magnet: String, title: String): JsonObject = torrents(buildJsonObject { put("action", "add"); put("link", magnet); put("title", title) })

    /** The torrent's status: its peers, download speed, bytes preloaded and files. */
    fun get(hash: String): JsonObject = torrents(buildJsonObject { put("action", "get"); put("hash", hash) })

    /** The link the player streams file [index] (1-based, as the server counts) of the torrent from. */
    fun streamUrl(hash: String, index: Int, name: String): String =
        "${baseUrl.trimEnd('/')}/stream/${URLEncoder.encode(name, "UTF-8").replace("+", "%20")}?link=$hash&index=$index&play"

    private fun torrents(body: JsonObject): JsonObject {
        val request = Request.Builder().url("${baseUrl.trimEnd('/')}/torrents")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IllegalStateException(text.ifBlank { "HTTP ${response.code}" })
            return Json.parseToJsonElement(text).jsonObject
        }
    }

    companion object {
        const val PROPERTY = "teltavan.torrserver.baseUrl"
        const val DEFAULT = "http://127.0.0.1:8090/"
    }
}
