package app.update

import com.teltavan.tv.data.remote.dto.GitHubReleaseAssetDto

/** Picks the file of a release that the app installs. */
object AssetSelector {
    /** The first APK among [assets], or null when the release has none. */
    fun selectAsset(assets: List<GitHubReleaseAssetDto>): GitHubReleaseAssetDto? =
        assets.firstOrNull { it.name.endsWith(".apk", ignoreCase = true) && it.browserDownloadUrl.isNotBlank() }
}
