/*
 * Draws the row for position index, with kind choosing whether items hold contributors, sponsors
 * or options. Each branch casts the element, takes a FocusRequester for its id from iconCache or
 * from AppLogger.getOrCreate, gives selectedIcon only to the row whose id equals the first entry's
 * id in the matching state list, and wraps onSelect together with the element in a remembered
 * DispatchLambda.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.trakt.DevelopmentSponsor
import app.trakt.GitHubContributor
import app.trakt.OptionItem
import x4.AppLogger

class ListItemContent(
    val items: List<*>,
    val state: ContributorsUiState,
    val defaultIcon: FocusRequester,
    val selectedIcon: FocusRequester,
    val onSelect: Function1<Any?, Unit>,
    val iconCache: MutableMap<String, FocusRequester>,
    val kind: Int,
) : @Composable (e0.c_2, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: e0.c_2,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                // The cast relies on kind matching the list's element type; a mismatch throws
                // ClassCastException.
                val contributor = items[index] as GitHubContributor
                val contributorId = contributor.id
                val icon =
                    remember(contributorId) {
                        // remember keyed on the id repeats the cache lookup only when this row's
                        // id changes.
                        iconCache[contributorId] ?: AppLogger.getOrCreate(contributorId, iconCache)
                    }
                val focusedIcon =
                    if (contributorId == state.contributors.firstOrNull()?.id) selectedIcon else null
                val onClick = remember(onSelect, contributor) { DispatchLambda(onSelect, contributor, 0) }
                ContentActions.ContributorRow(contributor, icon, defaultIcon, focusedIcon, onClick)
            }

            1 -> {
                val sponsor = items[index] as DevelopmentSponsor
                val sponsorId = sponsor.id
                val icon = remember(sponsorId) { iconCache[sponsorId] ?: AppLogger.getOrCreate(sponsorId, iconCache) }
                val focusedIcon =
                    if (sponsorId == state.sponsors.firstOrNull()?.id) selectedIcon else null
                val onClick = remember(onSelect, sponsor) { DispatchLambda(onSelect, sponsor, 1) }
                ContentActions.SponsorRow(sponsor, icon, defaultIcon, focusedIcon, onClick)
            }

            else -> {
                val option = items[index] as OptionItem
                val optionId = option.id
                val icon = remember(optionId) { iconCache[optionId] ?: AppLogger.getOrCreate(optionId, iconCache) }
                val focusedIcon =
                    if (optionId == state.options.firstOrNull()?.id) selectedIcon else null
                val onClick = remember(onSelect, option) { DispatchLambda(onSelect, option, 2) }
                ContentActions.OptionRow(option, icon, defaultIcon, focusedIcon, onClick)
            }
        }
    }
}
