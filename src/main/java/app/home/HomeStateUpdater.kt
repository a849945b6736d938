/*
 * Publishes a new home presentation state from loaded row data, building each state on the Default
 * dispatcher. When the screen has no rows yet and enough non-empty rows arrived, a partial state
 * goes out first, and the full state always follows.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import presentation.PartialPresentationBuilder

class HomeStateUpdater(
    private val viewModel: HomeViewModel,
) {
    suspend fun update(state: HomeRowsData) {
        val homeState = this.viewModel.homeState
        val rows = homeState.value.rows.items
        val isEmpty = rows.isEmpty()
        var visibleRows = 0
        for (row in state.rows) {
            if (!row.items.isEmpty()) {
                visibleRows++
            }
        }

        val pendingCount = state.pending.size
        // With pending entries the limit is 2, else 3: five non-empty rows and nothing pending
        // exceed 3, so a partial state is published first; three rows would not.
        val streamThreshold = if (pendingCount > 0) 2 else 3

        // On an empty screen, publish a partial state first so the first rows show up sooner
        if (isEmpty && visibleRows > streamThreshold) {
            val localPresentationState = withContext(
                Dispatchers.Default,
                PartialPresentationBuilder(state, this.viewModel, streamThreshold, null) as suspend CoroutineScope.() -> Any?
            ) as ModernHomePresentationState
            // Data class equality compares rows and lookups, so an equal rebuilt state leaves the
            // current value untouched.
            if (homeState.value != localPresentationState) {
                homeState.value = localPresentationState
            }
        }

        val presentationState = withContext(
            Dispatchers.Default,
            androidx.lifecycle.r_2(7, state, this.viewModel, null) as suspend CoroutineScope.() -> Any?
        ) as ModernHomePresentationState
        if (homeState.value != presentationState) {
            homeState.value = presentationState
        }
    }
}
