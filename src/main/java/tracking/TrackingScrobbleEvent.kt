package tracking

/**
 * In one dispatch, every provider receives this same event.
 */
data class TrackingScrobbleEvent(
    val media: TrackingMediaReference,
    val progressPercent: Double
) {
    // The player's pause and stop (app.player.DispatchProgressAction) give the percentage as a Float.
    constructor(media: TrackingMediaReference, progressPercent: Float) : this(media, progressPercent.toDouble())
}
