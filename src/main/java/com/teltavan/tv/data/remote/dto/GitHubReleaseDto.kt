package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** One GitHub release, with only the fields the update check reads. */
data class GitHubReleaseDto(
    @Json(name = "tag_name") val tagName: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "html_url") val htmlUrl: String? = null,
    @Json(name = "prerelease") val prerelease: Boolean = false,
    @Json(name = "draft") val draft: Boolean = false,
    @Json(name = "assets") val assets: List<GitHubReleaseAssetDto> = emptyList(),
)

/** A file attached to a release. */
data class GitHubReleaseAssetDto(
    @Json(name = "name") val name: String,
    @Json(name = "browser_download_url") val browserDownloadUrl: String,
    @Json(name = "size") val size: Long = 0L,
)
