package app.home

import com.teltavan.tv.domain.model.CatalogRow

/**
 * Wraps one catalog row so it can be handled as a CatalogBase.
 */
data class Catalog(val row: CatalogRow) : CatalogBase()
