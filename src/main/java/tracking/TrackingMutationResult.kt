/*
 * Counts a mutation's attempted and unfound items, and is fully found only when notFoundCount is
 * zero.
 */
package tracking

data class TrackingMutationResult(
    val attemptedCount: Int,
    val notFoundCount: Int = 0,
    val resolutions: List<TrackingMutationResolution> = emptyList()
) {
    val isFullyFound: Boolean get() = notFoundCount == 0
}
