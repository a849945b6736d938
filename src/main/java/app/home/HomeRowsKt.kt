/*
 * Builds the home screen grid for a TV app with Compose for TV, along with its focusable cards and
 * its floating section title. HomeContent restores the grid's scroll position and focused row key
 * from HomeScreenFocusState, and reports them back through onSaveGridFocusState when it leaves
 * composition. It gives each row a stable key and splits the keyed rows at the first collection
 * divider or header. It then hands every state holder and focus requester to HomeRows. A
 * StickySectionHeader drawn over the grid follows the first visible index and shows the title of
 * the divider at or above it; the cards share a rounded shape, surface colours, and a focused
 * scale and border taken from PosterCardStyle.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import cards.LocalCardDepthStyle
import app.ui8.PosterCardStyle
import images.rememberCardGlow
import navigation.LocalNavigationFocusRequester
import theme.AppSpacing
import theme.LocalAppBorders
import theme.LocalAppColors

import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.PosterShape

import java.util.LinkedHashMap

/**
 * Draws a full-width folder tile whose height follows from the folder's tile shape, with a glow
 * that is only active while focused; the focus state is handed to CollectionCardContent so the
 * content can react to it.
 */
@Composable
fun CollectionFolderCard(
    folder: CollectionFolder,
    idPrefix: String,
    focused: Boolean,
    style: PosterCardStyle,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(style.cornerRadius)
    val depthStyle = LocalCardDepthStyle.current
    val isPressed = remember { mutableStateOf(false) }
    // The cache key joins the prefix, the title and the emoji, so folders with the same title
    // under different prefixes keep separate glow entries.
    val imageState = rememberCardGlow(
        posterUrl = folder.coverImageUrl,
        cacheKey = "$idPrefix:${folder.title}:${folder.coverEmoji.orEmpty()}",
        enabled = focused
    )
    // For example, a POSTER style of width 120 and height 180 gives a ratio of about 0.67, while
    // LANDSCAPE gives about 1.78, so with fillMaxWidth a wider ratio makes a shorter card.
    val aspectRatio = when (folder.tileShape) {
        PosterShape.POSTER -> style.width / style.height
        PosterShape.SQUARE -> 1f
        PosterShape.LANDSCAPE -> 16f / 9f
    }

    Card(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged {
                // isPressed mirrors focus and is passed to the content as its focused state.
                isPressed.value = it.isFocused
            },
        shape = CardDefaults.shape(shape = shape),
        colors = CardDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.surface
        ),
        scale = CardDefaults.scale(focusedScale = style.focusedScale),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = LocalAppBorders.current.focused(style.focusedBorderWidth, 1f),
                shape = shape
            )
        ),
        glow = imageState
    ) {
        // The state object itself is passed rather than its value, so the content reads the
        // current focus whenever it recomposes.
        CollectionCardContent(
            shape = shape,
            depthStyle = depthStyle,
            folder = folder,
            focused = isPressed
        )
    }
}

/**
 * Owns all grid-level state for the home screen and wires it into HomeRows; the effects below
 * restore scroll and focus, apply focus on a first visit, and save the position on dispose.
 */
@Composable
fun HomeContent(
    uiState: HomeUiState,
    gridFocusState: HomeScreenFocusState,
    onNavigateToDetail: (Int, Int, Int) -> Unit,
    onContinueWatchingClick: (Int) -> Unit,
    onContinueWatchingFocused: ((Int) -> Unit)?,
    onContinueWatchingLongClick: ((Int) -> Unit)?,
    continueWatchingExpanded: Boolean,
    onNavigateToCatalogSeeAll: (Int, Int, Int) -> Unit,
    onCatalogRowFocused: ((Int, Int) -> Unit)?,
    onRemoveContinueWatching: (Int, Int, Int, Int) -> Unit,
    onCollectionFolderClick: ((Int) -> Unit)?,
    onCollectionItemClick: ((Int, Int) -> Unit)?,
    style: PosterCardStyle?,
    openSettings: ((Int) -> Unit)?,
    onSaveGridFocusState: (Int, Int, String?) -> Unit,
    onItemFocused: ((Int) -> Unit)?,
    keyEvent: Int
) {
    val savedFocusKey = gridFocusState.focusedItemKey
    val hasSavedFocus = gridFocusState.hasSavedFocus
    val verticalScrollIndex = gridFocusState.scrollIndex
    val verticalScrollOffset = gridFocusState.scrollOffset
    // Starts at the saved position only on first composition; later changes to the saved values
    // are applied by the effect keyed on them further down.
    val listState = rememberLazyGridState(verticalScrollIndex, verticalScrollOffset)
    // Maps row keys to focus requesters; it is shared with HomeRows and read by the saved-focus
    // effect, which skips keys that have no entry.
    val itemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    // Seeded once from the saved key; HomeRows gets it as selectedRowKey, and its value is what
    // gets saved on dispose.
    val focusedItemKey = remember { mutableStateOf(savedFocusKey) }
    // Saveable, so the focused positions in the continue watching row and the catalog row survive
    // activity recreation.
    val continueWatchingFocusIndex = rememberSaveable { mutableIntStateOf(0) }
    val rowFocusIndex = rememberSaveable { mutableIntStateOf(0) }
    val seeAllKeys = remember { mutableMapOf<String, Int>() }
    val seeAllOffsets = remember { mutableMapOf<String, Int>() }
    val continueWatchingFocusRequester = remember { FocusRequester() }
    val catalogFocusRequester = remember { FocusRequester() }
    val continueWatchingRowState = rememberLazyListState()
    val catalogRowState = rememberLazyListState()
    val hasPreloadedSeeAll = remember { mutableStateOf(false) }
    val preloadedRowKey = remember { mutableStateOf<String?>(null) }
    // These counters only ever go up; the Back handler bumps them, and HomeRows receives them to
    // read.
    val lastPrefetchAt = remember { mutableIntStateOf(0) }
    val prefetchCooldownScrollAt = remember { mutableIntStateOf(0) }

    // Back only gets handled while the preloaded row is scrolled away from its first item.
    val backEnabled = hasPreloadedSeeAll.value && preloadedRowKey.value.let { key ->
        key != null &&
            (if (key == "continue_watching") continueWatchingFocusIndex.intValue else rowFocusIndex.intValue) > 0
    }
    // Each Back press resets the preloaded row's index to zero, which makes backEnabled false, so
    // the next Back press reaches outer handlers.
    BackHandler(enabled = backEnabled) {
        if (preloadedRowKey.value == "continue_watching") {
            continueWatchingFocusIndex.intValue = 0
            lastPrefetchAt.intValue++
        } else {
            rowFocusIndex.intValue = 0
            prefetchCooldownScrollAt.intValue++
        }
    }

    // Each new positive keyEvent value jumps the grid to the top; zero or negative values do
    // nothing, and a repeated value does not restart the effect.
    LaunchedEffect(keyEvent) {
        if (keyEvent > 0) listState.scrollToItem(0)
    }

    // Registered once; on leaving composition it reports the current first visible index, its
    // offset and the focused key, so the next visit can restore them.
    DisposableEffect(Unit) {
        onDispose {
            onSaveGridFocusState(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                focusedItemKey.value
            )
        }
    }

    // Scrolls only when the grid is not already at the saved index and offset, which avoids a
    // redundant jump after the grid itself reported that position.
    LaunchedEffect(verticalScrollIndex, verticalScrollOffset) {
        if (listState.firstVisibleItemIndex != gridFocusState.scrollIndex ||
            listState.firstVisibleItemScrollOffset != gridFocusState.scrollOffset
        ) {
            listState.scrollToItem(gridFocusState.scrollIndex, gridFocusState.scrollOffset)
        }
    }

    val items = uiState.items
    // While loading, the continue watching row is hidden, which also makes rowOffset zero.
    val continueWatchingItems = if (uiState.isLoading) emptyList() else uiState.continueWatching
    val hasContinueWatching = continueWatchingItems.isNotEmpty()
    // The continue watching row, when shown, sits before the item rows.
    val rowOffset = if (hasContinueWatching) 1 else 0

    // runCatching absorbs the exception requestFocus throws when the requester is not attached
    // yet; the focus attempt is retried whenever items or the saved key change.
    LaunchedEffect(items, hasSavedFocus, savedFocusKey) {
        val key = gridFocusState.focusedItemKey ?: return@LaunchedEffect
        focusedItemKey.value = key
        itemFocusRequesters[key]?.let { runCatching { it.requestFocus() } }
    }

    // Keys are grid indices, shifted past the continue watching row: a folder at items index 3
    // becomes key 4 when that row is shown. Keys are inserted in ascending order, which the sticky
    // header's lastOrNull lookup relies on.
    val sectionMap = remember(items, rowOffset) {
        val dividers = LinkedHashMap<Int, FolderContext>()
        items.forEachIndexed { index, item ->
            if (item is CollectionFolderItem) {
                dividers[index + rowOffset] = FolderContext(
                    folderId = item.folderId,
                    displayTitle = item.displayTitle,
                    sectionTitle = item.sectionTitle,
                    zones = item.zones
                )
            }
        }
        SectionHeaders(dividers)
    }
    // A hero row at the top gets the smaller top padding.
    val showHeroSection = remember(items) { items.firstOrNull() is HeroItemsAdd }
    val topPadding = if (showHeroSection) AppSpacing.xs else AppSpacing.lg
    // The sticky header may appear when there is no hero, or once the hero has scrolled off the
    // top, meaning the first visible index is above 0.
    val isScrolled = remember(showHeroSection, listState) {
        derivedStateOf { !showHeroSection || listState.firstVisibleItemIndex > 0 }
    }
    // True only on a fresh screen, with no saved focus and the scroll at index 0, offset 0; only
    // then is initial focus chosen automatically.
    val fallbackSelectionMode = remember(hasSavedFocus, verticalScrollIndex, verticalScrollOffset) {
        !hasSavedFocus && verticalScrollIndex == 0 && verticalScrollOffset == 0
    }
    val heroFocusRequester = remember { FocusRequester() }
    val firstRowFocusRequester = remember { FocusRequester() }
    val hasContentRows = remember(items) { items.any { it is ContentRow || it is SeeAllRow } }
    val initialFocusApplied = remember { mutableStateOf(false) }

    // Any scroll by the user counts as initial focus being done, so the fallback effect never
    // pulls focus away afterwards.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) initialFocusApplied.value = true
        }
    }

    // Prefers the hero, then the first row; with neither it returns without setting the flag, so a
    // later run with new keys can still apply focus.
    LaunchedEffect(fallbackSelectionMode, showHeroSection, hasContinueWatching, hasContentRows) {
        if (!fallbackSelectionMode || initialFocusApplied.value) return@LaunchedEffect
        val target = when {
            showHeroSection -> heroFocusRequester
            hasContinueWatching || hasContentRows -> firstRowFocusRequester
            else -> return@LaunchedEffect
        }
        runCatching { target.requestFocus() }
        initialFocusApplied.value = true
    }

    // Stable keys per row; repeated content rows get a running suffix.
    val keyedRows = remember(items) {
        val counts = LinkedHashMap<String, Int>()
        items.map { row ->
            val key = when (row) {
                is HeroItemsAdd -> "hero"
                is CollectionFolderItem ->
                    "divider_${row.source.hashCode()}_${row.displayTitle}_${row.sectionTitle}_${row.zones}"
                is ContentRow -> {
                    // Two content rows with equal source, rowId and item id get keys ending in _0
                    // and _1, in list order.
                    val base = "content_${row.source.hashCode()}_${row.rowId}_${row.item.id}"
                    val count = counts[base] ?: 0
                    counts[base] = count + 1
                    "${base}_$count"
                }
                is SeeAllRow ->
                    "see_all_${row.source.hashCode()}_${row.catalogId}_${row.catalogType}_${row.addonId}"
                is CollectionHeaderRow -> "col_header_${row.collectionId}"
                is FolderTileRow -> "col_folder_${row.collectionId}_${row.folder.id}"
            }
            // Each row is paired with its key.
            row to key
        }
    }
    // This is -1 when there is no collection divider or header.
    val firstHeaderIndex = remember(keyedRows) {
        keyedRows.indexOfFirst { (row, _) -> row is CollectionFolderItem || row is CollectionHeaderRow }
    }
    // Rows before the first collection divider or header; the rest follow below them.
    val topRows = remember(keyedRows, firstHeaderIndex) {
        when {
            // With a header at index 3, the top rows are 0 to 2 and the bottom rows start at 3; at
            // 0 every row goes below, and at -1 every row stays on top.
            firstHeaderIndex > 0 -> keyedRows.subList(0, firstHeaderIndex)
            firstHeaderIndex == 0 -> emptyList()
            else -> keyedRows
        }
    }
    val bottomRows = remember(keyedRows, firstHeaderIndex) {
        if (firstHeaderIndex >= 0) keyedRows.subList(firstHeaderIndex, keyedRows.size) else emptyList()
    }

    // The sticky header is drawn after the rows, so it sits on top of them.
    Box(modifier = Modifier.fillMaxSize()) {
        val navigationFocusRequester = LocalNavigationFocusRequester.current
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // HomeRows receives onNavigateToDetail as onNavigateToFormList and focusedItemKey as
            // selectedRowKey.
            HomeRows(
                cardStyle = style,
                bottomRows = bottomRows,
                navigationFocusRequester = navigationFocusRequester,
                topPadding = topPadding,
                listState = listState,
                topRows = topRows,
                allowFallbackSelection = fallbackSelectionMode,
                uiState = uiState,
                onNavigateToFormList = onNavigateToDetail,
                continueWatchingItems = continueWatchingItems,
                continueWatchingRowState = continueWatchingRowState,
                showHeroSection = showHeroSection,
                onContinueWatchingClick = onContinueWatchingClick,
                onRemoveContinueWatching = onRemoveContinueWatching,
                onContinueWatchingFocused = onContinueWatchingFocused,
                continueWatchingExpanded = continueWatchingExpanded,
                onContinueWatchingLongClick = onContinueWatchingLongClick,
                continueWatchingFocusIndex = continueWatchingFocusIndex,
                catalogRowState = catalogRowState,
                rowFocusIndex = rowFocusIndex,
                hasContinueWatching = hasContinueWatching,
                onCollectionFolderClick = onCollectionFolderClick,
                onItemFocused = onItemFocused,
                openSettings = openSettings,
                onCollectionItemClick = onCollectionItemClick,
                onNavigateToCatalogSeeAll = onNavigateToCatalogSeeAll,
                onCatalogRowFocused = onCatalogRowFocused,
                hasPreloadedSeeAll = hasPreloadedSeeAll,
                preloadedRowKey = preloadedRowKey,
                continueWatchingFocusRequester = continueWatchingFocusRequester,
                catalogFocusRequester = catalogFocusRequester,
                selectedRowKey = focusedItemKey,
                itemFocusRequesters = itemFocusRequesters,
                heroFocusRequester = heroFocusRequester,
                lastPrefetchAt = lastPrefetchAt,
                seeAllKeys = seeAllKeys,
                prefetchCooldownScrollAt = prefetchCooldownScrollAt,
                seeAllOffsets = seeAllOffsets,
                firstRowFocusRequester = firstRowFocusRequester
            )
        }
        StickySectionHeader(listState, sectionMap, isScrolled)
    }
}

/**
 * Shows the display title of the last divider at or before the first visible index. With dividers
 * at 4 and 9, a first visible index of 6 shows the title for 4, and an index of 2 shows nothing.
 */
@Composable
fun StickySectionHeader(
    listState: LazyGridState,
    sectionMap: SectionHeaders,
    visible: State<Boolean>
) {
    // derivedStateOf limits recomposition to changes of the title itself, not every scroll step.
    val sectionTitle = remember(sectionMap, listState) {
        derivedStateOf<String?> {
            val index = listState.firstVisibleItemIndex
            sectionMap.dividers.entries.lastOrNull { it.key <= index }?.value?.displayTitle
        }
    }
    AnimatedVisibility(
        visible = visible.value && sectionTitle.value != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // orEmpty keeps Text supplied with a non-null string while the header fades out after the
        // title has become null.
        GradientTitle(title = sectionTitle.value.orEmpty())
    }
}

/**
 * Draws a headline-styled title in a full-width box padded above and below.
 */
@Composable
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppSpacing.lg, bottom = AppSpacing.md)
    ) {
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}

/**
 * Draws a card with the style's fixed width and height and no image, plus a spacer reserving a
 * title line below it, so it takes up the same space as a titled poster.
 */
@Composable
fun ContinueWatchingCard(
    onClick: () -> Unit,
    style: PosterCardStyle,
    focusRequester: FocusRequester? = null,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(style.cornerRadius)
    val placeholderWidth = style.width
    val depthStyle = LocalCardDepthStyle.current

    Column(modifier = Modifier.width(placeholderWidth)) {
        val placeholderModifier = Modifier
            .width(placeholderWidth)
            .height(style.height)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)

        Card(
            onClick = onClick,
            modifier = placeholderModifier,
            shape = CardDefaults.shape(shape = shape),
            colors = CardDefaults.colors(
                containerColor = LocalAppColors.current.surface,
                focusedContainerColor = LocalAppColors.current.surface
            ),
            scale = CardDefaults.scale(focusedScale = style.focusedScale),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = LocalAppBorders.current.focused(style.focusedBorderWidth, 1f),
                    shape = shape
                )
            )
        ) {
            PosterCardContent(
                shape = shape,
                depthStyle = depthStyle
            )
        }

        // Keeps the space of a title line below the card.
        Spacer(
            modifier = Modifier
                .width(placeholderWidth)
                .padding(top = AppSpacing.sm)
                .height(MaterialTheme.typography.titleMedium.lineHeight.value.dp)
        )
    }
}

/**
 * Draws the floating title over a vertical accent gradient that stays nearly solid to 70% of the
 * height and then fades to transparent, so the grid shows through at the bottom edge.
 */
@Composable
fun GradientTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    val accentColor = LocalAppColors.current.accent
    // The brush is rebuilt only when the accent colour changes.
    val gradientBrush = remember(accentColor) {
        Brush.verticalGradient(
            0f to accentColor,
            0.7f to accentColor.copy(alpha = 0.95f),
            1f to Color.Transparent
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradientBrush)
            .padding(horizontal = AppSpacing.xl, vertical = AppSpacing.md)
    ) {
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
