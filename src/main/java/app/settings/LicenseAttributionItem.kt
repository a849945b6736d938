/*
 * Holds one attribution entry: a title, body text, link and optional logo.
 */
package app.settings

data class LicenseAttributionItem(
    val title: String,
    val body: String,
    val url: String,
    val logo: LicenseInfo?
)
