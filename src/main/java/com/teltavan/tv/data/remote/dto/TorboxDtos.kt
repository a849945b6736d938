package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** Every TorBox answer: [success] false with [error]/[detail] on failure, else [data]. */
data class TorboxEnvelopeDto<T>(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "data") val data: T? = null,
)

/** A torrent, usenet or web download in the user's TorBox cloud; the kinds name their fields apart. */
data class TorboxCloudItemDto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "hash") val hash: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "download_state") val downloadState: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "size") val size: Long? = null,
    @Json(name = "total_size") val totalSize: Long? = null,
    @Json(name = "progress") val progress: Double? = null,
    @Json(name = "download_progress") val downloadProgress: Double? = null,
    @Json(name = "files") val files: List<TorboxTorrentFileDto>? = null,
)

/** A file of a cloud item. */
data class TorboxTorrentFileDto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "short_name") val shortName: String? = null,
    @Json(name = "absolute_path") val absolutePath: String? = null,
    @Json(name = "mimetype") val mimeType: String? = null,
    @Json(name = "mime_type") val mimeTypeAlt: String? = null,
    @Json(name = "size") val size: Long? = null,
) {
    /** The last part of the file's path, for files that come without a usable name. */
    fun displayName(): String? =
        absolutePath?.substringAfterLast('/')?.substringAfterLast('\\')?.takeIf { it.isNotBlank() }
}

/** The infohashes to look up in TorBox's cache. */
data class TorboxCheckCachedRequestDto(
    @Json(name = "hashes") val hashes: List<String>,
)

/** A cached torrent, keyed by its hash in the check's answer. */
data class TorboxCachedItemDto(
    @Json(name = "name") val name: String? = null,
    @Json(name = "size") val size: Long? = null,
)

/** What adding a magnet gives: the cloud torrent's id. */
data class TorboxCreateTorrentDto(
    @Json(name = "torrent_id") val torrentId: Long? = null,
    @Json(name = "hash") val hash: String? = null,
)
