/*
 * Bundles precomputed carousel lookups, keyed by row key or global row index, with the sets of
 * active row keys, per-row item keys and catalog item ids.
 */
package app.home

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import stable.StableMap
import stable.StableSet

data class CarouselRowLookups(
    val rowIndexByKey: StableMap<String, Int>,
    val rowByKey: StableMap<String, CatalogRow>,
    val rowKeyByGlobalRowIndex: StableMap<Int, String>,
    val firstHeroPreviewByRow: StableMap<String, MetaPreview>,
    val fallbackBackdropByRow: StableMap<String, String?>,
    val activeRowKeys: StableSet<String>,
    val activeItemKeysByRow: StableMap<String, Set<String>>,
    val activeCatalogItemIds: StableSet<String>,
)
