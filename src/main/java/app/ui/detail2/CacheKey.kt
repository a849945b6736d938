/*
 * Value type whose generated equals and hashCode combine all four fields.
 */
package app.ui.detail2

data class CacheKey(
    val profileId: Int,
    val progressSource: String,
    val contentId: String,
    val contentType: String,
)
