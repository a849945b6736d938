/*
 * Identifies catalog content by id and type, optionally narrowed to one video.
 */
package tracking

data class TrackingCatalogReference(
    val contentId: String,
    val contentType: String,
    val videoId: String?,
)
