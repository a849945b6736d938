/*
 * Merges a freshly loaded DataBundle into the library UI state in one update. It checks the user's
 * list, type and sort selections against what the new data allows, falling back from the current
 * state to persisted keys to defaults. It then rebuilds the filtered view and cloud groups from
 * the merged state.
 */
package app.library

import app.home.ContentKeys
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.update

class LibraryStateUpdater(
    val viewModel: LibraryViewModel,
) {
    suspend operator fun invoke(input: DataBundle) {
        val sourceMode = input.sourceMode
        val isSyncing = input.isSyncing
        val items = input.items
        val listTabs = input.listTabs
        val persistedSortKey = input.persistedSortKey
        val authState = input.authState
        val isTrackingAuthenticated = input.isTrackingAuthenticated
        val persistedListKey = input.persistedListKey
        val persistedTypeKey = input.persistedTypeKey
        viewModel.mutableUiState.update { current ->
            val personalMode = ContentKeys.accountKeyOf(sourceMode) != null && isTrackingAuthenticated
            val selectedListKey = if (!personalMode) {
                null
            } else {
                // A key is kept only if a tab with it still exists. With tabs a and b, a current
                // key c and a persisted key b, b is chosen; with neither valid, the first tab is
                // chosen, or null when there are no tabs.
                current.selectedListKey?.takeIf { key -> listTabs.any { it.key == key } }
                    ?: persistedListKey?.takeIf { key -> listTabs.any { it.key == key } }
                    ?: listTabs.firstOrNull()?.key
            }
            val manageListKeyOrFirstPersonal = current.manageSelectedListKey?.takeIf { key ->
                listTabs.any { it.key == key && it.type == LibraryListTab.Type.PERSONAL }
            } ?: listTabs.firstOrNull { it.type == LibraryListTab.Type.PERSONAL }?.key
            // A persisted type key gets an empty label, while the fallback ALL tab takes its
            // localized label from resources.
            val selectedTypeTab = current.selectedTypeTab
                ?: persistedTypeKey?.let { key ->
                    LibraryTypeTab(
                        key = key,
                        label = ""
                    )
                }
                ?: LibraryTypeTab(
                    key = LibraryTypeTab.ALL.key,
                    label = viewModel.context.getString(R.string.library_type_all)
                )
            val availableSortOptions = if (personalMode) {
                LibrarySortOption.personalSortOptions
            } else {
                LibrarySortOption.sharedSortOptions
            }
            val defaultSortOption = if (personalMode) LibrarySortOption.DEFAULT else LibrarySortOption.ADDED_DESC
            // Here the persisted sort key wins over the current option, and a choice not offered
            // in this mode falls back to the mode's default.
            val selectedSortOption = (
                persistedSortKey?.let { key -> LibrarySortOption.all.firstOrNull { it.key == key } }
                    ?: current.selectedSortOption
                )
                ?.takeIf { it in availableSortOptions }
                ?: defaultSortOption
            val workingState = current.copy(
                sourceMode = sourceMode,
                allItems = items,
                listTabs = listTabs,
                availableSortOptions = availableSortOptions,
                selectedListKey = selectedListKey,
                selectedTypeTab = selectedTypeTab,
                selectedSortOption = selectedSortOption,
                isTeltaVanAccount = sourceMode == LibrarySourceMode.LOCAL && authState is AuthState.FullAccount,
                isTrackingAuthenticated = isTrackingAuthenticated,
                showEmptyHint = isSyncing && items.isEmpty(),
                isSyncing = isSyncing,
                manageSelectedListKey = manageListKeyOrFirstPersonal
            )
            // Filtering runs first, and cloud groups are built on its result.
            viewModel.buildCloudGroups(viewModel.buildFilteredState(workingState))
        }
    }
}
