/*
 * Carries a chosen discover type string as a CatalogKey data value.
 */
package app.discover

internal data class SelectDiscoverType(internal val type: String) : CatalogKey
