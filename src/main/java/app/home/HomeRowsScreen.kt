package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.state.bridge
import app.ui8.DefaultSpacing
import network.CatalogKeys
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder

/**
 * The home route over this version's [HomeViewModel]: its screen state, focus state and default
 * poster style go to [HomeContent], and HomeContent's callbacks come back to the view model and
 * the route's navigation here, in one place.
 */
@Composable
fun HomeRowsScreen(
    viewModel: HomeViewModel,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onFolderClick: (String, String) -> Unit,
) {
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val heroPreviews by viewModel.previewCacheFlow.collectAsStateWithLifecycle()
    val uiState = remember(screenState, heroPreviews) { screenState.copy(heroPreviews = heroPreviews) }
    val focusState by viewModel.focusState.collectAsStateWithLifecycle()
    val state = rememberUpdatedState(uiState)
    HomeContent(
        uiState = uiState,
        // The theme's poster card: its mask (31) takes every size from the tokens (126 x 189 dp).
        posterCardStyle = DefaultSpacing.defaultPadding,
        focusState = focusState,
        trailerPreviewUrls = emptyMap(),
        trailerPreviewAudioUrls = emptyMap(),
        onNavigateToDetail = { id, type, addonBaseUrl -> onNavigateToDetail(id as String, type as String, addonBaseUrl as String?) },
        onContinueWatchingClick = { entry ->
            when (entry) {
                is InProgressItem -> with(entry.progress) { onContinueWatchingClick(contentId, contentType, videoId) }
                is NextUpItem -> with(entry.info) { onContinueWatchingClick(contentId, contentType, videoId) }
            }
        },
        onContinueWatchingStartOver = null,
        // The card dialog's "go to details": the title's page, without playing it.
        onContinueWatchingDetails = { entry ->
            when (entry) {
                is InProgressItem -> with(entry.progress) { onNavigateToDetail(contentId, contentType, null) }
                is NextUpItem -> with(entry.info) { onNavigateToDetail(contentId, contentType, null) }
            }
        },
        showContinueWatchingTitles = true,
        onNavigateToCatalogSeeAll = { _, _, _ -> },
        // CatalogRowItem hands this slot to a collection row's folder cards: the collection and the folder.
        onCatalogItemLongClick = { collection, folder -> onFolderClick((collection as Collection).id, (folder as CollectionFolder).id) },
        // The card's remove action (its long-press dialog): a title's progress, or a series' next-up card.
        onRemoveContinueWatching = { contentId, season, episode, nextUp ->
            viewModel.handle(WatchStateHolder(contentId as String, season as Int?, episode as Int?, nextUp as Boolean))
        },
        onCollectionClick = null,
        onSectionItemClick = null,
        onRequestTrailerPreview = {},
        // The focused title is laid over with TMDB's details for the hero; a row asks for its next
        // page once focus reaches its last card.
        onFocusedItemChanged = { meta ->
            meta?.let { viewModel.enrichHero(it) }
            state.value.catalogRows.firstOrNull { it.hasMore && it.items.lastOrNull()?.id == meta?.id }?.let { row ->
                viewModel.handle(OnLoadMoreCatalog(row.catalogId, row.addonId, row.apiType))
            }
        },
        onSaveFocusState = { index, offset, rowKey, rowIndex, itemIndex, rowPositions, _ ->
            viewModel.updateFocus(rowIndex, itemIndex, rowKey, emptyMap(), rowPositions.mapValues { it.value to 0 }, index, offset)
        },
        onRowFocused = null,
        scrollToTopTrigger = 0,
        // HomeContent lists only rows that have items, so put-off catalogs (placeholders) are not
        // in it: the next one loads once the first visible row is within two of the rows the view
        // model loads (or has loaded).
        onFirstVisibleRowChanged = { index ->
            val rows = state.value.catalogRows
            if (index >= rows.count { !it.isPlaceholder } - 2) {
                rows.firstOrNull { it.isPlaceholder }?.let { row ->
                    viewModel.loadDeferredCatalog(CatalogKeys.catalogKey(row.addonId, row.apiType, row.catalogId))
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
    /**
     * The plain screen offers no play, catalog, add-on or remove-from-continue-watching control, so
     * [onPlayItem], [onOpenCatalog] and [onOpenAddon] are not called yet. The route hands the slot this signature names
     * [onRemoveContinueWatching] its folder handler (HomeSelectHandler): it gets a folder card's collection and folder ids.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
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
        HomeRowsScreen(
            viewModel ?: hiltViewModel(),
            { id, type, addonBaseUrl -> onNavigateToDetail(id, type, addonBaseUrl) },
            { id, type, videoId -> onContinueWatchingClick(id, type, videoId) },
            { collectionId, folderId -> onRemoveContinueWatching(collectionId, folderId) },
        )
    }
}
