/*
 * Carries stream, file, video, audio, subtitle and player-engine details as one value; every field
 * is nullable, so any subset may be known.
 */
package app.player

/**
 * As a data class, its equals, hashCode and copy cover all 21 constructor fields.
 */
data class StreamInfoData(
    val addonName: String?, val addonLogo: String?,
    val streamName: String?, val streamDescription: String?,
    val filename: String?, val fileSize: Long?,
    val videoCodec: String?, val videoWidth: Int?, val videoHeight: Int?,
    val videoFrameRate: Float?, val videoBitrate: Int?, val fileBitrate: Int?,
    val audioCodec: String?, val audioChannels: String?, val audioSampleRate: Int?,
    val audioLanguage: String?, val subtitleName: String?, val subtitleCodec: String?,
    val subtitleLanguage: String?, val subtitleSource: String?,
    val playerEngine: String?,
)
