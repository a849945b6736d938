/*
 * Carries a changed search query as a CatalogKey with value-based equality.
 */
package app.discover

internal data class QueryChanged(internal val query: String) : CatalogKey
