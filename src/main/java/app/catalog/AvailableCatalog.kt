/*
 * Immutable description of one catalog offered by an addon, with its genre choices.
 */
package app.catalog

data class AvailableCatalog(
    val addonId: String,
    val addonName: String,
    val type: String,
    val catalogId: String,
    val catalogName: String,
    val genreOptions: List<String>,
    val genreRequired: Boolean
)
