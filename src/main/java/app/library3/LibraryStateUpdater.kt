/*
 * Applies one of three updates to the view model's UI state, chosen by mode, with the payload in
 * an untyped input. Each branch casts input to the type it expects and updates the state flow
 * once.
 */
package app.library3

import app.home.CatalogHelpers
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.update

internal class LibraryStateUpdater(private val mode: Int, private val viewModel: LibraryDetailViewModel, private val input: Any?) {
    fun run() {
        when (mode) {
            // Mode 0 sets the source mode. Switching to LOCAL also clears every list-picker field,
            // so no picker stays open on local data.
            0 -> { val sourceMode = input as LibrarySourceMode; viewModel._uiState.update { current ->
                if (sourceMode == LibrarySourceMode.LOCAL) current.copy(librarySourceMode = sourceMode, listPickerActive = false, listPickerTitle = null, listPickerContentType = null, listPickerMembership = emptyMap(), listPickerPending = false, listPickerError = null)
                else current.copy(librarySourceMode = sourceMode)
            } }
            // Mode 1 stores the list tabs and rebuilds the picker membership from the new tabs and
            // the current membership. Any other mode takes a pair of (inLibrary, watched).
            1 -> { val listTabs = input as List<LibraryListTab>; viewModel._uiState.update { current -> current.copy(libraryListTabs = listTabs, listPickerMembership = CatalogHelpers.buildMembershipMap(listTabs, current.listPickerMembership)) } }
            else -> { val (inLibrary, watched) = input as Pair<Boolean, Boolean>; viewModel._uiState.update { it.copy(isInLibrary = inLibrary, isWatched = watched) } }
        }
    }
}
