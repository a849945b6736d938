/*
 * Runs one of several long-lived jobs that feed the library view model's mutable UI state, chosen
 * by caseIndex. The collecting cases stay suspended for as long as their upstream flows emit. The
 * delay cases clear the toast once and then return.
 */
package app.library

import com.teltavan.tv.data.local.CombinedFlow
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class LibraryCollectorLambda(
    private val caseIndex: Int,
    private val viewModel: LibraryViewModel
) {
    suspend operator fun invoke(): Unit = when (caseIndex) {
        0 -> viewModel.watchProgressRepository.observeProgressEntries().collect { entries ->
            viewModel.mutableUiState.update { it.copy(inProgressEntries = entries) }
        }
        1 -> viewModel.watchedSeriesStateHolder.updates.collect { record -> viewModel.mutableUiState.update { it.copy(watchedSeriesRecord = record) } }
        // distinctUntilChanged skips snapshots equal to the previous one, and collectLatest
        // cancels a still-running settings update when a newer snapshot arrives.
        2 -> CombinedFlow(viewModel.bellebexSettingsStore.cloudLibrarySettings, 3)
            .distinctUntilChanged()
            .collectLatest(CloudSettingsUpdateLambda(viewModel))
        // A change to either key reruns the list and type resolution below.
        3 -> combine(
            viewModel.layoutPreferenceStore.libraryListKey,
            viewModel.layoutPreferenceStore.librarySortKey
        ) { listKey, sortKey -> listKey to sortKey }.collectLatest { (listKey, sortKey) ->
            viewModel.mutableUiState.update { state ->
                val currentListKey = listKey ?: state.selectedListKey
                val atlasLists = state.atlasCollections.map { it.key }.toSet()
                val traktLists = state.traktCollections.map { it.key }.toSet()
                // A key present in both sets resolves to ATLAS, because that set is checked first;
                // an unknown key keeps the current mode.
                val activeSourceMode = when (currentListKey) {
                    in atlasLists -> LibrarySourceMode.ATLAS
                    in traktLists -> LibrarySourceMode.TRAKT
                    else -> state.sourceMode
                }
                val collections = when (activeSourceMode) {
                    LibrarySourceMode.ATLAS -> state.atlasCollections
                    LibrarySourceMode.TRAKT -> state.traktCollections
                }
                // Falls back to the first collection of the mode. For example, a stale key "old"
                // with lists ["a","b"] selects "a". With no collections the target is null and the
                // key is kept as is.
                val targetCollection = collections.firstOrNull { it.key == currentListKey } ?: collections.firstOrNull()
                val filterTypeKeys = targetCollection.filterTypeKeys()
                // The current type is kept only if the target offers it, e.g. "movie" against
                // ["show"] yields "show".
                val resolvedType = state.selectedTypeKey.takeIf { it in filterTypeKeys }
                    ?: filterTypeKeys.firstOrNull()
                state.copy(
                    selectedListKey = targetCollection?.key ?: currentListKey,
                    selectedTypeKey = resolvedType
                )
            }
        }
        // Clears the transient message once it has been on screen for a while.
        4 -> {
            delay(2800)
            viewModel.mutableUiState.update { it.copy(toastMessage = null) }
        }
        else -> {
            // Any other index waits a shorter 2200 ms; both paths clear whatever message is
            // present at that moment.
            delay(2200)
            viewModel.mutableUiState.update { it.copy(toastMessage = null) }
        }
    }
}
