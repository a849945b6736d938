package app.settings

import app.trakt.DevelopmentSponsor
import app.trakt.GitHubContributor
import com.teltavan.tv.domain.model.MembershipOverviewState

/**
 * The support screen: the member's overview, the open tab, and for each of its three lists the
 * loading and loaded flags, the items, the last error and the item shown in detail.
 */
data class ContributorsUiState(
    val membershipOverviewState: MembershipOverviewState,
    val selectedSection: SupportSection,
    val isSupportersLoading: Boolean,
    val supportersLoaded: Boolean,
    val supporters: List<DevelopmentSponsor>,
    val supportersError: String?,
    val selectedSupporter: DevelopmentSponsor?,
    val isSponsorsLoading: Boolean,
    val sponsorsLoaded: Boolean,
    val sponsors: List<DevelopmentSponsor>,
    val sponsorsError: String?,
    val selectedSponsor: DevelopmentSponsor?,
    val isContributorsLoading: Boolean,
    val contributorsLoaded: Boolean,
    val contributors: List<GitHubContributor>,
    val contributorsError: String?,
    val selectedContributor: GitHubContributor?,
)

/** The supporters list keys its rows by the supporter's id (ContinuationHolder kind 8), as ListItemContent does. */
val app.trakt.OptionItem.value: String get() = id

/** The supporters list under another version's name (KeepMatchingKeys). */
val ContributorsUiState.options get() = supporters
