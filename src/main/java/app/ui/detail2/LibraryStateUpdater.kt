/*
 * Applies library inputs (source mode, list tabs, profile, cloud availability, watch progress,
 * selection) to the detail view model and its UI state. Every state change goes through
 * updateState, and the transforms return the current instance when nothing differs. Cloud
 * availability also resets library fields, restarts the meta fetch and reapplies meta. Watch
 * progress and selection updates republish the library and notify listeners after the state write.
 */
package app.ui.detail2

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LocalProfile
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LibraryStateUpdater(private val viewModel: DetailViewModel) {
    suspend fun updateSourceMode(mode: LibrarySourceMode) {
        updateState { currentState ->
            if (currentState.sourceMode == mode) currentState else currentState.copy(sourceMode = mode)
        }
    }

    suspend fun updateListTabs(tabs: List<LibraryListTab>) {
        updateState { currentState ->
            val currentMap = currentState.tabEnabled
            // An empty map is left empty. Otherwise it is rebuilt for the new tabs, dropping
            // removed keys and defaulting new ones to false: current {a=true} with tabs [a, b]
            // gives {a=true, b=false}.
            val enabledMap = if (currentMap.isNotEmpty()) {
                tabs.associate { tab -> tab.key to (currentMap[tab.key] == true) }
            } else {
                currentMap
            }
            if (currentState.listTabs == tabs && currentState.tabEnabled == enabledMap) {
                currentState
            } else {
                currentState.copy(listTabs = tabs, tabEnabled = enabledMap)
            }
        }
    }

    suspend fun updateLocalProfile(profile: LocalProfile) {
        viewModel.localProfile = profile
    }

    suspend fun updateCloudAvailability(available: Boolean, authorised: Boolean) {
        viewModel.libraryEnabled = available
        viewModel.syncEnabled = authorised
        val currentMeta = viewModel.uiState.value.meta
        // Ready needs both flags and a meta the view model supports; losing either flag makes the
        // library unavailable.
        val libraryReady = available && authorised && DetailViewModel.supportsLibrary(currentMeta)
        if (!libraryReady) {
            // This reset runs before the state write, so the cleared fields below land after it.
            viewModel.resetLibraryState()
        }
        updateState { currentState ->
            if (libraryReady) {
                if (currentState.libraryReady) {
                    currentState
                } else {
                    currentState.copy(libraryReady = true)
                }
            } else {
                // Clear every library-related field when the library is unavailable.
                currentState.copy(
                    libraryItems = emptyList(),
                    libraryFocusIndex = 0,
                    libraryScrollIndex = 0,
                    libraryLoading = false,
                    libraryLoadingMore = false,
                    libraryError = null,
                    libraryReady = false,
                    contentType = DetailContentType.TITLE,
                    librarySelectedItem = null,
                    libraryPendingAction = null
                )
            }
        }
        // The meta fetch restarts whenever meta exists, ready or not, and the previous job is
        // cancelled first so only one runs.
        if (currentMeta != null) {
            viewModel.metaJob?.cancel()
            viewModel.metaJob = viewModel.viewModelScope.launch {
                viewModel.fetchMetaDetails(currentMeta.id, currentMeta.type)
            }
        }
        if (libraryReady && currentMeta != null) {
            viewModel.applyMeta(currentMeta, injectEmbeddedSeasons = false)
        }
    }

    suspend fun updateWatchProgress(progressMap: Map<String, WatchProgress>) {
        updateState { currentState ->
            if (currentState.watchProgress == progressMap) {
                currentState
            } else {
                currentState.copy(watchProgress = progressMap)
            }
        }
        val mt = viewModel.mediaType
        // Any media type other than "other" or "movie", compared case-insensitively, is treated as
        // episodic.
        val isEpisode = !mt.equals("other", ignoreCase = true) && !mt.equals("movie", ignoreCase = true)
        if (isEpisode && progressMap.isNotEmpty() && progressMap.values.any { progress -> progress.isCompleted() }) {
            // This launch is not awaited, so publishLibrary below may run before the synthetic
            // episode is added.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.addSyntheticUnairedEpisode(progressMap)
            }
        }
        viewModel.publishLibrary()
        DetailViewModel.notifyChanged(viewModel)
    }

    suspend fun updateSelectedIds(ids: Set<String>) {
        updateState { currentState -> if (currentState.selectedIds == ids) currentState else currentState.copy(selectedIds = ids) }
        viewModel.publishLibrary()
        DetailViewModel.notifyChanged(viewModel)
    }

    // Retries the transform until the state flow accepts it atomically.
    private suspend fun updateState(transform: (DetailUiState) -> DetailUiState) {
        val stateFlow = viewModel.uiState
        while (true) {
            val current = stateFlow.value
            // compareAndSet fails if another writer changed the value since it was read, and the
            // transform then runs again on the newer state. So a transform may run several times
            // and should have no side effects.
            if (stateFlow.compareAndSet(current, transform(current))) {
                return
            }
        }
    }
}
