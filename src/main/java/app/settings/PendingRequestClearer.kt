/*
 * Clears the pending key once the uiState field chosen by variant is null (0 loading, 1 saving,
 * otherwise removing contributors), first awaiting the lookup entry for that key; run does nothing
 * when no key is pending.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.ui.detail2.awaitCondition

internal class PendingRequestClearer(
    val variant: Int,
    val lookup: Map<String, z1.x_2>,
    val pendingKey: MutableState<String?>,
    val uiState: MutableState<ContributorsUiState>,
) {
    // Leaves the key pending while the matching operation is still running.
    suspend fun run() {
        val activeKey = pendingKey.value ?: return
        val done = when (variant) {
            0 -> uiState.value.loadingContributors == null
            1 -> uiState.value.savingContributors == null
            else -> uiState.value.removingContributors == null
        }
        if (!done) return
        // If the lookup has no entry for the key, the wait is skipped and the key is still
        // cleared.
        lookup[activeKey]?.awaitCondition(2)
        pendingKey.value = null
    }
}
