/*
 * Pairs a tracking provider with the error its membership change raised.
 */
package tracking

data class TrackingMembershipMutationFailure(
    val providerId: TrackingProvider,
    val cause: Throwable
)
