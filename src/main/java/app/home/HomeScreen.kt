/*
 * HomeContent sets up the state for the home screen and passes it, with the callbacks, to
 * HomeCatalogContent. It works out continue-watching card sizes from the poster style and restores
 * the vertical list from the saved focus state. It keeps per-row scroll states, focus requesters
 * and focused indices in maps keyed by row key. On a fresh start it shows a loading indicator
 * until loading ends, then scrolls to the top and focuses the hero. Back returns a scrolled row to
 * its first item, and leaving composition reports scroll and focus positions through
 * onSaveFocusState.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.stableKey
import app.components.LoadingIndicator
import app.navigation.LocalSidebarFocusRequester
import app.theme2.SizeTokens
import app.theme2.ThemeWrapper
import app.ui8.PosterCardStyle
import kotlinx.coroutines.launch

// Extra space kept ahead of a row when it is brought into view.
val POSTER_WIDTH_DP: Dp = 85.dp

// Scroll distance over which the hero section collapses.
val POSTER_HEIGHT_DP: Dp = 180.dp

/**
 * Most callbacks go through unchanged to HomeCatalogContent; onFocusedItemChanged,
 * onRequestTrailerPreview and onFirstVisibleRowChanged are also called from effects and lambdas
 * here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeContent(
    uiState: HomeUiState,
    posterCardStyle: PosterCardStyle,
    focusState: HomeScreenFocusState,
    trailerPreviewUrls: Map<String, String>,
    trailerPreviewAudioUrls: Map<String, String>,
    onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
    onContinueWatchingClick: (Any?) -> Unit,
    onContinueWatchingStartOver: ((Any?) -> Unit)?,
    onContinueWatchingDetails: ((Any?) -> Unit)?,
    showContinueWatchingTitles: Boolean,
    onNavigateToCatalogSeeAll: (Any?, Any?, Any?) -> Unit,
    onCatalogItemLongClick: ((Any?, Any?) -> Unit)?,
    onRemoveContinueWatching: (Any?, Any?, Any?, Any?) -> Unit,
    onCollectionClick: ((Any?) -> Unit)?,
    onSectionItemClick: ((Any?, Any?) -> Unit)?,
    onRequestTrailerPreview: (MetaPreview) -> Unit,
    onFocusedItemChanged: ((MetaPreview?) -> Unit)?,
    onSaveFocusState: (Int, Int, String?, Int, Int, Map<String, Int>, Boolean) -> Unit,
    onRowFocused: ((Any?) -> Unit)?,
    scrollToTopTrigger: Int,
    onFirstVisibleRowChanged: ((Int) -> Unit)?,
) {
    // This is read before the provider below overrides LocalBringIntoViewSpec, so
    // HomeBringIntoViewSpec wraps the parent's spec rather than itself.
    val defaultBringIntoViewSpec = LocalBringIntoViewSpec.current
    val density = LocalDensity.current
    // Scales both sides by 1.35, so a 100dp by 150dp poster becomes 135dp by 202.5dp; it is
    // recomputed only when posterCardStyle changes.
    val expandedPosterStyle = remember(posterCardStyle) {
        posterCardStyle.copy(width = posterCardStyle.width * 1.35f, height = posterCardStyle.height * 1.35f)
    }
    val continueWatchingPosterStyle = remember(posterCardStyle) {
        posterCardStyle.copy(width = posterCardStyle.width * 1.2f, height = posterCardStyle.height * 1.2f)
    }
    val cardStyle = uiState.continueWatchingCardStyle
    val heroEnabled = uiState.isHeroSectionEnabled
    // For a 100dp base width: POSTER gives 135dp, WIDE gives 120 * 2.5 = 300dp, and CARD gives 120
    // * 1.7777778 ≈ 213.3dp.
    val continueWatchingCardWidth = remember(expandedPosterStyle, continueWatchingPosterStyle, cardStyle.ordinal) {
        when (cardStyle) {
            ContinueWatchingCardStyle.POSTER -> expandedPosterStyle.width
            ContinueWatchingCardStyle.WIDE -> continueWatchingPosterStyle.width * 2.5f
            ContinueWatchingCardStyle.CARD -> continueWatchingPosterStyle.width * 1.7777778f
        }
    }
    // With the same 100dp base: WIDE gives 300 * 0.4 = 120dp tall (2.5:1), and CARD gives 120dp
    // tall, a 16:9 card against the 213.3dp width.
    val continueWatchingCardHeight = remember(expandedPosterStyle, continueWatchingPosterStyle, cardStyle.ordinal) {
        when (cardStyle) {
            ContinueWatchingCardStyle.POSTER -> expandedPosterStyle.height
            ContinueWatchingCardStyle.WIDE -> continueWatchingPosterStyle.width * 2.5f * 0.4f
            ContinueWatchingCardStyle.CARD -> continueWatchingPosterStyle.width
        }
    }
    // Only the POSTER style gets the poster card shape token; the other styles pass null.
    val continueWatchingShape: Shape? = if (cardStyle == ContinueWatchingCardStyle.POSTER) {
        SizeTokens.sizes.posterCard
    } else {
        null
    }
    val prefetchStrategy = remember { LazyListPrefetchStrategy() }
    val scope = rememberCoroutineScope()
    // The list starts at the saved index and offset, so returning to the screen reopens at the
    // same spot.
    val listState = rememberLazyListState(
        focusState.verticalScrollIndex,
        focusState.verticalScrollOffset,
        prefetchStrategy
    )
    // Converts POSTER_WIDTH_DP to pixels at the current density, for example 85dp at density 3
    // gives 255px; the spec is rebuilt if the density, parent spec or list state changes.
    val homeBringIntoViewSpec = remember(density, defaultBringIntoViewSpec, listState) {
        val offsetPx = with(density) { POSTER_WIDTH_DP.toPx() }
        HomeBringIntoViewSpec(defaultBringIntoViewSpec, offsetPx, listState)
    }
    // A trigger of 0 means no request, so nothing scrolls on first composition; each new positive
    // value animates the list back to item 0.
    LaunchedEffect(scrollToTopTrigger) {
        if (scrollToTopTrigger > 0) {
            listState.animateScrollToItem(0)
        }
    }
    // Also runs on first composition, where it reapplies the position the list state was created
    // with; later changes to the saved values jump without animation.
    LaunchedEffect(focusState.verticalScrollIndex, focusState.verticalScrollOffset) {
        listState.scrollToItem(focusState.verticalScrollIndex, focusState.verticalScrollOffset)
    }
    // Seeded once from the saved focus; remember has no keys, so later focusState changes do not
    // reseed it. It supplies the row key and indices saved on disposal.
    val focusPosition = remember {
        FocusPosition().apply {
            rowIndex = focusState.focusedRowIndex
            itemIndex = focusState.focusedItemIndex
            rowKey = focusState.focusedRowKey
        }
    }
    // Plain maps do not trigger recomposition when written; rowFocusedIndices is a
    // SnapshotStateMap, so canResetRow is re-evaluated when a row's focused index changes.
    val rowListStates = remember { mutableMapOf<String, LazyListState>() }
    val rowFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val rowFocusedIndices = remember { SnapshotStateMap<String, Int>() }
    val rowItemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val continueWatchingFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val upcomingFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val continueWatchingFocusRequester = remember { FocusRequester() }
    val upcomingFocusRequester = remember { FocusRequester() }
    val heroListState = rememberLazyListState()
    val continueWatchingListState = rememberLazyListState()
    // rememberSaveable keeps the hero page and continue-watching scroll index across activity
    // recreation.
    val heroPageIndex = rememberSaveable { mutableIntStateOf(0) }
    val continueWatchingScrollIndex = rememberSaveable { mutableIntStateOf(0) }
    val isContentFocused = remember { mutableStateOf(false) }
    val specialRowFocusedIndex = remember { mutableIntStateOf(-1) }
    val focusedRowKey = remember { mutableStateOf<String?>(null) }
    val focusedItemIndex = remember { mutableIntStateOf(0) }
    val rowResetTrigger = remember { mutableIntStateOf(0) }

    // Back moves focus to the start of the focused row while it is scrolled away from it.
    val canResetRow = if (isContentFocused.value) {
        val rowKey = focusedRowKey.value
        if (rowKey != null) {
            // The two special rows share one focused index. Catalog rows look up their own, and a
            // missing key counts as 0. Focus on item 3 of continue_watching gives 3 > 0, which
            // enables Back.
            val index = if (rowKey == "continue_watching" || rowKey == "upcoming_section") {
                specialRowFocusedIndex.intValue
            } else {
                rowFocusedIndices[rowKey] ?: 0
            }
            index > 0
        } else {
            false
        }
    } else {
        false
    }
    // Resets the stored indices first, then bumps rowResetTrigger so readers see every reset, even
    // one where the indices were already 0. Only then does it scroll the row to 0 and request
    // focus on it in a coroutine. Rows with no list state or requester skip those two steps.
    val onBackToRowStart = remember(focusPosition, scope) {
        {
            val rowKey = focusedRowKey.value
            if (rowKey != null) {
                if (rowKey == "continue_watching" || rowKey == "upcoming_section") {
                    specialRowFocusedIndex.intValue = 0
                } else {
                    rowFocusedIndices[rowKey] = 0
                }
                focusPosition.itemIndex = 0
                focusedItemIndex.intValue = 0
                rowResetTrigger.intValue++
                scope.launch {
                    rowListStates[rowKey]?.animateScrollToItem(0)
                    rowFocusRequesters[rowKey]?.requestFocus()
                }
            }
        }
    }
    // While canResetRow is false the handler is disabled, and Back goes to the next enabled
    // handler.
    BackHandler(canResetRow, onBackToRowStart)

    // Captured once from focusState, so later changes to catalogRowScrollStates are not picked up
    // here.
    val savedRowScrollPositions = remember { mutableStateOf(focusState.catalogRowScrollStates) }
    val heroFocusRequester = remember { FocusRequester() }
    // A fresh start means no saved focus and the hero at index 0 with offset 0; it is recomputed
    // whenever focusState changes.
    val isFreshStart = remember(focusState) {
        !focusState.hasSavedFocus && focusState.heroItemIndex == 0 && focusState.heroScrollOffset == 0
    }
    // homeRows are used when they are non-empty. Otherwise empty catalog rows are dropped and the
    // rest wrapped, so three catalog rows with one empty give two CatalogHomeRow entries.
    val rows = remember(uiState.homeRows, uiState.catalogRows) {
        if (uiState.homeRows.isNotEmpty()) {
            uiState.homeRows
        } else {
            uiState.catalogRows
                .filter { it.items.isNotEmpty() }
                .map { CatalogHomeRow(it) }
        }
    }
    // LinkedHashSet keeps row order and drops duplicate keys. Collections use "collection_" plus
    // their id, and catalog rows use stableKey.
    val rowKeys = remember(rows) {
        rows.mapTo(LinkedHashSet()) { row ->
            when (row) {
                is CatalogHomeRow -> row.row.stableKey()
                is CollectionHomeRow -> "collection_" + row.collection.id
                is SectionHomeRow -> row.key
            }
        }
    }
    // When the set of rows changes, list states and focus requesters for rows that no longer exist
    // are dropped from those two maps.
    LaunchedEffect(rowKeys) {
        rowListStates.keys.retainAll(rowKeys)
        rowFocusRequesters.keys.retainAll(rowKeys)
    }
    // With a Unit key, onDispose runs once when HomeContent leaves composition. It reads the list
    // and row states at that moment, saving only each row's first visible item index.
    DisposableEffect(Unit) {
        onDispose {
            onSaveFocusState(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                focusPosition.rowKey,
                focusPosition.rowIndex,
                focusPosition.itemIndex,
                rowListStates.mapValues { it.value.firstVisibleItemIndex },
                focusState.hasSavedFocus
            )
        }
    }
    // heroReady already requires loading to have finished, so waitingForContent is true exactly
    // when isLoading is true.
    val heroReady = !uiState.isLoading && uiState.heroItems.isNotEmpty()
    val isLoading = uiState.isLoading
    val waitingForContent = isLoading && !heroReady
    // This latches to true the first time a fresh start finishes loading and is never reset here,
    // so a later reload does not bring the full-screen indicator back.
    val loadingGateReleased = remember { mutableStateOf(false) }
    LaunchedEffect(isFreshStart, isLoading) {
        if (isFreshStart && !isLoading) {
            loadingGateReleased.value = true
        }
    }
    val showLoading = isFreshStart && waitingForContent && !loadingGateReleased.value
    // When the hero becomes ready on a fresh start, the list jumps to the top and the hero takes
    // focus.
    LaunchedEffect(isFreshStart, heroReady) {
        if (isFreshStart && heroReady) {
            listState.scrollToItem(0)
            heroFocusRequester.requestFocus()
        }
    }
    val sidebarFocusRequester = LocalSidebarFocusRequester.current
    val overlayVisible = remember { mutableStateOf(false) }
    // The holder object stays the same while its value is replaced on every recomposition, so
    // anything holding it reads the latest map.
    val currentTrailerPreviewUrls = remember { mutableStateOf(trailerPreviewUrls) }
    currentTrailerPreviewUrls.value = trailerPreviewUrls
    val currentTrailerPreviewAudioUrls = remember { mutableStateOf(trailerPreviewAudioUrls) }
    currentTrailerPreviewAudioUrls.value = trailerPreviewAudioUrls
    val focusedItem = remember { mutableStateOf<MetaPreview?>(null) }
    // Keyed by the first hero item's id: a different first item resets the displayed hero, and
    // otherwise the value set downstream is kept.
    val displayedHeroItem = remember(uiState.heroItems.firstOrNull()?.id) {
        mutableStateOf(uiState.heroItems.firstOrNull())
    }
    // The remembered lambdas below read these holders, so they always call the newest callbacks
    // without being rebuilt.
    val currentOnFocusedItemChanged = rememberUpdatedState(onFocusedItemChanged)
    val currentOnRequestTrailerPreview = rememberUpdatedState(onRequestTrailerPreview)
    val pendingTrailerItem = remember { mutableStateOf<MetaPreview?>(null) }
    // The effect exists only while trailer preview is enabled. Keyed on the pending item, it
    // requests a trailer once per newly focused item and skips ids already in the URL map captured
    // when the effect started.
    if (uiState.isTrailerPreviewEnabled) {
        val pendingItem = pendingTrailerItem.value
        LaunchedEffect(pendingItem) {
            if (pendingItem != null && !trailerPreviewUrls.containsKey(pendingItem.id)) {
                currentOnRequestTrailerPreview.value(pendingItem)
            }
        }
    }
    // The trailer flag is captured at creation, so the flags are keys: toggling them rebuilds the
    // lambda with current values.
    val onHeroItemFocused: (MetaPreview?) -> Unit = remember(
        heroEnabled,
        uiState.isFocusPreviewEnabled,
        uiState.isTrailerPreviewEnabled
    ) {
        { item ->
            focusedItem.value = item
            if (uiState.isTrailerPreviewEnabled) {
                pendingTrailerItem.value = item
            }
            currentOnFocusedItemChanged.value?.invoke(item)
        }
    }
    // Row items update the focused item and notify, but never queue a trailer request.
    val onRowItemFocused: (MetaPreview?) -> Unit = remember(heroEnabled) {
        { item ->
            focusedItem.value = item
            currentOnFocusedItemChanged.value?.invoke(item)
        }
    }
    // Runs on first composition and on each change of heroEnabled, clearing the focused item while
    // the hero is disabled.
    LaunchedEffect(heroEnabled) {
        if (!uiState.isHeroSectionEnabled) {
            focusedItem.value = null
        }
    }
    // Returning here means the state and effects below are only created once the loading indicator
    // is no longer shown.
    if (showLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator()
        }
        return
    }
    val currentOnFirstVisibleRowChanged = rememberUpdatedState(onFirstVisibleRowChanged)
    val currentRows = rememberUpdatedState(rows)
    // Indices outside the row range are not reported, so with 5 rows a first visible index of 7 is
    // skipped.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (index in currentRows.value.indices) {
                currentOnFirstVisibleRowChanged.value?.invoke(index)
            }
        }
    }
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel.
    val isListScrolled = remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }
    val heroCollapseDistancePx = remember(density) { with(density) { POSTER_HEIGHT_DP.toPx() } }
    // At density 2, POSTER_HEIGHT_DP gives 360px, so an offset of 90px within the first item
    // yields 0.25 and an alpha of 0.75. Any later first item gives 1.
    val heroCollapseProgress = remember(listState, heroCollapseDistancePx) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) {
                1f
            } else {
                (listState.firstVisibleItemScrollOffset / heroCollapseDistancePx).coerceIn(0f, 1f)
            }
        }
    }
    val heroAlpha = remember(heroCollapseProgress) {
        derivedStateOf { 1f - heroCollapseProgress.value }
    }
    // Collapsed only once progress reaches exactly 1, which coerceIn allows.
    val heroCollapsed = remember(heroCollapseProgress) {
        derivedStateOf { heroCollapseProgress.value >= 1f }
    }
    val backgroundColor = ThemeWrapper.ColorsLocal.current.background
    // These three values are visible to everything composed inside HomeCatalogContent.
    CompositionLocalProvider(
        LocalBringIntoViewSpec provides homeBringIntoViewSpec,
        LocalHomeOverlayVisible provides overlayVisible,
        LocalHomeListScrolled provides isListScrolled
    ) {
        // Arguments are passed by position, so their order must match HomeCatalogContent's
        // parameter list.
        HomeCatalogContent(
            backgroundColor,
            heroReady,
            heroCollapseProgress,
            uiState,
            heroAlpha,
            isListScrolled,
            sidebarFocusRequester,
            listState,
            scope,
            isFreshStart,
            onNavigateToDetail,
            onRowItemFocused,
            displayedHeroItem,
            heroListState,
            focusState,
            posterCardStyle,
            onContinueWatchingClick,
            onRemoveContinueWatching,
            onContinueWatchingStartOver,
            showContinueWatchingTitles,
            onContinueWatchingDetails,
            focusPosition,
            onRowFocused,
            heroPageIndex,
            continueWatchingCardWidth,
            continueWatchingCardHeight,
            continueWatchingShape,
            continueWatchingListState,
            continueWatchingScrollIndex,
            rows,
            currentTrailerPreviewUrls,
            currentTrailerPreviewAudioUrls,
            onNavigateToCatalogSeeAll,
            expandedPosterStyle,
            onRequestTrailerPreview,
            onHeroItemFocused,
            onCollectionClick,
            onSectionItemClick,
            onCatalogItemLongClick,
            continueWatchingPosterStyle,
            heroCollapsed,
            focusedItem,
            isContentFocused,
            heroFocusRequester,
            rowFocusRequesters,
            overlayVisible,
            focusedItemIndex,
            continueWatchingFocusRequesters,
            continueWatchingFocusRequester,
            focusedRowKey,
            specialRowFocusedIndex,
            rowResetTrigger,
            upcomingFocusRequesters,
            upcomingFocusRequester,
            rowFocusedIndices,
            rowItemFocusRequesters,
            rowListStates,
            savedRowScrollPositions
        )
    }
}

/**
 * Resolves a row key to a focus requester. A null key gives null and "hero_carousel" gives the
 * hero requester. An exact key match is used next; otherwise the text after the last underscore is
 * dropped and looked up again, so "abc_12" falls back to "abc", and no match gives null.
 */
fun rowFocusRequester(
    heroFocusRequester: FocusRequester,
    rowFocusRequesters: Map<String, FocusRequester>,
    rowKey: String?
): FocusRequester? {
    if (rowKey == null) {
        return null
    }
    if (rowKey == "hero_carousel") {
        return heroFocusRequester
    }
    if (rowFocusRequesters.containsKey(rowKey)) {
        return rowFocusRequesters[rowKey]
    }
    return rowFocusRequesters[rowKey.substringBeforeLast('_')]
}
