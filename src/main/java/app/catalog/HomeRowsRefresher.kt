/*
 * Rebuilds the home screen content from already loaded agenda items, pinned items and catalog
 * flags, then stores it in the catalog view model's state. The refresh first reads one snapshot of
 * the TMDB settings and the IMDb ratings preference, builds the row sections from a HomeRowsData,
 * and then swaps a new HomeUiState into uiState. The swap uses a compare-and-set loop, so a
 * concurrent change to other state fields is not overwritten.
 */
package app.catalog

import app.home.ContentKeys
import app.home.HomeRowBuilder
import app.home.HomeRowsData
import app.home.HomeUiState
import com.teltavan.tv.domain.model.HomeLayout
import kotlinx.coroutines.flow.first

class HomeRowsRefresher(
    private val viewModel: CatalogViewModel,
    private val agendaItems: ArrayList<Any?>,
    private val pinnedItems: List<Any?>,
    private val currentState: FolderDetailUiState,
    private val catalogsLoaded: Boolean,
    private val hiddenCatalogKeys: List<Any?>
) {
    suspend fun refresh() {
        // first() takes only the current settings value and does not keep collecting.
        val settings = viewModel.tmdbRepository.settings.first()
        val layout = viewModel.uiState.value.homeLayout
        // The modern layout needs its own switch: enabled true, layout MODERN and
        // modernHomeEnabled false gives false, while any other layout with enabled true gives
        // true.
        val tmdbHomeEnabled = settings.enabled && (layout != HomeLayout.MODERN || settings.modernHomeEnabled)
        // Ratings turn on when either the preference is set or TMDB home content is active.
        val imdbRatingsEnabled = viewModel.preferences.imdbRatingsEnabled.first() as Boolean || tmdbHomeEnabled
        val homeRowsData = HomeRowsData(
            agendaItems,
            pinnedItems,
            emptyList(),
            emptyList(),
            currentState.modernLandscapePostersEnabled,
            currentState.catalogTypeChipsEnabled,
            currentState.showFullReleaseDate,
            currentState.homeImdbRatingsVisibility.showRatings,
            ContentKeys.DEFAULT
        )
        // Sections are built once, outside the loop, so retries reuse them and do not rebuild.
        val sections = HomeRowBuilder.build(
            homeRowsData,
            viewModel.catalogSettings,
            viewModel.context,
            null
        )
        val stateFlow = viewModel.uiState
        // Each retry reads the latest state and copies its display fields again; compareAndSet
        // fails when another writer changed the value in between, and the loop repeats.
        do {
            val current = stateFlow.value
            val updated = current.copy(
                homeContent = HomeUiState(
                    pinnedItems = pinnedItems,
                    catalogsLoaded = catalogsLoaded,
                    homeLayout = current.homeLayout,
                    modernLandscapePostersEnabled = current.modernLandscapePostersEnabled,
                    modernHeroFullScreenBackdropEnabled = current.modernHeroFullScreenBackdropEnabled,
                    homeImdbRatingsVisibility = current.homeImdbRatingsVisibility,
                    continueItems = emptyList(),
                    // The modern layout never shows poster labels
                    homePosterLabelVisibility = if (current.homeLayout == HomeLayout.MODERN) {
                        false
                    } else {
                        current.posterLabelsEnabled
                    },
                    catalogAddonNameEnabled = current.catalogAddonNameEnabled,
                    catalogTypeChipsEnabled = current.catalogTypeChipsEnabled,
                    focusedPosterBackdropExpandEnabled = current.focusedPosterBackdropExpandEnabled,
                    focusedPosterBackdropExpandDelaySeconds = current.focusedPosterBackdropExpandDelaySeconds,
                    focusedPosterBackdropTrailerEnabled = current.focusedPosterBackdropTrailerEnabled,
                    focusedPosterBackdropTrailerMuted = current.focusedPosterBackdropTrailerMuted,
                    focusedPosterBackdropTrailerPlaybackTarget = current.focusedPosterBackdropTrailerPlaybackTarget,
                    posterCardWidthDp = current.posterCardWidthDp,
                    posterCardHeightDp = current.posterCardHeightDp,
                    posterCardCornerRadiusDp = current.posterCardCornerRadiusDp,
                    catalogLabels = current.catalogLabels,
                    hiddenCatalogKeys = hiddenCatalogKeys,
                    hideUnreleasedContent = current.hideUnreleasedContent,
                    showFullReleaseDate = current.showFullReleaseDate,
                    homeImdbRatingsEnabled = imdbRatingsEnabled,
                    agendaItems = agendaItems,
                    sections = sections
                )
            )
        } while (!stateFlow.compareAndSet(current, updated))
    }
}
