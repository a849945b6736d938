package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** Premiumize's cache check: arrays in the order of the asked items. */
data class PremiumizeCacheCheckDto(
    @Json(name = "status") val status: String? = null,
    @Json(name = "response") val response: List<Boolean>? = null,
    @Json(name = "filename") val filename: List<String?>? = null,
    @Json(name = "filesize") val filesize: List<Long?>? = null,
)

/** A direct download of a cached torrent: its files, or "error" with Premiumize's [message]. */
data class PremiumizeDirectDownloadDto(
    @Json(name = "status") val status: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "content") val content: List<PremiumizeDirectDownloadFileDto>? = null,
)

/** A file of a direct download: its path inside the torrent, size and link. */
data class PremiumizeDirectDownloadFileDto(
    @Json(name = "path") val path: String? = null,
    @Json(name = "size") val size: Long? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "stream_link") val streamLink: String? = null,
) {
    /** The name of the file the link points at, for files without a path. */
    fun displayName(): String? =
        (link ?: streamLink)?.substringBefore('?')?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
}
