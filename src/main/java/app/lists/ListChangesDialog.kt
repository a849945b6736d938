package app.lists

import androidx.compose.runtime.Composable
import app.library3.RemovalConfirmDialog
import tracking.TrackingMembershipRemovalConfirmation

/** Home's pending list changes: the library's confirmation of removals that also drop tracked history or ratings. */
@Composable
fun ListChangesDialog(
    itemTitle: String,
    confirmations: List<TrackingMembershipRemovalConfirmation>,
    isPending: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = RemovalConfirmDialog(itemTitle, confirmations, isPending, onConfirm, onDismiss)
