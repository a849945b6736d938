/*
 * Describes one manifest found through a client, with its chosen variant's height and bandwidth.
 */
package app.media.parse

data class ManifestCandidate(
    val client: String,
    val priority: Int,
    val manifestUrl: String,
    val selectedVariantUrl: String,
    val height: Int,
    val bandwidth: Long
)
