/*
 * Renders the upcoming section of the home screen as one lazy list item, drawing
 * uiState.upcomingItems through CardComponents.CardRow. One-item callbacks from the card row are
 * adapted to the wider callbacks passed in, with null filling the extra arguments. A nonzero label
 * counter makes HomeRefreshJob scroll controller to the first item, request focus and reset the
 * counter to 0.
 */
package app.home

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import com.teltavan.tv.R
import androidx.compose.foundation.lazy.LazyListState

/**
 * label and offset are shared counters: label requests a scroll-and-focus reset, and offset is set
 * back to 0 whenever a card is chosen.
 */
class UpcomingSectionItem(
    private val label: MutableIntState,
    private val controller: LazyListState,
    private val uiState: HomeUiState,
    private val style: PosterCardStyle,
    private val onSelect: (Any?) -> Unit,
    private val onLongPress: (Any?, Any?, Any?) -> Unit,
    private val onOpen: (Any?, Any?, Any?, Any?) -> Unit,
    private val onRemove: (Any?) -> Unit,
    private val autoFocus: Boolean,
    private val onBack: (Any?) -> Unit,
    private val spacing: Float,
    private val offset: MutableIntState,
    private val extra: Map<String, Any?>,
    private val focusRequester: FocusRequester,
    private val selected: MutableState<Any?>,
) {
    @Composable
    fun LazyItemScope.Item() {
        // Restarts whenever the reset counter changes.
        LaunchedEffect(label.intValue) { HomeRefreshJob(label, controller, focusRequester).run() }
        CardComponents.CardRow(
            items = uiState.upcomingItems,
            onSelect = onSelect,
            onLongPress = { item -> onLongPress(item, null, null) },
            onOpen = { item -> onOpen(item, null, null, null) },
            onRemove = onRemove,
            autoFocus = autoFocus,
            onBack = onBack,
            label = b_2.f(Modifier, 1f),
            title = stringResource(R.string.upcoming_section_title),
            styleId = spacing,
            titleIcon = offset,
            metadata = extra,
            controller = controller,
            logoUrl = { value ->
                selected.value = value
                offset.intValue = 0
            },
            extra = focusRequester,
            ratings = uiState.showRatings,
            showReviews = uiState.showReviews,
            focusOnShow = uiState.continueWatchingCardStyle,
            config = style.size,
        )
    }
}
