/*
 * A value key for one stream search; equality and hashing compare all six fields.
 */
package app.trakt

internal data class StreamSearchRequestKey(
    val profileId: Int,
    val type: String,
    val videoId: String,
    val season: Int?,
    val episode: Int?,
    val sourceConfiguration: String,
)
