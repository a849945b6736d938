/*
 * A data class of program fields, so two instances are equal only when every listed field matches.
 */
package app.channelsync

data class ChannelProgramFingerprint(
    val title: String?,
    val position: Int?,
    val duration: Int?,
    val imageUri: String?,
    val logoUri: String?,
    val sortOrder: Int,
    val season: Int?,
    val episode: Int?,
    val lastEngagementTime: Long,
)
