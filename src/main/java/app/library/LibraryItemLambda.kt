/*
 * Renders one lazy-list item from the current UI state, choosing the Trakt list header for kind 0
 * and the confirmation dialog for any other kind.
 */
package app.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.teltavan.tv.domain.model.LibrarySourceMode

@Composable
fun LazyItemScope.LibraryItemLambda(kind: Int,
    viewModel: LibraryViewModel, uiState: State<LibraryUiState>) {
    if (kind == 0) {
        // remember(viewModel) keeps each method reference stable across recompositions and
        // recreates it only when the view model changes.
        val query = uiState.value.cloudSearchQuery ; val onMove = remember(viewModel) { viewModel::moveTab }
        traktListHeader(query, onMove)
    } else {
        val pending = uiState.value.pendingOperation ; val syncing = uiState.value.isSyncing
        val isTrakt = uiState.value.sourceMode == LibrarySourceMode.TRAKT
        val onRefresh = remember(viewModel) { viewModel::refreshAuthState }
        val onTab = remember(viewModel) { viewModel::getSelectedPersonalTab }
        libraryConfirmDialog(pending, syncing, isTrakt, onRefresh, onTab)
    }
}
