/*
 * Holds one catalog sync record identified by key; every other field defaults to an empty string
 * or false.
 */
package app.sync2

data class HomeCatalogSyncEntry(
    val key: String,
    val addonId: String = "",
    val addonBaseUrl: String = "",
    val type: String = "",
    val catalogId: String = "",
    val catalogName: String = "",
    val isCollection: Boolean = false,
    val collectionId: String = ""
)
