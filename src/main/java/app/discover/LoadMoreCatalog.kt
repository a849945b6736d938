/*
 * Identifies one catalog by its catalog id, addon id and type, as a CatalogKey.
 */
package app.discover

internal data class LoadMoreCatalog(
    val catalogId: String,
    val addonId: String,
    val type: String,
) : CatalogKey
