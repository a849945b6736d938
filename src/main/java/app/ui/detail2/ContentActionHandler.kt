/*
 * Bundles two click actions into one Function0, picked by the variant each secondary constructor
 * fixes: 0 for the detail screen's comment row, 1 for a home library card. The fields are untyped
 * and hold different state in each variant, so invoke casts them back to the types that variant's
 * constructor took. Field names do not match what they hold.
 */
package app.ui.detail2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.home.CardLayout
import app.home.HomeUiState
import app.home.InProgressItem
import app.home.LibraryItem
import app.home.NextUpItem
import app.retry.CodeHelpers
import com.teltavan.tv.domain.model.TraktCommentReview

class ContentActionHandler private constructor(
    private val variant: Int,
    private val item: Any?,
    private val onAction: Any?,
    private val contentSource: Any?,
    private val reviewState: Any?,
    private val loadingState: Any?,
    private val selectedState: Any?,
    private val counterState: Any?,
    private val pendingState: Any?) : Function0<Any?> {
    /**
     * Variant 0 stores the review in item, viewModel in onAction, footer in contentSource,
     * footerAboveCommentsShown in reviewState, uiState in loadingState, commentsRetrying in
     * selectedState, retryForceScrollTick in counterState and commentsReloadRequest in
     * pendingState.
     */
    constructor(
        rowIndex: TraktCommentReview?,
        viewModel: DetailViewModel,
        footer: () -> Unit,
        footerAboveCommentsShown: MutableIntState,
        uiState: MutableState<DetailUiState>,
        retryForceScrollTick: MutableIntState,
        commentsReloadRequest: MutableIntState,
        commentsRetrying: MutableState<Boolean>
    ) : this(
        0,
        rowIndex, viewModel, footer, footerAboveCommentsShown,
        uiState,
        commentsRetrying,
        retryForceScrollTick, commentsReloadRequest
    )

    /**
     * Variant 1 stores uiState in item, the callback in onAction, the library item in
     * contentSource, lastScrolledRowIndex in reviewState, scrollTargetKey in loadingState,
     * scrollTargetOffset in selectedState, pendingScrollFocusTick in counterState and uiState1 in
     * pendingState.
     */
    constructor(
        uiState: HomeUiState,
        lastScrolledRowIndex: MutableIntState,
        scrollTargetKey: MutableState<String?>,
        scrollTargetOffset: MutableState<Int?>,
        pendingScrollFocusTick: MutableIntState,
        viewModel: (String?, Int?, Int?, Boolean) -> Unit,
        item: LibraryItem,
        uiState1: MutableState<Any?>
    ) : this(
        1,
        uiState, viewModel, item, lastScrolledRowIndex,
        scrollTargetKey,
        scrollTargetOffset,
        pendingScrollFocusTick, uiState1
    )

    override fun invoke(): Any? {
        if (this.variant == 0) {
            val item = item as TraktCommentReview?
            val viewModel = onAction as DetailViewModel
            val footer = contentSource as () -> Unit
            val last: MutableIntState = pendingState as MutableIntState
            // When a review is present, footerAboveCommentsShown is reset to 0 before the view
            // model gets the Open event.
            if (item != null) {
                (reviewState as MutableIntState).intValue = 0
                viewModel.onEvent(HomeCatalogItem.Open)
            } else {
                val uiState = loadingState as MutableState<DetailUiState>
                // With no review, exactly one branch runs. While refreshing, retryForceScrollTick
                // goes to addToHolder with 1. Otherwise, if more can load, commentsReloadRequest
                // is bumped, commentsRetrying is cleared and Refresh is sent. Otherwise only the
                // footer lambda runs.
                if (uiState.value.isRefreshing) {
                    CodeHelpers.addToHolder(
                        1,
                        counterState as MutableIntState
                    )
                    viewModel.onEvent(NoopCommand.Default)
                } else if (uiState.value.canLoadMore) {
                    last.intValue += 1
                    CompanyListHelper.setFlagValue(
                        selectedState as MutableState<Boolean>,
                        false
                    )
                    viewModel.onEvent(CatalogRowState.Refresh)
                } else {
                    footer()
                }
            }
        } else {
            val uiState = item as HomeUiState
            val viewModel = onAction as (String?, Int?, Int?, Boolean) -> Unit
            val item = contentSource as LibraryItem
            val last = counterState as MutableIntState
            // The last scrolled row is clamped to 0..rows.size-2, or is null with one row or
            // fewer. With 5 rows, a stored 7 gives 3 and a stored -2 gives 0. A non-null index
            // also sets the scroll key to continue_watching.
            val pendingFocusRowIndex =
                if (uiState.rows.size <= 1) null else (reviewState as MutableIntState).intValue.coerceAtMost(
                    uiState.rows.size - 2
                ).coerceAtLeast(0)
            (loadingState as MutableState<String?>).value =
                if (pendingFocusRowIndex != null) "continue_watching" else null
            (selectedState as MutableState<Int?>).value = pendingFocusRowIndex
            last.intValue += 1
            val key = CardLayout.key(item)
            // Only InProgressItem and NextUpItem are handled; any other LibraryItem throws before
            // the callback runs.
            val season = if (item is InProgressItem) {
                item.progress.season
            } else if (item is NextUpItem) {
                item.info.season
            } else {
                throw NoWhenBranchMatchedException()
            }
            val episode = if (item is InProgressItem) {
                item.progress.episode
            } else if (item is NextUpItem) {
                item.info.episode
            } else {
                throw NoWhenBranchMatchedException()
            }
            val isNextUp = item is NextUpItem
            viewModel(key, season, episode, isNextUp)
            (pendingState as MutableState<Any?>).value = null
        }
        return Unit
    }
}
