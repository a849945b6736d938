package releases

import app.update.UpdateChannel
import com.teltavan.tv.data.remote.dto.GitHubReleaseDto

/** Which GitHub releases belong to an update channel. */
object ReleaseFilter {
    /** The releases of [channel], in the order GitHub lists them (newest first). */
    fun filterByChannel(releases: List<GitHubReleaseDto>, channel: UpdateChannel): List<GitHubReleaseDto> =
        releases.filter { release ->
            when (channel) {
                UpdateChannel.STABLE -> !release.draft && !release.prerelease
            }
        }
}
