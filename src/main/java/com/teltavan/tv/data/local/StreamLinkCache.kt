package com.teltavan.tv.data.local

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The link a title's episode last played from, kept for the settings' "reuse last link" (the player writes it once the
 * stream's hash is known): a direct address with its headers, or a remote source's id and file with the links after it.
 */
class StreamLinkCache(context: Context) {
    private val prefs = context.getSharedPreferences("stream_link_cache", Context.MODE_PRIVATE)

    fun saveDirectLink(
        key: String, url: String, title: String?, headers: Map<String, String>, fileName: String?, videoHash: String?,
        videoSize: Long?, sourceLabel: String?, sourcesText: String?, year: String?,
    ) = save(key, entry(url, title, headers, fileName, videoHash, videoSize, sourceLabel, sourcesText, year))

    fun saveRemoteSourceLink(
        key: String, url: String, title: String?, headers: Map<String, String>, fileName: String?, videoHash: String?,
        videoSize: Long?, sourceId: String, fileIndex: Int?, fallbackUrls: List<String>, sourceLabel: String?,
        sourcesText: String?, year: String?,
    ) = save(key, entry(url, title, headers, fileName, videoHash, videoSize, sourceLabel, sourcesText, year)
        .put("sourceId", sourceId).put("fileIndex", fileIndex).put("fallbackUrls", JSONArray(fallbackUrls)))

    private fun entry(
        url: String, title: String?, headers: Map<String, String>, fileName: String?, videoHash: String?, videoSize: Long?,
        sourceLabel: String?, sourcesText: String?, year: String?,
    ) = JSONObject().put("url", url).put("title", title).put("headers", JSONObject(headers)).put("fileName", fileName)
        .put("videoHash", videoHash).put("videoSize", videoSize).put("sourceLabel", sourceLabel).put("sourcesText", sourcesText)
        .put("year", year).put("savedAt", System.currentTimeMillis())

    private fun save(key: String, entry: JSONObject) = prefs.edit().putString(key, entry.toString()).apply()
}
