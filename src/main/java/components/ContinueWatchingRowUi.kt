package components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.home.LibraryItem
import app.state.bridge
import app.ui8.ContinueWatchingRow
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

// The poster style home's continue-watching item takes the card corner from (ContinueWatchingRowItem's dimens).
typealias LayoutDimens = app.ui8.PosterCardStyle

/**
 * app.ui8.ContinueWatchingRow as home's continue-watching item calls it in compiled form (explicit
 * composer; sizes as plain dp floats; [defaults] marks modifier and title as left out).
 */
object ContinueWatchingRowUi {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(
        items: List<*>,
        onItemClick: (Any?) -> Any?,
        onItemDetails: (Any?) -> Any?,
        onRemoveItem: (Any?) -> Any?,
        onItemExtra: (Any?) -> Any?,
        showSecondaryAction: Boolean,
        onItemSecondaryAction: (Any?) -> Any?,
        modifier: Modifier?,
        title: String?,
        focusIndex: Int,
        onItemFocused: (Any?) -> Any?,
        blurUnwatched: Boolean,
        useEpisodeThumbnails: Boolean,
        focusRequesters: Map<*, *>,
        focusRequester: FocusRequester,
        listState: LazyListState,
        focusedIndex: MutableIntState,
        cardWidth: Float,
        cardHeight: Float,
        cardStyle: ContinueWatchingCardStyle,
        cornerRadius: Float,
        titleStyle: TextStyle?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = bridge(composer) {
        ContinueWatchingRow(
            items = items as List<LibraryItem>,
            onItemClick = { onItemClick(it) },
            onItemDetails = { onItemDetails(it) },
            onRemoveItem = { onRemoveItem(it) },
            onItemExtra = { onItemExtra(it) },
            showSecondaryAction = showSecondaryAction,
            onItemSecondaryAction = { onItemSecondaryAction(it) },
            modifier = modifier ?: Modifier,
            title = title,
            focusIndex = focusIndex,
            onItemFocused = { onItemFocused(it) },
            blurUnwatched = blurUnwatched,
            useEpisodeThumbnails = useEpisodeThumbnails,
            focusRequesters = focusRequesters as Map<Int, FocusRequester>,
            focusRequester = focusRequester,
            listState = listState,
            focusedIndex = focusedIndex,
            cardWidth = cardWidth.dp,
            cardHeight = cardHeight.dp,
            cardStyle = cardStyle,
            cornerRadius = cornerRadius.dp,
            titleStyle = titleStyle,
        )
    }
}
