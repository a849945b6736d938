/*
 * Pairs a tracked media reference with an optional watch time in epoch milliseconds.
 */
package tracking

data class TrackingHistoryItem(
    val media: TrackingMediaReference,
    val watchedAtEpochMs: Long?,
)
