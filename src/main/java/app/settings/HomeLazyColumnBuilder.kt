/*
 * Fills a LazyColumn with the layout settings sections. Each section is a keyed item whose content
 * lambda gets that section's own state and focus requester, plus the shared list state and view
 * model. On TV only the home layout section is added.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.callbacks.SettingsContentLambda
import app.ui.detail.DetailScreenLambda2
import com.teltavan.tv.domain.model.HomeLayout

class HomeLazyColumnBuilder(
    val isTv: Boolean,
    val focusedItem: MutableState<*>,
    val focusRequester: FocusRequester,
    val listState: MutableState<*>,
    val viewModel: LayoutSettingsViewModel,
    val layoutState: State<LayoutSettingsUiState>,
    val homeContent: MutableState<*>,
    val homeRequester: FocusRequester,
    val detailState: MutableState<*>,
    val detailRequester: FocusRequester,
    val detailSelection: MutableState<*>,
    val detailExtra: MutableState<*>,
    val streamsState: MutableState<*>,
    val streamsRequester: FocusRequester,
    val streamsFlag: MutableState<*>,
    val streamsSelection: MutableState<*>,
    val continueState: MutableState<*>,
    val continueRequester: FocusRequester,
    val continueSelection: MutableState<*>,
    val focusedPosterState: MutableState<*>,
    val focusedPosterRequester: FocusRequester,
    val posterStyleState: MutableState<*>,
    val posterStyleRequester: FocusRequester,
    val posterStyleStatic: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(cb: LazyListScope) {
        // DisplaySettings is reused for three sections, which differ only by the trailing 0, 1 or
        // 2 and the state passed in.
        cb.item(key = "home_layout_section", content = DisplaySettings(focusedItem, focusRequester, listState, viewModel, layoutState, 0))
        // The remaining sections are added only off TV, in this fixed order. Their stable keys let
        // the lazy list keep each item's identity and scroll position when a section appears or
        // disappears.
        if (!isTv) {
            cb.item(key = "home_content_section", content = DisplaySettings(homeContent, homeRequester, listState, viewModel, layoutState, 1))
            cb.item(key = "detail_page_section", content = DetailScreenLambda2(detailState, detailRequester, listState, detailSelection, viewModel, layoutState, detailExtra))
            cb.item(key = "streams_section", content = SettingsContentLambda(streamsState, streamsRequester, listState, viewModel, streamsFlag, streamsSelection))
            cb.item(key = "continue_watching_section", content = LayoutSectionItemLambda(continueState, continueRequester, listState, viewModel, layoutState, continueSelection))
            // The focused poster section is left out for the grid layout. Because
            // layoutState.value is read here, whether the item appears follows the current layout.
            if (layoutState.value.layout != HomeLayout.GRID) {
                cb.item(key = "focused_poster_section", content = DisplaySettings(focusedPosterState, focusedPosterRequester, listState, viewModel, layoutState, 2))
            }
            cb.item(key = "poster_style_section", content = LayoutSectionItemLambda(posterStyleState, posterStyleRequester, listState, viewModel, posterStyleStatic, layoutState))
        }
    }
}
