/*
 * Holds one folder tab's labels, optional source and catalog row, and load state, which defaults
 * to loading with no error.
 */
package app.catalog

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.CollectionSource

data class FolderTab(
    val label: String,
    val typeLabel: String,
    val rawType: String = "",
    val source: CollectionSource? = null,
    val catalogRow: CatalogRow? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
    val isAllTab: Boolean = false
)
