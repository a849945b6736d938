/*
 * Holds an API key, optional visitor data and a creation time in epoch milliseconds.
 */
package app.media.parse

data class CachedConfig(
    val apiKey: String,
    val visitorData: String?,
    val fetchedAt: Long = System.currentTimeMillis()
)
