/*
 * Carries a chosen discover catalog key as a CatalogKey data value.
 */
package app.discover

internal data class SelectDiscoverCatalog(internal val catalogKey: String) : CatalogKey
