package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.ui8.CardComponents
import app.ui8.ContinueWatchingRow
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

// The upcoming row (UpcomingSectionItem) calls the continue-watching row under another build's name and
// argument names: the same row, its card sized by the poster style; its Float slot (that build's content
// padding) has no place here, the row keeps its own.

val PosterCardStyle.size: PosterCardStyle get() = this

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun CardComponents.CardRow(
    items: List<LibraryItem>,
    onSelect: (Any?) -> Unit,
    onLongPress: (Any?) -> Unit,
    onOpen: (Any?) -> Unit,
    onRemove: (Any?) -> Unit,
    autoFocus: Boolean,
    onBack: (Any?) -> Unit,
    label: Modifier,
    title: String,
    styleId: Float,
    titleIcon: MutableIntState,
    metadata: Map<String, Any?>,
    controller: LazyListState,
    logoUrl: (Any?) -> Unit,
    extra: FocusRequester,
    ratings: Boolean,
    showReviews: Boolean,
    focusOnShow: ContinueWatchingCardStyle,
    config: PosterCardStyle,
) = ContinueWatchingRow(
    items, onSelect, onLongPress, onOpen, onRemove, autoFocus, onBack, label, title,
    onItemFocused = logoUrl,
    blurUnwatched = ratings,
    useEpisodeThumbnails = showReviews,
    focusRequesters = metadata as Map<Int, FocusRequester>,
    focusRequester = extra,
    listState = controller,
    focusedIndex = titleIcon,
    cardWidth = config.width.dp,
    cardHeight = config.height.dp,
    cardStyle = focusOnShow,
    cornerRadius = config.cornerRadius.dp,
    titleStyle = null,
)
