/*
 * Holds the addon, catalog and display fields that describe one placeholder catalog row.
 */
package app.home

data class PlaceholderDescriptor(
    val catalogKey: String,
    val addonId: String,
    val addonName: String,
    val addonBaseUrl: String,
    val catalogId: String,
    val catalogName: String,
    val apiType: String,
    val displayTitle: String
)
