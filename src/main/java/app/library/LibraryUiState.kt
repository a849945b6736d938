package app.library

import app.cloud.progress.CloudLibrary
import app.cloud.progress.CloudType
import com.teltavan.tv.domain.model.LibrarySourceMode

/**
 * Every property is a val, so updates go through copy(). Full and filtered collections sit side by
 * side (allItems/visibleItems, cloudLibrary/visibleCloudItems). Data class equality covers every
 * field, so changing only a version counter still makes two states unequal.
 */
data class LibraryUiState(
    val sourceMode: LibrarySourceMode,
    val allItems: List<SavedLibraryItem>,
    val visibleItems: List<SavedLibraryItem>,
    val cloudLibrary: CloudLibrary,
    val visibleCloudItems: List<CloudFile>,
    val availableCloudProviders: List<CloudProvider>,
    val availableCloudTypes: List<CloudType>,
    val selectedCloudProviderId: String?,
    val selectedCloudType: CloudType?,
    val cloudSearchQuery: String,
    val resolvingCloudFileKey: String?,
    val cloudLibrarySettingsVersion: Long,
    val listTabs: List<LibraryListUi>,
    val availableTypeTabs: List<LibraryTypeTab>,
    val availableSortOptions: List<LibrarySortOption>,
    val selectedListKey: String?,
    val selectedTypeTab: LibraryTypeTab?,
    val selectedSortOption: LibrarySortOption,
    val sortSelectionVersion: Long,
    val availableGenres: List<String>,
    val availableYears: List<String>,
    val selectedGenre: String?,
    val selectedYear: String?,
    val selectedWatchedFilter: LibraryFilter,
    val watchedMovieIds: Set<Int>,
    val watchedSeriesIds: Set<Int>,
    val isTeltaVanAccount: Boolean,
    val isTrackingAuthenticated: Boolean,
    val posterCardWidthDp: Int,
    val posterCardCornerRadiusDp: Int,
    val isLoading: Boolean,
    val isSyncing: Boolean,
    val errorMessage: String?,
    val transientMessage: String?,
    val showManageDialog: Boolean,
    val manageSelectedListKey: String?,
    val listEditorState: LibraryListEditorState?,
    val pendingOperation: Boolean
)
