/*
 * Holds one sponsor's identity, optional channel link and sort timestamp.
 */
package app.trakt

data class DevelopmentSponsor(
    val id: String,
    val name: String,
    val channelUrl: String? = null,
    val createdAt: String = "",
    val sortTimestamp: Long,
)
