package app.home

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.teltavan.tv.domain.model.CatalogRow

/**
 * What a carousel card carries, by kind (a catalogue's title [Catalog], a continue-watching entry
 * [ContinueWatching], a collection folder [CollectionFolder]); the kinds share no member.
 */
sealed class CarouselItemData {
    // AppHelpers (below) is also the name Kotlin callers give the store helpers (AppHelpers.kt is a file facade,
    // which Kotlin can't qualify by), so AppHelpers.executeTask is this companion's.
    companion object {
        /** The store's edit: the transform runs on its preferences in one write. */
        suspend fun executeTask(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
            store.edit(transform)
    }
}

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
