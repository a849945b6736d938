/*
 * Fetches contributor tallies from the contributions API and turns them into a sorted list of
 * GitHubContributor inside a Result. A missing base URL, an HTTP error status or any thrown
 * exception all become a failure, with localized messages for the first two. Invalid rows are
 * dropped before sorting.
 */
package app.trakt

import android.content.Context
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.UniqueContributionsApi
import com.teltavan.tv.data.remote.dto.UniqueContributorDto

class UniqueContributionsRepository(
    private val appContext: Context,
    private val contributionsApi: UniqueContributionsApi,
    private val contributionsBaseUrl: String,
) {

    suspend fun fetchContributors(): Result<List<GitHubContributor>> {
        return runCatching {
            // A blank base URL fails before any network call is made.
            if (contributionsBaseUrl.isBlank()) {
                throw IllegalStateException(appContext.getString(R.string.contributors_error_api_not_configured))
            }
            val response = contributionsApi.getUniqueContributions()
            if (!response.isSuccessful) {
                throw IllegalStateException(appContext.getString(R.string.contributors_error_api_http, response.code()))
            }
            val body = response.body()
            // A null body or a null contributors field yields an empty list, which is still a
            // success.
            val rawContributors = body?.contributors.orEmpty()
            // Ties on the total are broken by tv, mobile and web counts, each descending, then by
            // the lowercased name ascending. For example, with equal totals, tv 6 ranks above tv
            // 4.
            rawContributors
                .mapIndexedNotNull { index, item -> item.mapToEntry(index) }
                .sortedWith(
                    compareByDescending<GitHubContributor> { it.totalContributions }
                        .thenByDescending { it.tvContributions }
                        .thenByDescending { it.mobileContributions }
                        .thenByDescending { it.webContributions }
                        .thenBy { it.name.lowercase() },
                )
        }
    }

    /**
     * index is the position in the raw response, counted before invalid rows are dropped. This
     * keeps fallback ids distinct for repeated names.
     */
    private fun UniqueContributorDto.mapToEntry(index: Int): GitHubContributor? {
        val displayName = name?.trim().orEmpty()
        val totalSessions = total ?: 0
        // A null total counts as 0, so rows without a total are dropped, as are rows with blank or
        // whitespace-only names.
        if (displayName.isBlank() || totalSessions <= 0) return null
        val normalizedAvatarPath = avatar?.takeIf { it.isNotBlank() }
        val normalizedProfileValue = profile?.takeIf { it.isNotBlank() }
        // Contributors without a profile get an id built from name and position.
        val fallbackProfileId = normalizedProfileValue ?: "$displayName|$index"
        val normalizedProfileHandle = normalizedProfileValue
            ?.substringAfterLast('/')
            ?.takeIf { it.isNotBlank() }

        return GitHubContributor(
            id = fallbackProfileId,
            name = displayName,
            githubLogin = normalizedProfileHandle,
            avatarUrl = normalizedAvatarPath,
            profileUrl = normalizedProfileValue,
            totalContributions = totalSessions,
            tvContributions = tv ?: 0,
            mobileContributions = mobile ?: 0,
            webContributions = web ?: 0,
        )
    }
}
