/*
 * Holds one track's id, type, name, optional language, codec, channel count and three flags.
 */
package app.player

data class MpvTrack(
    val id: Int,
    val type: String,
    val name: String,
    val language: String?,
    val codec: String?,
    val channelCount: Int?,
    val isSelected: Boolean,
    val isForced: Boolean,
    val isExternal: Boolean,
)
