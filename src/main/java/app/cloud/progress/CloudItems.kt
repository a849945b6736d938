package app.cloud.progress

import bellebex.VideoFileUtils

/** Which list of the service's cloud a folder comes from. */
enum class CloudType { Torrent, Usenet, WebDownload }

/** One download in a service's cloud, with its files. [progress] is 0..1. */
data class CloudFolder(
    val providerId: String,
    val providerName: String,
    val id: String,
    val type: CloudType,
    val name: String,
    val status: String?,
    val size: Long?,
    val progress: Float?,
    val files: List<CloudFile>,
) {
    /** Unique over every service's cloud. */
    fun key(): String = "$providerId:${type.name}:$id"
}

/** One file of a [CloudFolder]; only files with an id can be played. */
data class CloudFile(
    val id: String?,
    val name: String,
    val size: Long?,
    val mimeType: String?,
    val isVideo: Boolean,
) {
    /** Unique within its folder: the id, or the name for a file without one. */
    fun fileKey(): String = id ?: name
}

/** What asking a service for a file's link gave. */
sealed interface LinkResult

data class DownloadLink(val url: String, val filename: String?, val size: Long?) : LinkResult

data class LinkFailure(val message: String?) : LinkResult

/** The file is not something the service links to (not a video). */
data object NoLink : LinkResult

/** Video file extensions without their dot. */
internal val videoExtensions: Set<String> = VideoFileUtils.videoExtensions.map { it.removePrefix(".") }.toSet()

/** An id as text: whole numbers lose their ".0" (JSON numbers may come back as doubles); blank is null. */
internal fun normalizeId(value: Any?): String? = when (value) {
    null -> null
    is Number -> value.toDouble().let { if (it == Math.floor(it) && !it.isInfinite()) it.toLong().toString() else value.toString() }
    else -> value.toString().trim().takeIf(String::isNotBlank)
}

/** A name for comparing: lower case, runs of whitespace as one space. */
internal fun normalizeName(name: String): String = name.trim().lowercase().replace(Regex("\\s+"), " ")

internal fun firstNotBlank(values: List<String?>): String? = values.firstOrNull { !it.isNullOrBlank() }
