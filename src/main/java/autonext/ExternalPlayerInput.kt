package autonext

/**
 * Playback request for an external player; nullable fields may be omitted.
 */
data class ExternalPlayerInput(
    val url: String,
    val title: String?,
    val headers: Map<String, String>?,
    /** Resume position in ms. */
    val resumePositionMs: Long,
    /** True when playback should start from the beginning. */
    val startFromBeginning: Boolean,
    val subtitles: List<String>?,
    /** Optional skip-segments JSON. */
    val skipSegmentsJson: String?,
)
