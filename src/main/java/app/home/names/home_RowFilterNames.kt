package app.home

import com.teltavan.tv.domain.model.stableKey

// A home row as the row filter (WatchKeyFilter kind 0) reads it: the row itself, under the key HomeScreen keys it by.
internal val HomeRow.entry: HomeRow get() = this
internal val HomeRow.id: String
    get() = when (this) {
        is CatalogHomeRow -> row.stableKey()
        is CollectionHomeRow -> "collection_" + collection.id
        is SectionHomeRow -> key
    }
