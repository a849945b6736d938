package app.home

import androidx.compose.runtime.Composable
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview

// The three home layouts HomeScreen's routes draw. Each hands its rows to HomeRowsScreen (over
// HomeContent, which draws the rows, the hero and continue watching); they differ in what the
// routes give them: the classic and grid layouts the stored poster size and a continue-watching
// click, the modern one the theme's card and only a play click, and the grid no put-off rows (it
// asks every catalogue at once). A poster's long press goes to the route (its poster actions); the
// rows draw no poster labels or watched marks, and the hero takes no focus, so those are taken, not used.

@Suppress("UNUSED_PARAMETER")
@Composable
fun ClassicHomeLayout(
    uiState: HomeUiState,
    cardStyle: PosterCardStyle,
    focusState: HomeScreenFocusState,
    rowFocusIndices: Map<String, Int>,
    rowScrollOffsets: Map<String, Int>,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
    onItemFocused: (MetaPreview) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
    loadMoreRow: (CatalogRow) -> Unit,
    onHeroFocused: (MetaPreview) -> Unit,
    onFocusChanged: (CatalogRow) -> Unit,
    saveFocus: (Int, Int, String?, Int, Int, Map<String, Int>) -> Unit,
    restoreFocusToken: Int,
    onRowVisible: (CatalogRow) -> Unit,
) = HomeRowsScreen(uiState, cardStyle, focusState, emptyMap(), onNavigateToDetail, { entry -> resume(entry, onContinueWatchingClick) },
    onRemoveContinueWatching, onItemLongPress, onOpenCatalog, { meta -> meta?.let(onItemFocused) }, loadMoreRow, onFocusChanged, saveFocus, onRowVisible)

@Suppress("UNUSED_PARAMETER")
@Composable
fun GridHomeLayout(
    uiState: HomeUiState,
    focusState: HomeScreenFocusState,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
    onItemFocused: (MetaPreview) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
    cardStyle: PosterCardStyle,
    loadMoreRow: (CatalogRow) -> Unit,
    onSectionFocused: (CatalogRow) -> Unit,
    saveFocus: (Int, Int, String?, Int, Int, Map<String, Int>) -> Unit,
    restoreFocusToken: Int,
) = HomeRowsScreen(uiState, cardStyle, focusState, emptyMap(), onNavigateToDetail, { entry -> resume(entry, onContinueWatchingClick) },
    onRemoveContinueWatching, onItemLongPress, onOpenCatalog, { meta -> meta?.let(onItemFocused) }, loadMoreRow, onSectionFocused, saveFocus, null)

@Suppress("UNUSED_PARAMETER")
@Composable
fun ModernHomeLayout(
    uiState: HomeUiState,
    modernHomeState: ModernHomePresentationState,
    focusState: HomeScreenFocusState,
    heroBackdropUrl: String?,
    focusedItem: MetaPreview?,
    trailerUrls: Map<String, String>,
    expandedRowKeys: Set<String>,
    rowFocusIndices: Map<String, Int>,
    rowScrollOffsets: Map<String, Int>,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onItemFocused: (MetaPreview) -> Unit,
    onRowFocused: (CatalogRow) -> Unit,
    onHeroFocused: (MetaPreview) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
    loadMoreRow: (CatalogRow) -> Unit,
    saveFocus: (Int, Int, String?, Int, Int, Map<String, Int>) -> Unit,
    onFocusChanged: (CatalogRow) -> Unit,
    onBackdropChanged: (String?) -> Unit,
    restoreFocusToken: Int,
    onRowVisible: (CatalogRow) -> Unit,
) = HomeRowsScreen(
    uiState, app.components.defaultPosterCardStyle, focusState, trailerUrls, onNavigateToDetail,
    // A continue-watching card plays its title (the route resumes the title's saved place).
    { entry -> onPlayItem(entry.asPreview()) },
    onRemoveContinueWatching, onItemLongPress, onOpenCatalog,
    { meta ->
        meta?.let(onItemFocused)
        onBackdropChanged(meta?.backdropUrl)
    },
    loadMoreRow, onRowFocused, saveFocus, onRowVisible,
)

/** A continue-watching card's click as the classic and grid routes take it: (id, type, video id). */
private fun resume(entry: LibraryItem, onContinueWatchingClick: (String, String, String?) -> Unit) {
    when (entry) {
        is InProgressItem -> with(entry.progress) { onContinueWatchingClick(contentId, contentType, videoId) }
        is NextUpItem -> with(entry.info) { onContinueWatchingClick(contentId, contentType, videoId) }
    }
}

/** The title of a continue-watching card. */
private fun LibraryItem.asPreview(): MetaPreview = when (this) {
    is InProgressItem -> MetaPreview(progress.contentId, ContentType.fromString(progress.contentType), progress.contentType, progress.title,
        progress.poster, background = progress.backdrop, logo = progress.logo)
    is NextUpItem -> MetaPreview(info.contentId, ContentType.fromString(info.contentType), info.contentType, info.name,
        info.poster, background = info.backdrop, logo = info.logo)
}
