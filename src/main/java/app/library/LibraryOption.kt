/*
 * Internal data class pairing a label string with a value string.
 */
package app.library

internal data class LibraryOption(
    val label: String,
    val value: String
)
