package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** A magnet the service accepted: its torrent id. */
data class RealBellebexAddTorrentDto(
    @Json(name = "id") val id: String,
    @Json(name = "uri") val uri: String? = null,
)

/** A torrent in the account: its state, its files and, once downloaded, the hoster links. */
data class RealBellebexTorrentInfoDto(
    @Json(name = "id") val id: String,
    @Json(name = "filename") val filename: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "progress") val progress: Double? = null,
    @Json(name = "files") val files: List<RealBellebexTorrentFileDto>? = null,
    @Json(name = "links") val links: List<String>? = null,
)

data class RealBellebexTorrentFileDto(
    @Json(name = "id") val id: Int,
    @Json(name = "path") val path: String? = null,
    @Json(name = "bytes") val bytes: Long? = null,
    @Json(name = "selected") val selected: Int? = null,
)

/** A hoster link turned into a direct download link. */
data class RealBellebexUnrestrictLinkDto(
    @Json(name = "id") val id: String? = null,
    @Json(name = "filename") val filename: String? = null,
    @Json(name = "mimeType") val mimeType: String? = null,
    @Json(name = "filesize") val filesize: Long? = null,
    @Json(name = "download") val download: String? = null,
)
