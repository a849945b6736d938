package app.home

import com.teltavan.tv.domain.model.Collection

// Home's row list as the first commit's row item reads it (CatalogRowItem: the row entries, the focus handlers and
// header action it builds, where focus stood): each served by the first commit's own class under the item's name.

/** A row entry (RowKindMapper types the same list): a catalogue's row, a collection's, or a placeholder. */
typealias AudioMode = CatalogBase

typealias CatalogRowEntry = CatalogBase.Catalog

typealias CollectionEntry = CollectionRow

/** A catalogue put off until the screen reaches it: no row is drawn for it. */
typealias EmptyEntry = PlaceholderCatalog

/** The row list's entry type under the name a placeholder extends it by (RowKindMapper: a placeholder is a catalog row). */
typealias CatalogRow = CatalogBase

/** A card's focus in a catalogue row (IndexSelectHandler) and in a collection row (FolderSelectHandler). */
typealias CatalogItemFocusHandler = IndexSelectHandler

typealias CollectionItemFocusHandler = FolderSelectHandler

/** The row heading's "see all" (CatalogRowCallback: catalog id, add-on id, api type). */
typealias CatalogRowHeaderAction = CatalogRowCallback

/** Where home's focus stood: IndexedLabel's label, index and count are the row key, row index and card index. */
typealias FocusPosition = IndexedLabel

var IndexedLabel.rowKey: String?
    get() = label
    set(value) { label = value }

var IndexedLabel.rowIndex: Int
    get() = index
    set(value) { index = value }

var IndexedLabel.itemIndex: Int
    get() = count
    set(value) { count = value }

val IndexedLabel.focusedRowKey: String? get() = label

/** Each row's saved first visible card, as the row item seeds its list state from. */
val HomeScreenFocusState.scrollPositions: Map<String, Int> get() = catalogRowScrollStates.mapValues { it.value.first }

/** Two parts of a key joined (u0.m_2.j in compiled form: "collection_" and a collection's id). */
fun u0.m_2.j(prefix: String, value: Any?): String = prefix + value

fun Collection.getId(): String = id
