/*
 * Describes a catalog section by its name, its ids, its addon base URL and its type.
 */
package app.home

internal data class SectionDivider(
    val catalogName: String,
    val catalogId: String,
    val addonBaseUrl: String,
    val addonId: String,
    val type: String,
) : CatalogEntry()
