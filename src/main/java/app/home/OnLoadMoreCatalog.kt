/*
 * Holds catalog, addon and type identifiers as a MetadataOverrides subtype.
 */
package app.home

internal data class OnLoadMoreCatalog(
    val catalogId: String,
    val addonId: String,
    val type: String,
) : MetadataOverrides()
