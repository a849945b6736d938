/*
 * Holds one contributor's identity, optional profile links and contribution counts split by
 * platform.
 */
package app.trakt

data class GitHubContributor(
    val id: String,
    val name: String,
    val githubLogin: String?,
    val avatarUrl: String?,
    val profileUrl: String?,
    val totalContributions: Int,
    val tvContributions: Int,
    val mobileContributions: Int,
    val webContributions: Int
)
