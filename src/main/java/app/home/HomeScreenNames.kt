package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.ui.detail2.ListPickerDialogContent
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.MetaPreview
import keyscroll.PlaylistState

// HomeScreen (HomeScreenComposables.kt) names these members of the view model, its state and the
// poster style; each is the built one under the name it calls.

typealias CatalogSection = CatalogHomeRow

val HomeUiState.homeSections: List<HomeRow> get() = homeRows
val HomeUiState.continueWatching: List<LibraryItem> get() = activeItems + recentItems
val HomeUiState.heroEnabled: Boolean get() = isHeroSectionEnabled

val ModernHomePresentationState.carousel: PlaylistState get() = rows

val HomeViewModel.uiState get() = screenState
val HomeViewModel.classicFocusState get() = focusState
val HomeViewModel.gridFocusState get() = focusState
val HomeViewModel.modernHomeState get() = homeState
val HomeViewModel.showPosterLabels get() = layoutPreferenceDataStore.posterLabelsEnabledFlow

fun HomeViewModel.retry() = reloadCatalogs()

fun HomeViewModel.onClassicItemFocused(meta: MetaPreview) = onItemFocused(meta)
fun HomeViewModel.onGridItemFocused(meta: MetaPreview) = onItemFocused(meta)
fun HomeViewModel.onModernItemFocused(meta: MetaPreview) = onItemFocused(meta)
fun HomeViewModel.onClassicHeroFocused(meta: MetaPreview) = onItemFocused(meta)
fun HomeViewModel.onModernHeroFocused(meta: MetaPreview) = onItemFocused(meta)
fun HomeViewModel.loadMoreClassicRow(row: CatalogRow) = loadMoreRow(row)
fun HomeViewModel.loadMoreGridRow(row: CatalogRow) = loadMoreRow(row)
fun HomeViewModel.loadMoreModernRow(row: CatalogRow) = loadMoreRow(row)
fun HomeViewModel.onClassicRowVisible(row: CatalogRow) = onRowVisible(row)
fun HomeViewModel.onModernRowVisible(row: CatalogRow) = onRowVisible(row)
fun HomeViewModel.onClassicFocusChanged(row: CatalogRow) = onRowFocused(row)
fun HomeViewModel.onGridSectionFocused(row: CatalogRow) = onRowFocused(row)
fun HomeViewModel.onModernRowFocused(row: CatalogRow) = onRowFocused(row)
fun HomeViewModel.onModernFocusChanged(row: CatalogRow) = onRowFocused(row)
fun HomeViewModel.saveClassicFocus(index: Int, offset: Int, rowKey: String?, rowIndex: Int, itemIndex: Int, rowPositions: Map<String, Int>) =
    saveFocus(index, offset, rowKey, rowIndex, itemIndex, rowPositions)
fun HomeViewModel.saveGridFocus(index: Int, offset: Int, rowKey: String?, rowIndex: Int, itemIndex: Int, rowPositions: Map<String, Int>) =
    saveFocus(index, offset, rowKey, rowIndex, itemIndex, rowPositions)
fun HomeViewModel.saveModernFocus(index: Int, offset: Int, rowKey: String?, rowIndex: Int, itemIndex: Int, rowPositions: Map<String, Int>) =
    saveFocus(index, offset, rowKey, rowIndex, itemIndex, rowPositions)

/** The poster style from the layout settings' sizes in dp. */
fun PosterCardStyle(width: Int, height: Int, cornerRadius: Int, focusBorderWidth: Float, focusScale: Float) =
    PosterCardStyle(width.toFloat(), height.toFloat(), cornerRadius.toFloat(), focusBorderWidth, focusScale)

val PosterCardStyle.focusBorderWidth: Float get() = focusedBorderWidth
val PosterCardStyle.focusScale: Float get() = focusedScale

/** The poster a long press opened the actions dialog for, and the add-on it came from. */
data class PosterActionTarget(val meta: MetaPreview, val addonBaseUrl: String?)

/** One key per title for the saved, watched, collection and hidden state: its type and id. */
fun metaKey(id: String, apiType: String): String = "${apiType.lowercase()}:$id"

/** A list tab matches the lists dialog's filter by its title; an empty filter matches every tab. */
fun matchesListQuery(tab: LibraryListTab, query: String): Boolean = tab.title.contains(query.trim(), ignoreCase = true)

@Composable
fun PosterDialogActions(
    onViewDetails: () -> Unit,
    focusRequester: FocusRequester,
    isInCollection: Boolean,
    onToggleLibrary: () -> Unit,
    isMovie: Boolean,
    isSeries: Boolean,
    isHidden: Boolean,
    onToggleWatched: () -> Unit,
    isRemoteLibrary: Boolean,
    isSaved: Boolean,
    isWatched: Boolean,
) = PosterActionsDialogContent(onViewDetails, focusRequester, isInCollection, onToggleLibrary, isMovie, isSeries, isHidden, onToggleWatched,
    isRemoteLibrary, isSaved, isWatched, 0)

/** The lists dialog's tabs: CENTER toggles a tab's membership, the last button saves (tried again after a failure). */
@Composable
fun ListsDialogContent(
    errorMessage: String?,
    lists: List<LibraryListTab>,
    membership: Map<String, Boolean>,
    isLoading: Boolean,
    onToggle: (LibraryListTab) -> Unit,
    focusRequester: FocusRequester,
    onRetry: () -> Unit,
) = ListPickerDialogContent(errorMessage, lists, membership, isLoading, { key -> lists.firstOrNull { it.key == key }?.let(onToggle) },
    focusRequester, onRetry, 0)
