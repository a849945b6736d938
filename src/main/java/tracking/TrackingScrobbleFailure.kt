/*
 * Pairs a tracking provider with the error its scrobble threw.
 */
package tracking

data class TrackingScrobbleFailure(
    val providerId: TrackingProvider,
    val cause: Throwable
)
