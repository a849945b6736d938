/*
 * Wraps an addon manifest URL as a StreamSource with value equality.
 */
package app.addon

data class AddonInstall(val manifestUrl: String) : StreamSource
