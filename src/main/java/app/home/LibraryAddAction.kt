/*
 * Handles the add-to-library action for a poster. It takes the optimistic path when either the
 * Compose-held state or the view model's live state is in LOCAL source mode. Otherwise it marks an
 * add as pending, stores the input and prepares the add in a coroutine. Every path clears the
 * pending poster at the end.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
class LibraryAddAction(
    private val viewModel: HomeViewModel,
    private val item: MetaPreview,
    private val target: HomePosterOptionsTarget,
    private val uiState: MutableState<HomeUiState>,
    private val pendingItem: MutableState<MetaPreview?>,
) : () -> Unit {

    override fun invoke() {
        val uiStateFlow = viewModel._uiState
        val addonBaseUrl = target.addonBaseUrl
        // Two different states are checked: the snapshot in the MutableState first, then the live
        // flow value, so LOCAL in either one leads to the optimistic call.
        if (uiState.value.sourceMode != LibrarySourceMode.LOCAL) {
            if (uiStateFlow.value.sourceMode == LibrarySourceMode.LOCAL) {
                LibrarySync.connectPreviewOptimistically(viewModel, item, addonBaseUrl)
            } else {
                val input = LibrarySync.buildLibraryEntryInput(item, addonBaseUrl)
                // The input is stored on the view model before the state update and before the
                // coroutine starts, so both see the same pending input.
                viewModel.pendingLibraryInput = input
                // The lists and their error are reset and the membership map is rebuilt from the
                // current entries with an empty second map, so no stale list choices show while
                // the add is pending.
                uiStateFlow.update { current ->
                    current.copy(
                        isLibraryAddPending = true,
                        previewName = item.name,
                        previewApiType = item.apiType,
                        libraryMembership = CatalogHelpers.buildMembershipMap(current.libraryEntries, emptyMap()),
                        hasPreview = true,
                        libraryListsError = null,
                        libraryLists = emptyList(),
                    )
                }
                // prepareLibraryAdd runs in viewModelScope, so it outlives this click but is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.prepareLibraryAdd(input, item)
                }
            }
        } else {
            LibrarySync.connectPreviewOptimistically(viewModel, item, addonBaseUrl)
        }
        // The pending poster is cleared before the launched coroutine has finished.
        pendingItem.value = null
    }
}
