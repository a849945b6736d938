package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.SidebarWidthLocal
import app.theme2.ThemeWrapper
import app.ui8.PosterCardStyle
import app.ui8.SettingsScreenActions
import coil3.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.stableKey
import kotlinx.coroutines.CoroutineScope
import app.profile.lock.ProfileIndexChecker

/** The style with another size; corner, border and focus scale stay (the Java form has no copy of its own). */
fun PosterCardStyle.copy(width: Float = this.width, height: Float = this.height): PosterCardStyle =
    PosterCardStyle(width, height, cornerRadius, focusedBorderWidth, focusedScale)

/** Whether an overlay (menu, dialog) covers home; rows read it to hold their focus effects. */
val LocalHomeOverlayVisible = staticCompositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

/** Whether the home list is scrolled past its first row. */
val LocalHomeListScrolled = staticCompositionLocalOf<State<Boolean>> { mutableStateOf(false) }

/**
 * Brings a row or card into view with [offsetPx] of space kept ahead of it; while the home list is
 * at its very top, whatever already fits stays put, so the first focus does not shift the screen.
 */
@OptIn(ExperimentalFoundationApi::class)
class HomeBringIntoViewSpec(
    private val parent: BringIntoViewSpec,
    private val offsetPx: Float,
    private val listState: LazyListState,
) : BringIntoViewSpec {
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val atTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        if (atTop && offset >= 0f && offset + size <= containerSize) return 0f
        return parent.calculateScrollDistance(offset - offsetPx, size + offsetPx, containerSize)
    }
}

/**
 * The home list in its plain form: the hero (the focused title's backdrop behind the list, as
 * HeroBannerContent draws it, and its name, meta line and description at the top), continue
 * watching, then each row's posters with their titles. HomeContent hands it the whole screen
 * state; this version has no collection or section rows, so the trailer and those rows' arguments
 * are taken and not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun HomeCatalogContent(
    backgroundColor: Color,
    heroReady: Boolean,
    heroCollapseProgress: State<Float>,
    uiState: HomeUiState,
    heroAlpha: State<Float>,
    isListScrolled: State<Boolean>,
    sidebarFocusRequester: FocusRequester?,
    listState: LazyListState,
    scope: CoroutineScope,
    isFreshStart: Boolean,
    onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
    onRowItemFocused: (MetaPreview?) -> Unit,
    displayedHeroItem: MutableState<MetaPreview?>,
    heroListState: LazyListState,
    focusState: HomeScreenFocusState,
    posterCardStyle: PosterCardStyle,
    onContinueWatchingClick: (Any?) -> Unit,
    onRemoveContinueWatching: (Any?, Any?, Any?, Any?) -> Unit,
    onContinueWatchingStartOver: ((Any?) -> Unit)?,
    showContinueWatchingTitles: Boolean,
    onContinueWatchingDetails: ((Any?) -> Unit)?,
    focusPosition: FocusPosition,
    onRowFocused: ((Any?) -> Unit)?,
    heroPageIndex: MutableIntState,
    continueWatchingCardWidth: Float,
    continueWatchingCardHeight: Float,
    continueWatchingShape: Shape?,
    continueWatchingListState: LazyListState,
    continueWatchingScrollIndex: MutableIntState,
    rows: List<HomeRow>,
    currentTrailerPreviewUrls: MutableState<Map<String, String>>,
    currentTrailerPreviewAudioUrls: MutableState<Map<String, String>>,
    onNavigateToCatalogSeeAll: (Any?, Any?, Any?) -> Unit,
    expandedPosterStyle: PosterCardStyle,
    onRequestTrailerPreview: (MetaPreview) -> Unit,
    onHeroItemFocused: (MetaPreview?) -> Unit,
    onCollectionClick: ((Any?) -> Unit)?,
    onSectionItemClick: ((Any?, Any?) -> Unit)?,
    onCatalogItemLongClick: ((Any?, Any?) -> Unit)?,
    continueWatchingPosterStyle: PosterCardStyle,
    heroCollapsed: State<Boolean>,
    focusedItem: MutableState<MetaPreview?>,
    isContentFocused: MutableState<Boolean>,
    heroFocusRequester: FocusRequester,
    rowFocusRequesters: MutableMap<String, FocusRequester>,
    overlayVisible: MutableState<Boolean>,
    focusedItemIndex: MutableIntState,
    continueWatchingFocusRequesters: MutableMap<String, FocusRequester>,
    continueWatchingFocusRequester: FocusRequester,
    focusedRowKey: MutableState<String?>,
    specialRowFocusedIndex: MutableIntState,
    rowResetTrigger: MutableIntState,
    upcomingFocusRequesters: MutableMap<String, FocusRequester>,
    upcomingFocusRequester: FocusRequester,
    rowFocusedIndices: SnapshotStateMap<String, Int>,
    rowItemFocusRequesters: MutableMap<String, FocusRequester>,
    rowListStates: MutableMap<String, LazyListState>,
    savedRowScrollPositions: MutableState<Map<String, Pair<Int, Int>>>,
) {
    val continueWatching = uiState.activeItems + uiState.recentItems
    // The shell's content requester (the one it hands focus back to when the sidebar closes) sits on
    // the first card, which takes focus once shown, two frames on, so the D-pad starts on home.
    val contentFocus = SidebarWidthLocal.current
    // The row list as the first commit's row item reads it (CatalogRowItem: catalogue and collection entries).
    val rowEntries = remember(rows) {
        rows.mapNotNull {
            when (it) {
                is CatalogHomeRow -> CatalogBase.Catalog(it.row)
                is CollectionHomeRow -> CollectionRow(it.collection)
                is SectionHomeRow -> null
            }
        }
    }
    val firstCatalogRow = if (continueWatching.isEmpty()) rowEntries.indexOfFirst { it is CatalogBase.Catalog } else -1
    val hasCards = continueWatching.isNotEmpty() || firstCatalogRow >= 0
    // Without continue watching, the first row's first card holds the shell's requester (its row requester).
    val firstRowKey = (rowEntries.getOrNull(firstCatalogRow) as? CatalogBase.Catalog)?.row?.stableKey()
    rowFocusRequesters.entries.removeAll { it.value === contentFocus && it.key != firstRowKey }
    if (firstRowKey != null) rowFocusRequesters[firstRowKey] = contentFocus
    // A requester for each continue-watching card (the first is the shell's), so the row can give focus
    // back to the card it had when home comes back (its FocusRestoreState); that card is then asked too.
    val continueWatchingCardFocus = remember(contentFocus, continueWatching.size) {
        continueWatching.indices.associateWith { if (it == 0) contentFocus else FocusRequester() }
    }
    val restoredCard = continueWatchingCardFocus[focusState.focusedItemIndex]
        ?.takeIf { focusState.hasSavedFocus && focusState.focusedRowKey == "continue_watching" }
    // Focus saved on a catalogue row's card (the title page's BACK): the row item asks that card, until a card
    // of the rows has taken focus (its focus handler clears this).
    val savedOnRow = focusState.hasSavedFocus && focusState.focusedRowKey != null && focusState.focusedRowKey != "continue_watching"
    val rowRestorePending = remember { mutableStateOf(savedOnRow) }
    LaunchedEffect(hasCards) {
        if (!hasCards || continueWatching.isEmpty() || savedOnRow) return@LaunchedEffect
        ProfileIndexChecker(listOf(restoredCard ?: contentFocus), 0)(this)
    }
    // HomeContent's BACK on a card past the first of continue watching (its row reset): the row goes
    // back to its first card, which takes focus, as a catalogue row's first card does.
    LaunchedEffect(rowResetTrigger.intValue) {
        if (rowResetTrigger.intValue == 0 || focusedRowKey.value != "continue_watching") return@LaunchedEffect
        continueWatchingListState.animateScrollToItem(0)
        runCatching { continueWatchingCardFocus[0]?.requestFocus() }
    }
    // The first commit's row item (CatalogRowItem, as its home list builds it): each catalogue row through
    // CatalogRowStrip, a card's click the title's page, its focus the hero's title and, by IndexSelectHandler,
    // where focus stands (the row's focused card, the row key); the first row's first card is asked for focus on
    // a fresh start until a card has it, the card focus stood on when home comes back.
    val rowItemKeys = remember { mutableMapOf<String, List<*>>() }
    // The classic layout's focus artwork: the first commit's FocusChangeHandler sets it from the focused card
    // (with the gradient on) before handing the card on; ArtworkBackgrounds below draws its colour.
    val focusArtwork = remember { mutableStateOf<ClassicFocusArtwork?>(null) }
    val currentOnRowItemFocused = remember { mutableStateOf<(MetaPreview?) -> Unit>({}) }
    currentOnRowItemFocused.value = onRowItemFocused
    @Suppress("UNCHECKED_CAST")
    val focusChange = remember(uiState) {
        val handler = FocusChangeHandler(uiState, focusArtwork, displayedHeroItem, currentOnRowItemFocused as MutableState<(MetaPreview) -> Unit>)
        val onFocus: (MetaPreview?) -> Unit = { item -> if (item != null) handler(item) else currentOnRowItemFocused.value(null) }
        onFocus
    }
    @Suppress("UNCHECKED_CAST")
    val rowItem = CatalogRowItem(
        rowEntries,
        rowFocusedIndices,
        rowItemKeys,
        focusPosition,
        focusState,
        isFreshStart && continueWatching.isEmpty() && !isContentFocused.value,
        heroReady,
        uiState,
        rowListStates as MutableMap<String, Any>,
        rowFocusRequesters as MutableMap<String, Any>,
        currentTrailerPreviewUrls,
        currentTrailerPreviewAudioUrls,
        onNavigateToDetail,
        onNavigateToCatalogSeeAll,
        posterCardStyle,
        onRequestTrailerPreview,
        focusChange,
        // A poster's long press (CatalogRowStrip hands its title): HomeContent's long click with the add-on
        // base URL of the row that holds it, as a click's page gets it.
        { meta: Any? ->
            val row = rows.firstNotNullOfOrNull { (it as? CatalogHomeRow)?.row?.takeIf { row -> (meta as MetaPreview) in row.items } }
            onCatalogItemLongClick?.invoke(meta, row?.addonBaseUrl)
        },
        onSectionItemClick ?: { _, _ -> },
        { _: Any? ->
            // A catalogue card took focus: HomeContent's BACK handling follows it.
            isContentFocused.value = true
            focusedItemIndex.intValue = focusPosition.itemIndex
            (rowEntries.getOrNull(focusPosition.rowIndex) as? CatalogBase.Catalog)?.let { onRowFocused?.invoke(it.row) }
        },
        onCatalogItemLongClick ?: { _, _ -> },
        continueWatchingPosterStyle,
        rowRestorePending,
        focusedRowKey,
        focusedItem,
    )
    // The hero follows the focused poster; before one has focus (or while continue watching has it)
    // it shows the first row's first title. The view model hands no hero items, so the first commit's
    // hero focus (HomeContent's heroReady) stays off and the D-pad starts on the first card.
    // It shows the title as TMDB's details laid over it once the view model has them.
    val heroItem = (focusedItem.value ?: displayedHeroItem.value
        ?: rows.firstNotNullOfOrNull { (it as? CatalogHomeRow)?.row?.items?.firstOrNull() })
        ?.let { uiState.heroPreviews[it.id] ?: it }
    val heroVisible = uiState.isHeroSectionEnabled && heroItem != null
    Box(Modifier.fillMaxSize().background(backgroundColor)) {
        if (heroVisible && heroItem != null) {
            // The backdrop fades as the list scrolls the hero away (HomeContent's heroAlpha).
            Box(Modifier.fillMaxSize().graphicsLayer { alpha = heroAlpha.value }) {
                SettingsScreenActions.metaBackdrop(heroItem, true, Modifier.fillMaxSize())
            }
        }
        // The first commit's classic focus gradient (HeroBannerContent draws it here, over the backdrop): the
        // focused artwork's colour, resolved while the list is at its top (the hero not scrolled away).
        // It takes the two as getters typed Function0 (HeroBannerContent's IndexedStateLambda kinds 2 and 3, in no
        // file) and reads Booleans from them.
        val heroShown = remember(heroAlpha) { { heroAlpha.value > 0f } }
        val listScrolled = remember(isListScrolled) { { isListScrolled.value } }
        @Suppress("UNCHECKED_CAST")
        ArtworkBackgrounds.showArtworkBackground(
            { focusArtwork.value },
            uiState.backdropVisible,
            heroShown as () -> Unit,
            listScrolled as () -> Unit,
            Modifier.fillMaxSize(),
        )
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            if (heroVisible && heroItem != null) {
                item(key = "hero_carousel") { HomeHero(heroItem) }
            }
            if (continueWatching.isNotEmpty()) {
                // The first commit's continue-watching item (ContinueWatchingRowItem, over ContinueWatchingRow): the
                // shell's content requester sits on its first card; a long press opens its actions (page, start
                // over, remove); a fresh start without a hero, or focus saved on it, asks focus of its card.
                item(key = "continue_watching") {
                    // The card's own poster title (its style without one): the theme's small title at 85 %.
                    val titleStyle = MaterialTheme.typography.titleSmall.let { it.copy(fontSize = it.fontSize * 0.85f, lineHeight = it.fontSize * 0.85f * 1.1f) }
                    ContinueWatchingRowItem(
                        continueWatchingScrollIndex,
                        continueWatchingListState,
                        uiState,
                        FocusRestoreState(focusState.hasSavedFocus && focusState.focusedRowKey == "continue_watching", specialRowFocusedIndex.intValue, focusState.focusedItemIndex),
                        isFreshStart,
                        heroReady,
                        continueWatchingPosterStyle,
                        onContinueWatchingClick,
                        onNavigateToDetail,
                        onRemoveContinueWatching,
                        {},
                        onContinueWatchingStartOver != null,
                        { onContinueWatchingStartOver?.invoke(it) },
                        focusPosition,
                        { index -> continueWatchingScrollIndex.intValue = index as Int },
                        continueWatchingCardFocus,
                        continueWatchingFocusRequester,
                        specialRowFocusedIndex,
                        continueWatchingCardWidth,
                        continueWatchingCardHeight,
                        titleStyle,
                        focusedRowKey,
                        focusedItemIndex,
                        isContentFocused,
                    )(this, currentComposer, 0)
                }
            }
            items(rowEntries.size) { index -> rowItem(this, index, currentComposer, 0) }
        }
        uiState.errorMessage?.takeIf { rows.isEmpty() && continueWatching.isEmpty() }?.let {
            Text(it, Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onBackground)
        }
    }
}

/** The hero's text: the title's logo or name, its year, genres and rating on one line, and its description. */
@Composable
private fun HomeHero(meta: MetaPreview) {
    Column(Modifier.fillMaxWidth(0.55f).padding(start = 48.dp, top = 8.dp, bottom = 8.dp)) {
        if (meta.logo != null) {
            AsyncImage(meta.logo, contentDescription = meta.name, modifier = Modifier.height(72.dp))
        } else {
            Text(
                meta.name,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        val metaLine = listOfNotNull(meta.releaseInfo, meta.genres.take(3).joinToString(", ").ifEmpty { null }, meta.imdbRating?.let { "IMDb $it" })
        // The age rating (HeroPreview's ageRatingText: TMDB's, else the add-on's) as a framed badge ahead of the line.
        val ageRating = meta.ageRating?.trim()?.takeIf { it.isNotBlank() }
        if (metaLine.isNotEmpty() || ageRating != null) {
            Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                if (ageRating != null) {
                    Text(
                        ageRating,
                        Modifier
                            .padding(end = 8.dp)
                            .border(1.dp, MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                if (metaLine.isNotEmpty()) {
                    Text(
                        metaLine.joinToString(" · "),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        meta.description?.let {
            Text(
                it,
                Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
