/*
 * Holds one immutable snapshot of the search and discover screen: the typed and submitted query,
 * the search catalog rows, the discover catalog choices and their paged results, the poster layout
 * settings, and the recent searches, suggestions and network candidates. Every field has a
 * default, so a new instance with no arguments is already a complete starting state. As a data
 * class, each new state is made with copy, changing only the fields that differ.
 */
package app.discover

import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.MetaPreview
import tmdb.CompanyCandidate

/**
 * Discover paging starts at page 1 with more results assumed to exist, and poster sizes default to
 * the layout data store's constants.
 */
data class SearchUiState(
    val query: String = "",
    val submittedQuery: String = "",
    val isSearching: Boolean = false,
    val error: String? = null,
    val catalogRows: List<CatalogRow> = emptyList(),
    val installedAddons: List<Addon> = emptyList(),
    val discoverLocation: DiscoverLocation = DiscoverLocation.IN_SEARCH,
    val discoverInitialized: Boolean = false,
    val discoverLoading: Boolean = false,
    val discoverLoadingMore: Boolean = false,
    val discoverCatalogs: List<DiscoverCatalogOption> = emptyList(),
    val selectedDiscoverType: String = "movie",
    val selectedDiscoverCatalogKey: String? = null,
    val selectedDiscoverGenre: String? = null,
    val discoverResults: List<MetaPreview> = emptyList(),
    val pendingDiscoverResults: List<MetaPreview> = emptyList(),
    val discoverHasMore: Boolean = true,
    val discoverPage: Int = 1,
    val posterLabelsEnabled: Boolean = true,
    val catalogAddonNameEnabled: Boolean = false,
    val catalogTypeSuffixEnabled: Boolean = true,
    val posterCardWidthDp: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_WIDTH_DP,
    val posterCardHeightDp: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_HEIGHT_DP,
    val posterCardCornerRadiusDp: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_CORNER_RADIUS_DP,
    val recentSearches: List<String> = emptyList(),
    val suggestions: List<String> = emptyList(),
    val networkResults: List<CompanyCandidate> = emptyList(),
)
