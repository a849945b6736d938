package app.home

import com.teltavan.tv.domain.model.CatalogRow

/**
 * What a carousel card carries, by kind (a catalogue's title [Catalog], a continue-watching entry
 * [ContinueWatching], a collection folder [CollectionFolder]); the kinds share no member.
 */
abstract class CarouselItemData

/** The same payload base under the names the other builds' files give it. */
typealias CarouselItemKind = CarouselItemData
typealias CarouselPayload = CarouselItemData
typealias AppHelpers = CarouselItemData
typealias ContinueWatchingItem = ContinueWatching
typealias CollectionFolder2 = CollectionFolder

/**
 * Catalog carousel entry; card layout sizes it from computed card metrics.
 */
data class Catalog(
    val focusKey: String,
    val itemId: String,
    val itemType: String,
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
