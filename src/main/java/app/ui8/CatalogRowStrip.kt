package app.ui8

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.profile.lock.ProfileIndexChecker
import app.theme2.ThemeWrapper
import app.ui.common.rememberLongPressDetector
import coil3.compose.AsyncImage
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview

/**
 * One catalogue row: its heading (or the row's title) and its posters, each the style's size with
 * its title below, the focused one bordered in the theme's focus colour. The first commit calls it
 * with these 28 arguments (CatalogRowItemContent in source form; CatalogRowItem and CatalogRowWrapper
 * in compiled form, as CardComponents.catalogRow and AuthRepository.catalogRowWrapper) and holds no
 * body for it. Home draws its rows through it; what home does not ask for yet (loading more, ratings,
 * release year, genres, watched badges) is taken and not drawn.
 *
 * A card's click gives [onItemClick] its title's id, api type and the row's add-on base URL; its focus
 * gives [onIndexFocused] its index, then [onItemFocused] its title; a held centre key or MENU on it gives
 * [onItemLongClick] its title (home's poster actions). [rowFocusRequester] sits on the
 * first card, [itemFocusRequester] on the card at [savedIndex] (the first without one); the card at
 * [focusedIndex] is asked for focus.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CatalogRowStrip(
    row: CatalogRow,
    onItemClick: (Any?, Any?, Any?) -> Unit,
    onLoadMore: () -> Unit,
    canLoadMore: Boolean,
    heading: String?,
    posterCardStyle: PosterCardStyle,
    showTitles: Boolean,
    showRatings: Boolean,
    showReleaseYear: Boolean,
    showGenres: Boolean,
    showHeader: Boolean,
    posterSize: Int,
    animateFocus: Boolean,
    showBackdrop: Boolean,
    watchProgress: Map<*, *>?,
    watchedItems: Map<*, *>?,
    onItemSelected: ((Any?) -> Unit)?,
    onItemFocused: ((Any?) -> Unit)?,
    onItemLongClick: ((Any?) -> Unit)?,
    onItemAction: ((Any?, Any?) -> Unit)?,
    modifier: Modifier?,
    isFirstRow: Boolean,
    focusedIndex: Int,
    savedIndex: Int,
    onIndexFocused: ((Any?) -> Unit)?,
    rowFocusRequester: FocusRequester?,
    itemFocusRequester: FocusRequester?,
    listState: LazyListState,
) {
    // The card the row item asks focus for ([focusedIndex]: where focus stood when home comes back, or the first
    // row's first card on a fresh start; -1 none), once it is laid out, two frames on.
    val focusedCard = remember { FocusRequester() }
    LaunchedEffect(focusedIndex) {
        if (focusedIndex in row.items.indices) ProfileIndexChecker(listOf(focusedCard), 0)(this)
    }
    Column(modifier ?: Modifier) {
        if (showHeader) {
            Text(
                heading ?: row.title,
                Modifier.padding(start = 48.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The saved card (focus given back to it when home returns) holds the item requester, else the first.
            val itemIndex = if (savedIndex in row.items.indices) savedIndex else 0
            itemsIndexed(row.items) { index, meta ->
                var cardModifier: Modifier = Modifier
                if (index == 0) rowFocusRequester?.let { cardModifier = cardModifier.focusRequester(it) }
                if (index == itemIndex) itemFocusRequester?.let { cardModifier = cardModifier.focusRequester(it) }
                if (index == focusedIndex) cardModifier = cardModifier.focusRequester(focusedCard)
                PosterStripCard(
                    meta,
                    showTitles,
                    posterCardStyle,
                    cardModifier,
                    onFocused = {
                        onIndexFocused?.invoke(index)
                        onItemFocused?.invoke(meta)
                    },
                    onLongPress = { onItemLongClick?.invoke(meta) },
                ) { onItemClick(meta.id, meta.apiType, row.addonBaseUrl) }
            }
        }
    }
}

/** A poster sized by the style, its title below; the focused card gets the style's border in the theme's focus colour. */
@Composable
private fun PosterStripCard(
    meta: MetaPreview,
    showTitle: Boolean,
    style: PosterCardStyle,
    modifier: Modifier,
    onFocused: () -> Unit,
    onLongPress: () -> Unit,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val longPressDetector = rememberLongPressDetector()
    val shape = RoundedCornerShape(style.cornerRadius.dp)
    Column(
        modifier
            .width(style.width.dp)
            .onFocusChanged {
                focused = it.isFocused
                if (it.isFocused) onFocused()
            }
            // As the continue-watching card: a held centre key is the long press (its key-up no click);
            // MENU's key-down opens the same actions, as the first commit's card key handler has it.
            .onPreviewKeyEvent { event ->
                if (event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_MENU) {
                    if (event.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN && event.nativeKeyEvent.repeatCount == 0) onLongPress()
                    true
                } else {
                    longPressDetector.onKeyEvent(event, onLongPress)
                }
            }
            .clickable(onClick = onClick),
    ) {
        AsyncImage(
            meta.poster,
            contentDescription = meta.name,
            modifier = Modifier
                .fillMaxWidth()
                .height(style.height.dp)
                .clip(shape)
                .border(style.focusedBorderWidth.dp, if (focused) ThemeWrapper.ColorsLocal.current.focus else Color.Transparent, shape),
        )
        if (showTitle) {
            Text(
                meta.name,
                Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
