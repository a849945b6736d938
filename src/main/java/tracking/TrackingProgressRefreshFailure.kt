/*
 * Records which tracking provider failed a progress refresh and the error it threw.
 */
package tracking

data class TrackingProgressRefreshFailure(
    val providerId: TrackingProvider,
    val cause: Throwable,
)
