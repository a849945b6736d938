/*
 * The message lists every failed provider's display name, and the first failure's error becomes
 * the cause.
 */
package tracking

class TrackingMembershipUpdateException(
    val failures: List<TrackingMembershipMutationFailure>
) : IllegalStateException(
    failures.joinToString(
        separator = ", ",
        prefix = "Tracking membership update failed for "
    ) { it.providerId.displayName },
    failures.firstOrNull()?.cause
)
