/*
 * Wraps one Collection as a home row, so it can sit in lists typed as CatalogBase.
 */
package app.home

import com.teltavan.tv.domain.model.Collection

data class CollectionRow(val collection: Collection) : CatalogBase()
