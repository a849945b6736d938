/*
 * Pairs a content id with a content type, and data class equality compares both.
 */
package app.ixrivo

data class IxrivoProjectionMembershipKey(
    val contentId: String,
    val contentType: String,
)
