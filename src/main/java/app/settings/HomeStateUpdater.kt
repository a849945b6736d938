/*
 * Applies one input value to a view model's state, choosing the target by the constructor's case
 * index. Case 0 writes stream badge settings into _traktState, cases 1 through 10 each replace one
 * field of _mutableUiState, and any other index rebuilds the catalog list from the given addons.
 * Each write goes through update, which copies the current state, so fields not named keep their
 * values. Each case casts input to the type it expects, and a mismatch throws ClassCastException.
 */
package app.settings

import app.search.StreamBadgeSettings
import com.teltavan.tv.data.local.SavedSetting
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.flow.update

class HomeStateUpdater(
    private val caseIndex: Int,
    private val viewModel: HomeViewModel2,
    private val input: Any?
) {
    fun update() {
        when (caseIndex) {
    0 -> { val s = input as StreamBadgeSettings; viewModel._traktState.update { it.copy(settings = s) } }
    1 -> viewModel._mutableUiState.update { it.copy(discoverLocation = (input as com.teltavan.tv.domain.model.DiscoverLocation)) }
    2 -> viewModel._mutableUiState.update { it.copy(homeContinueWatchingLocation = (input as com.teltavan.tv.domain.model.DiscoverLocation)) }
    3 -> viewModel._mutableUiState.update { it.copy(homeLayout = (input as com.teltavan.tv.domain.model.HomeLayout)) }
    4 -> viewModel._mutableUiState.update { it.copy(focusedPosterTrailerPlaybackTarget = (input as com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget)) }
    5 -> viewModel._mutableUiState.update { it.copy(cardDepthStyle = (input as com.teltavan.tv.domain.model.CardDepthStyle)) }
    6 -> viewModel._mutableUiState.update { it.copy(episodeOptionsOverlayStyle = (input as com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle)) }
    7 -> viewModel._mutableUiState.update { it.copy(homeImdbRatingsVisibility = (input as com.teltavan.tv.domain.model.HomeImdbRatingsVisibility)) }
    8 -> viewModel._mutableUiState.update { it.copy(detailImdbRatingsVisibility = (input as com.teltavan.tv.domain.model.DetailImdbRatingsVisibility)) }
    // One saved setting fills two fields: its enabled flag goes to tmdbHabariKey and its stored
    // value to allBellebexApiKey.
    9 -> viewModel._mutableUiState.update { val pair = (input as SavedSetting); it.copy(tmdbHabariKey = pair.enabled, allBellebexApiKey = pair.value) }
    10 -> viewModel._mutableUiState.update { it.copy(traktWatched = (input as List<app.catalog.DetailWatchedEpisode>)) }
    else -> {
                        // Any index above 10 or below 0 lands here. Each enabled addon contributes
                        // its catalogs, keyed by addon id, type and catalog id joined with
                        // underscores: addon "a", type "movie" and catalog "top" give
                        // "a_movie_top". The search extra's name is matched in any letter case,
                        // and a search extra that is not required does not exclude a catalog.
                        viewModel._mutableUiState.update {
                            it.copy(
                                catalogs = enabledAddons((input as List<Addon>)).flatMap { addon ->
                                    addon.catalogs
                                        // Catalogs that require a search query are left out
                                        .filter { cat ->
                                            cat.extra.none { e -> e.name.equals("search", ignoreCase = true) && e.isRequired }
                                        }
                                        .map { cat ->
                                            CatalogInfo(
                                                key = "${addon.id}_${cat.apiType}_${cat.id}",
                                                name = cat.name,
                                                addonName = addon.displayName,
                                            )
                                        }
                                }
                            )
                        }
                    }
}
    }
}
