/*
 * Renders one catalog row per list index, as a four-argument composable lambda. For each index it
 * looks up the row, reuses or creates that row's scroll state and focus requesters in shared maps
 * keyed by the row's stable key, and works out which poster should take or restore focus. It also
 * caches five callbacks in the composer so they are rebuilt only when their inputs change.
 * Everything is then passed to CardComponents.rowCard, and when the composer reports no change the
 * body is skipped.
 */
package app.discover

import app.focus.FocusRequester
import app.discover.PageChangeHandler
import app.profileselect.MeasureBounds
import androidx.compose.foundation.lazy.LazyListState
import app.registry.PosterRegistry
import app.discover.VisibilityToggleAction
import app.scroll.MembershipFilter
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.state.State
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.stableKey
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import e1.end
import e1.shouldExecute

/**
 * rowLayouts gains an entry the first time a row key is rendered and keeps it afterwards, so a
 * row's scroll state outlives individual runs of this lambda.
 */
internal class CatalogRowRenderer(
    private val rows: List<CatalogRow>,
    private val rowLayouts: MutableMap<String, LazyListState>,
    private val primaryPosters: MutableMap<String, FocusRequester>,
    private val secondaryPosters: MutableMap<String, FocusRequester>,
    private val hasFocus: MutableState<Boolean>,
    private val viewModel: DiscoverViewModel,
    private val focusIndexes: Map<String, Int>,
    private val onItemClick: Function3<Int, String, String, Unit>,
    private val onMoreClick: Function3<String, String, String, Unit>,
    private val style: PosterCardStyle,
    private val canScrollBack: State<Boolean>,
    private val canScrollForward: State<Boolean>,
    private val uiState: MutableState<SearchUiState>,
    private val isInitial: MutableState<Boolean>,
    private val selectedKey: MutableState<String>,
    private val pendingFocus: MutableState<Int>,
    private val lastFocusedKey: MutableState<String>
) : Function4<MeasureBounds, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: MeasureBounds,
        index: Int,
        composer: Composer?,
        flags: Int
    ) {
        // dirty starts from the caller's flags; when a parameter's bits are unset, the composer is
        // asked whether that parameter changed and the answer is ORed in, e.g. flags 0 with a
        // changed scope gives 4.
        var dirty = flags
        if ((flags and 6) == 0) {
            dirty = (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
        }
        val Composer2 = composer as ComposerImpl
        // Work runs only when shouldExecute agrees; otherwise the else branch skips to the end of
        // the group.
        if (Composer2.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within rows, or the list lookup throws.
            val catalogRow: CatalogRow = this.rows[index]
            Composer2.startReplaceGroup(-541066290)
            // key identifies the row in every shared map; isLoading2 below is true only for rows
            // not showing loading placeholders and holding at least 15 items, e.g. 15 items gives
            // true, 14 gives false.
            val key = catalogRow.stableKey()
            // Placeholder rows and short rows do not load more
            val isLoading2: Boolean = !(
                (catalogRow.isLoading && catalogRow.items.firstOrNull()?.id?.startsWith("__placeholder_") == true) ||
                    catalogRow.items.size < 15
                )

            // The cached pair seeds LazyListState as first visible item index and scroll offset,
            // both 0 when nothing is cached; storing it back means later calls reuse the same
            // object.
            var layoutState = this.rowLayouts.get(key)
            if (layoutState == null) {
                val cached = viewModel.layoutCache[key]
                layoutState = LazyListState(
                    cached?.first ?: 0,
                    cached?.second ?: 0
                )
                this.rowLayouts[key] = layoutState
            }

            // Requesters come from the per-key maps when present, else from PosterRegistry given
            // the key and the map; the cast throws if the result is not a FocusRequester.
            val primaryPoster = (this.primaryPosters[key] ?: PosterRegistry.resolvePoster(key, this.primaryPosters)) as FocusRequester
            val secondaryPoster = (this.secondaryPosters[key] ?: PosterRegistry.resolvePoster(key, this.secondaryPosters)) as FocusRequester
            val uiState = this.uiState.value
            val rotatedCurrentAngle = uiState.discoverLoading
            val value2 = uiState.discoverLoadingMore
            val hideHeaderProgress = uiState.catalogTypeSuffixEnabled
            // Restore index: viewModel.selectedIndex when hasFocus is true and this row's key
            // equals viewModel.selectedKey, otherwise the row's entry in focusIndexes, or -1 when
            // it has none.
            val initialFocusIndex = if (this.hasFocus.value && key == viewModel.selectedKey) {
                viewModel.selectedIndex
            } else {
                focusIndexes[key] ?: -1
            }
            // Unlike the restore index, the request falls back to 0 only for the first row during
            // the initial pass, e.g. hasFocus false and isInitial true give 0 at index 0 and -1 at
            // index 1.
            val requestFocus = if (this.hasFocus.value && key == viewModel.selectedKey) {
                viewModel.selectedIndex
            } else if (isInitial.value && index == 0) {
                0
            } else {
                -1
            }

            // Each callback is kept in the composer and rebuilt only when one of its listed inputs
            // is reported changed or no value is stored yet, so stable inputs keep the same
            // instance across runs.
            val clickChanged = Composer2.changed(key) or Composer2.changedInstance(viewModel) or Composer2.changed(catalogRow) or Composer2.changed(onItemClick)
            var retryLoader = Composer2.rememberedValue()
            if (clickChanged || retryLoader === ComposerCompanion.Empty) {
                retryLoader = ClickActionFactory(key, viewModel, focusIndexes, rowLayouts, catalogRow, onItemClick, selectedKey)
                Composer2.updateRememberedValue(retryLoader)
            }
            val clickActionFactory = retryLoader as Function3<Int, String?, String?, Long>

            val moreChanged = Composer2.changed(onMoreClick) or Composer2.changed(catalogRow)
            var clickActionFactory2 = Composer2.rememberedValue()
            if (moreChanged || clickActionFactory2 === ComposerCompanion.Empty) {
                clickActionFactory2 = VisibilityToggleAction(onMoreClick, catalogRow, 1)
                Composer2.updateRememberedValue(clickActionFactory2)
            }
            val longClickFunction = clickActionFactory2 as Function0<Unit>

            val scrollLabel = Composer2.changed(canScrollBack) or Composer2.changed(canScrollForward)
            var toBoolean = Composer2.rememberedValue()
            if (scrollLabel || toBoolean === ComposerCompanion.Empty) {
                toBoolean = MembershipFilter(canScrollBack, canScrollForward, 29)
                Composer2.updateRememberedValue(toBoolean)
            }
            val scrollFunction = toBoolean as Function1<Int, Unit>

            // Only a new viewModel instance rebuilds the page handler.
            val changed = Composer2.changedInstance(viewModel)
            var checked: Any? = Composer2.rememberedValue()
            if (changed || checked === ComposerCompanion.Empty) {
                checked = PageChangeHandler(viewModel, 3)
                Composer2.updateRememberedValue(checked)
            }
            val pageHandler = checked as Function2<Int, Int, Unit>

            // The selection handler captures the focus and selection state objects but is rebuilt
            // only for a new viewModel, key or row.
            val isCatalogLoading2: Boolean = Composer2.changedInstance(viewModel) or Composer2.changed(key) or Composer2.changed(catalogRow)
            checked = Composer2.rememberedValue()
            if (isCatalogLoading2 || checked === ComposerCompanion.Empty) {
                checked = CatalogSelectionHandler(
                    this.hasFocus,
                    this.pendingFocus,
                    this.viewModel,
                    this.focusIndexes,
                    key,
                    catalogRow,
                    this.isInitial,
                    this.lastFocusedKey,
                    this.selectedKey
                )
                Composer2.updateRememberedValue(checked)
            }
            val actionCoordinator = checked as Function1<Boolean, Unit>

            // rowCard gets the loading flags from uiState, both focus indexes, the cached
            // callbacks, both requesters and the row's list state; the literal arguments and
            // trailing integers are passed through unchanged.
            CardComponents.rowCard(
                catalogRow,
                clickActionFactory,
                longClickFunction,
                isLoading2,
                null,
                this.style,
                rotatedCurrentAngle,
                false,
                value2,
                hideHeaderProgress,
                false,
                0,
                false,
                false,
                null,
                null,
                null,
                null,
                scrollFunction,
                pageHandler,
                null,
                true,
                requestFocus,
                initialFocusIndex,
                actionCoordinator,
                primaryPoster,
                secondaryPoster,
                layoutState,
                Composer2,
                0,
                48,
                273939600
            )
            // Closes the group opened by startReplaceGroup; the two must pair on the executing
            // path.
            Composer2.end(false)
        } else {
            Composer2.skipToGroupEnd()
        }
    }
}
