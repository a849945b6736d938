package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import app.state.bridge
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MetaPreview

/**
 * Home's rows as each layout (HomeLayouts.kt) draws them, through [HomeContent]: the layout's
 * state and card style go in, and HomeContent's callbacks come back to the layout's own, in one place.
 * [onContinueWatchingClick] gets a continue-watching card's entry; [onFolderClick] a folder card's
 * collection and folder ids; [onItemLongPress] a catalogue poster's title and its row's add-on base URL.
 */
@Composable
fun HomeRowsScreen(
    uiState: HomeUiState,
    cardStyle: PosterCardStyle,
    focusState: HomeScreenFocusState,
    trailerUrls: Map<String, String>,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onContinueWatchingClick: (LibraryItem) -> Unit,
    onFolderClick: (String, String) -> Unit,
    onItemLongPress: (MetaPreview, String?) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onItemFocused: (MetaPreview?) -> Unit,
    loadMoreRow: (CatalogRow) -> Unit,
    onRowFocused: (CatalogRow) -> Unit,
    saveFocus: (Int, Int, String?, Int, Int, Map<String, Int>) -> Unit,
    onRowVisible: ((CatalogRow) -> Unit)?,
) {
    // The card dialog's remove drops the entry from the store, which the view model's row follows;
    // no layout slot carries it, so it goes to the screen's view model (the route's entry's).
    val viewModel = hiltViewModel<HomeViewModel>()
    val state = rememberUpdatedState(uiState)
    HomeContent(
        uiState = uiState,
        posterCardStyle = cardStyle,
        focusState = focusState,
        trailerPreviewUrls = trailerUrls,
        trailerPreviewAudioUrls = emptyMap(),
        onNavigateToDetail = { id, type, addonBaseUrl -> onNavigateToDetail(id as String, type as String, addonBaseUrl as String?) },
        onContinueWatchingClick = { entry -> onContinueWatchingClick(entry as LibraryItem) },
        onContinueWatchingStartOver = null,
        // The card dialog's "go to details": the title's page, without playing it.
        onContinueWatchingDetails = { entry ->
            when (entry) {
                is InProgressItem -> with(entry.progress) { onNavigateToDetail(contentId, contentType, null) }
                is NextUpItem -> with(entry.info) { onNavigateToDetail(contentId, contentType, null) }
            }
        },
        showContinueWatchingTitles = true,
        // A row's see-all: (catalogId, addonId, type).
        onNavigateToCatalogSeeAll = { catalogId, addonId, type ->
            state.value.catalogRows.firstOrNull { it.catalogId == catalogId && it.addonId == addonId && it.apiType == type }?.let(onOpenCatalog)
        },
        // A catalogue poster's long press gives its title and its row's add-on base URL (the poster actions); CatalogRowItem
        // also hands this slot to a collection row's folder cards: the collection and the folder.
        onCatalogItemLongClick = { first, second ->
            if (first is MetaPreview) onItemLongPress(first, second as String?)
            else onFolderClick((first as Collection).id, (second as CollectionFolder).id)
        },
        // The card's remove action (its long-press dialog): a title's progress, or a series' next-up card.
        onRemoveContinueWatching = { contentId, season, episode, nextUp ->
            viewModel.handle(WatchStateHolder(contentId as String, season as Int?, episode as Int?, nextUp as Boolean))
        },
        onCollectionClick = null,
        onSectionItemClick = null,
        onRequestTrailerPreview = {},
        // The focused title goes to the hero; a row asks for its next page once focus reaches its last card.
        onFocusedItemChanged = { meta ->
            onItemFocused(meta)
            state.value.catalogRows.firstOrNull { it.hasMore && it.items.lastOrNull()?.id == meta?.id }?.let(loadMoreRow)
        },
        onSaveFocusState = { index, offset, rowKey, rowIndex, itemIndex, rowPositions, _ ->
            saveFocus(index, offset, rowKey, rowIndex, itemIndex, rowPositions)
        },
        onRowFocused = { row -> onRowFocused(row as CatalogRow) },
        scrollToTopTrigger = 0,
        // HomeContent lists only rows that have items, so put-off catalogs (placeholders) are not
        // in it: the next one loads once the first visible row is within two of the rows the view
        // model loads (or has loaded).
        onFirstVisibleRowChanged = onRowVisible?.let { visible ->
            { index: Int ->
                val rows = state.value.catalogRows
                if (index >= rows.count { !it.isPlaceholder } - 2) {
                    rows.firstOrNull { it.isPlaceholder }?.let(visible)
                }
            }
        },
    )
}

/**
 * The home screen as the navigation graph's code in compiled form calls it (explicit composer and
 * $changed); a null view model means the one of the current back stack entry.
 */
object HomeScreenComposables {
    @JvmStatic
    fun HomeScreen(
        viewModel: HomeViewModel?,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        onPlayItem: (Any?) -> Unit,
        onOpenCatalog: (Any?) -> Unit,
        onOpenAddon: (Any?) -> Unit,
        onContinueWatchingClick: (Any?, Any?, Any?) -> Unit,
        onRemoveContinueWatching: (Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        app.home.HomeScreen(
            viewModel ?: hiltViewModel(),
            { id, type, addonBaseUrl -> onNavigateToDetail(id, type, addonBaseUrl) },
            { meta -> onPlayItem(meta) },
            { row -> onOpenCatalog(row) },
            { addonId -> onOpenAddon(addonId) },
            { id, type, videoId -> onContinueWatchingClick(id, type, videoId) },
            { first, second -> onRemoveContinueWatching(first, second) },
        )
    }

    /** [PosterActionsDialog] as the compiled form names it (ContentToggleLambda's restart): its twelve arguments, the composer and $changed. */
    @JvmStatic
    fun HomePosterDialog(
        title: String, isSaved: Boolean, isInCollection: Boolean, isRemoteLibrary: Boolean, isMovie: Boolean, isSeries: Boolean,
        isWatched: Boolean, isHidden: Boolean, onDismiss: () -> Unit, onViewDetails: () -> Unit, onToggleLibrary: () -> Unit,
        onToggleWatched: () -> Unit, composer: Composer, changed: Int,
    ) = bridge(composer) {
        PosterActionsDialog(title, isSaved, isInCollection, isRemoteLibrary, isMovie, isSeries, isWatched, isHidden, onDismiss,
            onViewDetails, onToggleLibrary, onToggleWatched)
    }
}
