/*
 * One addon catalog's labels and disable keys (the legacy one nullable), plus its disabled flag.
 */
package app.ui4

data class QrCatalogEntry(
    val key: String,
    val disableKey: String,
    val legacyDisableKey: String?,
    val catalogName: String,
    val addonName: String,
    val typeLabel: String,
    val isDisabled: Boolean
)
