/*
 * Data class pairing a filter key and label with an integer count.
 */
package app.library

data class FilterOption(
    val key: String,
    val label: String,
    val count: Int
)
