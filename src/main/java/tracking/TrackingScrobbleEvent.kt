package tracking

/**
 * In one dispatch, every provider receives this same event.
 */
data class TrackingScrobbleEvent(
    val media: TrackingMediaReference,
    val progressPercent: Double
)
