/*
 * Finds the newest GitHub release of one repository that fits an update channel and has a
 * selectable asset, and packs it into an UpdateInfo. Any error except cancellation is returned as
 * a failed Result instead of being thrown.
 */
package app.update

import com.teltavan.tv.data.remote.api.GitHubReleaseApi
import releases.ReleaseFilter
import kotlin.coroutines.cancellation.CancellationException

class UpdateRepository(
    private val gitHubReleaseApi: GitHubReleaseApi
) {
    suspend fun fetchLatestRelease(channel: UpdateChannel): Result<UpdateInfo> {
        return try {
            val releases = gitHubReleaseApi.getReleases(GITHUB_OWNER, GITHUB_REPO)
            // If the release list fails or is empty, the single latest release is used instead; if
            // that call also fails, its HTTP code goes into the error.
            val candidates = if (releases.isSuccessful && !releases.body().isNullOrEmpty()) {
                releases.body().orEmpty()
            } else {
                val fallback = gitHubReleaseApi.getLatestRelease(GITHUB_OWNER, GITHUB_REPO)
                if (!fallback.isSuccessful || fallback.body() == null) {
                    throw IllegalStateException("GitHub API error: ${fallback.code()}")
                }
                listOf(fallback.body()!!)
            }

            // Releases are tried in filtered order, and the first one with an asset wins; if none
            // has an asset, NoMatchingReleaseException is raised.
            val selected = ReleaseFilter.filterByChannel(candidates, channel)
                .firstNotNullOfOrNull { release ->
                    val asset = AssetSelector.selectAsset(release.assets)
                    if (asset == null) {
                        null
                    } else {
                        release to asset
                    }
                }
                ?: throw NoMatchingReleaseException(channel)

            val (release, asset) = selected
            // A blank tag falls back to the release name; if both are blank, error throws, and the
            // catch below turns that into a failure.
            val tagName = release.tagName?.takeIf { it.isNotBlank() }
                ?: release.name?.takeIf { it.isNotBlank() }
                ?: error("Release has no tag/name")
            val updateInfo = UpdateInfo(
                tagName = tagName,
                releaseTitle = release.name?.takeIf { it.isNotBlank() } ?: tagName,
                changelog = release.body.orEmpty(),
                releaseUrl = release.htmlUrl,
                apkName = asset.name,
                downloadUrl = asset.browserDownloadUrl,
                sizeBytes = asset.size
            )
            Result.success(updateInfo)
        } catch (e: CancellationException) {
            // Rethrown so that a check cancelled by a newer one is not reported as a failure.
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    private companion object {
        const val GITHUB_OWNER = "example-dev"
        const val GITHUB_REPO = "TeltaVanTVKT"
    }
}
