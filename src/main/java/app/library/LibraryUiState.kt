/*
 * Holds the library screen's state as one immutable value in which every property has a default,
 * so LibraryUiState() with no arguments is a complete starting state and changes are made by
 * copying it. Local entries and cloud folders sit side by side, each as a full list plus a
 * separate visible list. Around them are filter, sort and selection choices, account flags, poster
 * layout sizes, and dialog and loading flags.
 */
package app.library

import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudLibrary
import app.cloud.progress.CloudType
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode

/**
 * Selections such as selectedGenre, selectedYear, selectedCloudProviderId and selectedListKey
 * start as null, selectedWatchedFilter starts as ALL and selectedSortOption as DEFAULT.
 * availableSortOptions starts as every LibrarySortOption entry, and poster width and corner radius
 * start from the LayoutPreferenceDataStore defaults.
 */
data class LibraryUiState(
    val sourceMode: LibrarySourceMode = LibrarySourceMode.LOCAL,
    val allItems: List<LibraryEntry> = emptyList(),
    val visibleItems: List<LibraryEntry> = emptyList(),
    val cloudLibrary: CloudLibrary = CloudLibrary(),
    val visibleCloudItems: List<CloudFolder> = emptyList(),
    val availableCloudProviders: List<FilterOption> = emptyList(),
    val availableCloudTypes: List<FilterOption> = emptyList(),
    val selectedCloudProviderId: String? = null,
    val selectedCloudType: CloudType? = null,
    val cloudSearchQuery: String = "",
    val resolvingCloudFileKey: String? = null,
    val cloudLibrarySettingsVersion: Long = 0L,
    val listTabs: List<LibraryListTab> = emptyList(),
    val availableTypeTabs: List<LibraryTypeTab> = emptyList(),
    val availableSortOptions: List<LibrarySortOption> = LibrarySortOption.entries,
    val selectedListKey: String? = null,
    val selectedTypeTab: LibraryTypeTab? = null,
    val selectedSortOption: LibrarySortOption = LibrarySortOption.DEFAULT,
    val sortSelectionVersion: Long = 0L,
    val availableGenres: List<FilterOption> = emptyList(),
    val availableYears: List<FilterOption> = emptyList(),
    val selectedGenre: String? = null,
    val selectedYear: String? = null,
    val selectedWatchedFilter: LibraryWatchedFilter = LibraryWatchedFilter.ALL,
    val watchedMovieIds: Set<String> = emptySet(),
    val watchedSeriesIds: Set<String> = emptySet(),
    val isTeltaVanAccount: Boolean = false,
    val isTrackingAuthenticated: Boolean = false,
    val posterCardWidthDp: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_WIDTH_DP,
    val posterCardCornerRadiusDp: Int = LayoutPreferenceDataStore.DEFAULT_POSTER_CORNER_RADIUS_DP,
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val errorMessage: String? = null,
    val statusMessage: String? = null,
    val showManageDialog: Boolean = false,
    val manageSelectedListKey: String? = null,
    val listEditorState: LibraryListEditorState? = null,
    val pendingOperation: Boolean = false
)
