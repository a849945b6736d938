/*
 * Collects the removal confirmations a membership apply still needs; an empty list means none.
 */
package tracking

data class TrackingMembershipApplyResult(
    val requiredRemovalConfirmations: List<TrackingMembershipRemovalConfirmation> = emptyList()
) {
    val hasRemovalConfirmations: Boolean
        get() = requiredRemovalConfirmations.isNotEmpty()
}
