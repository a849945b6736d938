/*
 * Maps an integer kind to one of three actions on a LibraryDetailViewModel, run when invoked as a
 * no-argument function. Kind 0 closes the options sheet, kind 1 saves the list picker's marks for
 * the pending entry, and any other value drops the pending entry and closes the picker. It works
 * on the view model's public state flow, pending entry and scope directly, so kind 1 does nothing
 * until start has set the scope and LibraryPairFunction has stored an entry.
 */
package app.library3

import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LibraryActionFunction(
    private val viewModel: app.library3.LibraryDetailViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
            // dismiss the options sheet
            0 -> {
                viewModel.reset()
            }
            // apply the pending list changes for the current entry
            1 -> {
                val state = viewModel._uiState.value
                // Save is refused while the picker is still loading or saving, and in local mode,
                // so repeated presses start at most one save at a time.
                if (!state.listPickerPending &&
                    state.librarySourceMode != LibrarySourceMode.LOCAL
                ) {
                    val entry = viewModel.pendingEntry
                    if (entry != null) {
                        val scope = viewModel.scope
                        if (scope != null) {
                            viewModel._uiState.update { it.copy(listPickerPending = true, listPickerError = null) }
                            // The picker's marks are the lists wanted: each one that differs is added or taken off.
                            scope.launch {
                                // The marks are read when the coroutine runs. On success the
                                // picker closes; on failure it stays open with the error text and
                                // pending cleared, so Save can be pressed again.
                                runCatching { viewModel.libraryRepository.applyMembershipChanges(entry, ListMembershipChanges(viewModel._uiState.value.listPickerMembership)) }
                                    .onSuccess { viewModel.closeListPicker() }
                                    .onFailure { e -> viewModel._uiState.update { it.copy(listPickerPending = false, listPickerError = e.message) } }
                            }
                        }
                    }
                }
                Unit
            }
            // close the list picker
            else -> {
                // The same resets closeListPicker makes, done here inline.
                viewModel.pendingEntry = null
                viewModel.pendingChanges = null
                viewModel._uiState.update {
                    it.copy(
                        listPickerActive = false,
                        listPickerTitle = null,
                        listPickerContentType = null,
                        listPickerPending = false,
                        listPickerError = null,
                        listPickerLists = emptyList(),
                    )
                }
                Unit
            }
        }
}
