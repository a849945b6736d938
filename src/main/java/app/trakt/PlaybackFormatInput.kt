/*
 * Carries the attributes of one playback format, from track type and MIME types to size, rates and
 * flags.
 */
package app.trakt

/**
 * Every field is nullable, so an absent value stays null instead of taking a default.
 */
data class PlaybackIssuePlaybackFormatInput(
    val trackType: String?,
    val sampleMimeType: String?,
    val containerMimeType: String?,
    val codecs: String?,
    val id: String?,
    val label: String?,
    val language: String?,
    val width: Int?,
    val height: Int?,
    val frameRate: Float?,
    val bitrate: Int?,
    val channelCount: Int?,
    val sampleRate: Int?,
    val colorTransfer: Int?,
    val selectionFlags: Int?,
    val roleFlags: Int?,
    val support: String?,
    val decoderReuseResult: String?,
    val decoderDiscardReasons: Int?,
)
