/*
 * Fills a lazy content builder with the home screen sections, in this order: an optional hero
 * carousel, a continue-watching row, an upcoming row, then one entry per catalog row. Each section
 * is a ComposableLambda that wraps a content object, and that object is handed the states, focus
 * requesters and callbacks it needs. Focus and restore states (focusState, focusIndexState,
 * restoreState) are shared across the sections, which lets each section read where focus sits
 * elsewhere. The continue-watching and upcoming rows each keep their own index, list state and
 * requesters.
 */
package app.home

import app.callbacks.ServerDialogContent
import app.catalog.EditorCallbackLambda
import app.catalog.RowKindMapper
import app.profileselect.ContentBuilder
import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableIntState
import app.state.MutableState
import app.text.range.TextStyle
import app.ui8.PosterCardStyle
import composition.ComposableLambda
import focus.FocusRequester
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.ktor.http.cio.b_2

/**
 * Every constructor value is forwarded unchanged to one or more section contents. Nothing is
 * stored beyond the call.
 */
class HeroCarouselSections(
    val dumpStartupWatchLoss: Boolean,
    val uiState: HomeUiState,
    val catalogRows: List<Any?>,
    val wideLayout: Boolean,
    val heroFocusRequester: FocusRequester,
    val onCardFocused: (Any?, Any?, Any?) -> Unit,
    val onHeroAction: (Any?) -> Unit,
    val heroState: MutableState<Any?>,
    val continueWatchingIndexState: MutableIntState,
    val continueWatchingListState: LazyListState,
    val layoutConfig: HomeLayoutConfig,
    val cardStyle: PosterCardStyle,
    val onOpenItem: (Any?) -> Unit,
    val onItemMenu: (Any?, Any?, Any?, Any?) -> Unit,
    val onItemRemoved: (Any?) -> Unit,
    val watchFlag: Boolean,
    val onPlayItem: (Any?) -> Unit,
    val posterAppearance: PosterAppearance,
    val onRowEvent: (Any?) -> Unit,
    val continueWatchingRequesters: Map<Any?, Any?>,
    val continueWatchingFocusRequester: FocusRequester,
    val continueWatchingFocusIndex: MutableIntState,
    val cardWidth: Float,
    val cardHeight: Float,
    val labelStyle: TextStyle,
    val focusState: MutableState<Any?>,
    val focusIndexState: MutableIntState,
    val restoreState: MutableState<Any?>,
    val upcomingIndexState: MutableIntState,
    val upcomingListState: LazyListState,
    val upcomingRequesters: Map<Any?, Any?>,
    val upcomingFocusRequester: FocusRequester,
    val upcomingFocusIndex: MutableIntState,
    val rowActionState: SnapshotStateMap<String, Int>,
    val rowRequesters: Map<Any?, Any?>,
    val rowListStates: Map<Any?, Any?>,
    val rowIndexStates: Map<Any?, Any?>,
    val rowFocusState: MutableState<Any?>,
    val rowRestoreState: MutableState<Any?>,
    val onRowCardFocused: (Any?, Any?, Any?) -> Unit,
    val rowCardStyle: PosterCardStyle,
    val onRowOpen: (Any?) -> Unit,
    val onRowPlay: (Any?) -> Unit,
    val onRowMenu: (Any?) -> Unit,
    val onRowFocus: (Any?, Any?) -> Unit,
    val onRowScroll: (Any?, Any?) -> Unit,
    val sectionCardStyle: PosterCardStyle,
    val rowsState: MutableState<Any?>,
) : Function1<ContentBuilder, Any> {
    // Adds the sections in a fixed sequence on each call. A section whose condition is false is
    // left out entirely rather than added empty.
    public override fun invoke(builder: ContentBuilder) {
        // The hero slot depends only on this flag. The same flag is also passed into the
        // continue-watching and catalog row contents.
        if (dumpStartupWatchLoss) {
            builder.addSlot(
                "hero_carousel",
                "hero",
                ComposableLambda(
                    1684332951,
                    ServerDialogContent(
                        uiState,
                        wideLayout,
                        heroFocusRequester,
                        onCardFocused,
                        onHeroAction,
                        heroState,
                    ),
                    true,
                ),
            )
        }
        // Both watch sections need watchSectionsEnabled and a non-empty list of their own. With
        // the flag on but no continue-watching items, only this slot is skipped.
        if (uiState.watchSectionsEnabled && uiState.continueWatchingItems.isNotEmpty()) {
            builder.addSlot(
                "continue_watching",
                "continue_watching",
                ComposableLambda(
                    -391699648,
                    ContinueWatchingRowItem(
                        continueWatchingIndexState,
                        continueWatchingListState,
                        uiState,
                        layoutConfig,
                        wideLayout,
                        dumpStartupWatchLoss,
                        cardStyle,
                        onOpenItem,
                        onCardFocused,
                        onItemMenu,
                        onItemRemoved,
                        watchFlag,
                        onPlayItem,
                        posterAppearance,
                        onRowEvent,
                        continueWatchingRequesters,
                        continueWatchingFocusRequester,
                        continueWatchingFocusIndex,
                        cardWidth,
                        cardHeight,
                        labelStyle,
                        focusState,
                        focusIndexState,
                        restoreState,
                    ),
                    true,
                ),
            )
        }
        // The upcoming row reuses the continue-watching card callbacks and styles, but its index,
        // list state, requesters and focus index are separate. Scrolling or focusing here
        // therefore does not move the continue-watching row.
        if (uiState.watchSectionsEnabled && uiState.upcomingItems.isNotEmpty()) {
            builder.addSlot(
                "upcoming_section",
                "upcoming_section",
                ComposableLambda(
                    -606377441,
                    ContinueWatchingItemContent(
                        upcomingIndexState,
                        upcomingListState,
                        uiState,
                        cardStyle,
                        onOpenItem,
                        onCardFocused,
                        onItemMenu,
                        onItemRemoved,
                        watchFlag,
                        onPlayItem,
                        posterAppearance,
                        upcomingRequesters,
                        upcomingFocusRequester,
                        upcomingFocusIndex,
                        cardWidth,
                        cardHeight,
                        labelStyle,
                        focusState,
                        focusIndexState,
                    ),
                    true,
                ),
            )
        }
        // One lazy item is added per catalog row. An empty list adds none and leaves only the
        // slots added above.
        val sectionCount: Int = catalogRows.size
        // The two helper objects and the row content are all built over the same catalogRows list.
        // The item count and what they index must therefore stay in step: replacing the list
        // without rebuilding this object would leave them out of sync. The row content also gets
        // rowActionState plus per-row requesters, list states and index states, and it receives
        // the shared focusState and restoreState.
        builder.addItems(
            sectionCount,
            EditorCallbackLambda(b_2(7), catalogRows, 15),
            RowKindMapper(catalogRows, 23),
            ComposableLambda(
                2039820996,
                CatalogRowItem(
                    catalogRows,
                    rowActionState,
                    rowRequesters,
                    posterAppearance,
                    layoutConfig,
                    wideLayout,
                    dumpStartupWatchLoss,
                    uiState,
                    rowListStates,
                    rowIndexStates,
                    rowFocusState,
                    rowRestoreState,
                    onCardFocused,
                    onRowCardFocused,
                    rowCardStyle,
                    onRowOpen,
                    onRowPlay,
                    onRowMenu,
                    onRowFocus,
                    onRowEvent,
                    onRowScroll,
                    sectionCardStyle,
                    rowsState,
                    focusState,
                    restoreState,
                ),
                true,
            ),
        )
    }
}
