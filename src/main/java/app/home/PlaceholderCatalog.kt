/*
 * Immutable catalog row carrying addon and catalog identifiers, API type and display title.
 */
package app.home

data class PlaceholderCatalog(
    val catalogKey: String,
    val stableCatalogKey: String,
    val addonId: String,
    val addonName: String,
    val addonBaseUrl: String,
    val catalogId: String,
    val catalogName: String,
    val apiType: String,
    val displayTitle: String
) : CatalogRow()
