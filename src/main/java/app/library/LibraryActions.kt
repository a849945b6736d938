/*
 * Applies one library UI action, chosen by index, to the view model's state. Each case casts the
 * incoming value, replaces the matching field in a copy of the current state and recomputes
 * derived data. List, type, sort, search and filter changes go through buildFilteredState, and
 * cloud provider and type changes go through buildCloudGroups. List, type and sort choices are
 * then saved through settingsStore in a coroutine on viewModelScope, after the state has already
 * changed. Every case ends by setting resetState's value to null and returns Unit.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.cloud.progress.CloudType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LibraryActions(
    val viewModel: LibraryViewModel,
    val resetState: e1.l1_2<Any?>,
    val index: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                val listKey = value as String
                // update may run its lambda again if the state changes concurrently, so the block
                // only builds a new state and leaves side effects such as saving until after it.
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(it.copy(selectedListKey = listKey))
                }
                viewModel.viewModelScope.launch {
                    viewModel.settingsStore.setSelectedLibraryList(listKey)
                }
                resetState.value = null
                return Unit
            }
            1 -> {
                val tab = value as LibraryTypeTab
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(it.copy(selectedTypeTab = tab))
                }
                viewModel.viewModelScope.launch {
                    viewModel.settingsStore.setSelectedLibraryType(tab.key)
                }
                resetState.value = null
                return Unit
            }
            2 -> {
                val sortOption = value as LibrarySortOption
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(
                        it.copy(
                            selectedSortOption = sortOption,
                            sortSelectionVersion = if (it.selectedSortOption == sortOption) {
                                it.sortSelectionVersion
                            } else {
                                it.sortSelectionVersion + 1L
                            }
                        )
                    )
                }
                viewModel.viewModelScope.launch {
                    viewModel.settingsStore.setSelectedLibrarySort(sortOption.key)
                }
                resetState.value = null
                return Unit
            }
            3 -> {
                val query = value as String
                // This case and the next two save nothing through settingsStore, unlike the list,
                // type and sort cases.
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(it.copy(searchQuery = query))
                }
                resetState.value = null
                return Unit
            }
            4 -> {
                val query = value as String
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(it.copy(tabSearchQuery = query))
                }
                resetState.value = null
                return Unit
            }
            5 -> {
                val filter = value as LibraryFilter
                viewModel.mutableUiState.update {
                    viewModel.buildFilteredState(it.copy(filter = filter))
                }
                resetState.value = null
                return Unit
            }
            6 -> {
                val providerId = value as String
                viewModel.mutableUiState.update { current ->
                    viewModel.buildCloudGroups(current.copy(selectedCloudProviderId = providerId))
                }
                resetState.value = null
                return Unit
            }
            else -> {
                // The cloud type may be null, and null is stored as is in selectedCloudType.
                val cloudType = value as CloudType?
                viewModel.mutableUiState.update { current ->
                    viewModel.buildCloudGroups(current.copy(selectedCloudType = cloudType))
                }
                resetState.value = null
                return Unit
            }
        }
    }
}
