/*
 * Bundles an item list with the updatedAtMs timestamp stored beside it.
 */
package app.trakt

data class TimedCache<T>(
    val items: List<T>,
    val updatedAtMs: Long,
)
