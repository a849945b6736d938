package app.discover

import com.teltavan.tv.domain.model.DiscoverLocation

/**
 * One immutable snapshot for both text search and discover browsing. Data class equality compares
 * every field, so two states match only when all of them, including the result lists, are equal.
 */
internal data class SearchUiState(
    val query: String,
    val submittedQuery: String,
    val isSearching: Boolean,
    val error: String?,
    val catalogRows: List<SearchCatalogRowState>,
    val installedAddons: List<InstalledAddon>,
    val discoverLocation: DiscoverLocation,
    val discoverInitialized: Boolean,
    val discoverLoading: Boolean,
    val discoverLoadingMore: Boolean,
    val discoverCatalogs: List<DiscoverCatalogOption>,
    val selectedDiscoverType: String,
    val selectedDiscoverCatalogKey: String?,
    val selectedDiscoverGenre: String?,
    val discoverResults: List<DiscoverItem>,
    val pendingDiscoverResults: List<DiscoverItem>,
    val discoverHasMore: Boolean,
    val discoverPage: Int,
    val posterLabelsEnabled: Boolean,
    val catalogAddonNameEnabled: Boolean,
    val catalogTypeSuffixEnabled: Boolean,
    val posterCardWidthDp: Int,
    val posterCardHeightDp: Int,
    val posterCardCornerRadiusDp: Int,
    val recentSearches: List<String>,
    val suggestions: List<String>,
    val networkResults: List<MetaPreview>,
)
