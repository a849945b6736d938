package app.home

import com.teltavan.tv.domain.model.CatalogRow

/**
 * What a carousel card carries, by kind (a catalogue's title, a continue-watching entry, a
 * collection folder); each names the item it opens.
 */
abstract class CarouselItemData {
    abstract val itemId: String
    abstract val itemType: String
}

/**
 * Catalog carousel entry; card layout sizes it from computed card metrics.
 */
data class Catalog(
    val focusKey: String,
    override val itemId: String,
    override val itemType: String,
    val addonBaseUrl: String,
    val trailerTitle: String,
    val trailerReleaseInfo: String?,
    val trailerApiType: String,
) : CarouselItemData()

/** One entry of home's row list: a catalogue's row ([CatalogBase.Catalog]), a collection's ([CollectionRow]). */
abstract class CatalogBase {
    /**
     * Wraps one catalog row so it can be handled as a CatalogBase.
     */
    data class Catalog(val row: CatalogRow) : CatalogBase()
}

/** The row wrapper under the name the row list's callers give it (CatalogSyncJob; Java's RowKindMapper names CatalogBase.Catalog). */
typealias CatalogState2 = CatalogBase.Catalog
