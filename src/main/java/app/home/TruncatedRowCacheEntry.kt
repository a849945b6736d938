/*
 * Holds a source catalog row and its truncated row as one value-compared entry.
 */
package app.home

import com.teltavan.tv.domain.model.CatalogRow

data class TruncatedRowCacheEntry(
    val sourceRow: CatalogRow,
    val truncatedRow: CatalogRow
)
