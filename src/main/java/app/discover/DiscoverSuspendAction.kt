/*
 * Runs one view-model action picked by mode: 0 loads the initial rows only if newFilter is true, 1
 * copies newFilter into catalogTypeSuffixEnabled, and any other value sets filterByDate before
 * calling loadMore.
 */
package app.discover

import kotlinx.coroutines.flow.update

internal class DiscoverSuspendAction(
    private val mode: Int,
    private val viewModel: DiscoverViewModel,
    private val newFilter: Boolean
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                if (newFilter) {
                    viewModel.loadInitialRows()
                }
            }
            1 -> {
                viewModel.uiState.update {
                    it.copy(
                        catalogTypeSuffixEnabled = newFilter
                    )
                }
            }
            else -> {
                viewModel.filterByDate = newFilter
                viewModel.loadMore()
            }
        }
    }
}
