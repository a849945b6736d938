/*
 * Groups a tracking mutation result, its list operation and a reconciliation flag.
 */
package app.ixrivo

import tracking.TrackingMutationResult

data class IxrivoMutationReceipt(
    val result: TrackingMutationResult,
    val mutation: ListOperation,
    val requiresReconciliation: Boolean,
)
