package app.home

import stable.StableMap
import stable.StableSet

/**
 * Row and item lookups by row key or global row index, so callers need not scan the rows.
 */
internal data class CarouselRowLookups(
    val rowIndexByKey: StableMap<String, Int>,
    val rowByKey: StableMap<String, HomeRowUiState>,
    val rowKeyByGlobalRowIndex: StableMap<Int, String>,
    val firstHeroPreviewByRow: StableMap<String, CatalogItem>,
    val fallbackBackdropByRow: StableMap<String, String?>,
    val activeRowKeys: StableSet<String>,
    val activeItemKeysByRow: StableMap<String, Set<String>>,
    val activeCatalogItemIds: StableSet<String>,
)
