/*
 * Fills a LazyRow with one continue-watching card per entry in items, and adds nothing else. Keys
 * come from IndexedItemMapper around Function2Dispatcher, content types from ListItemTypeMapper,
 * and each card's content from ContinueWatchingItem. That item receives the progress map, focus
 * state, click and long-click handlers, card style and sizing flags captured here.
 */
package app.ui8

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import app.profileselect.ContentBuilder
import app.state.MutableIntState
import app.state.MutableState
import kotlin.Unit
import app.settings.Function2Dispatcher
import app.player.ListItemTypeMapper
import app.discover.IndexedItemMapper
import o1.ComposableLambda

class LazyRowContent(
    val items: List<*>,
    val progressMap: Map<*, *>,
    val focusState: MutableIntState,
    val onItemClick: Function1<*, *>,
    val cardStyle: ContinueWatchingCardStyle,
    val isWide: Boolean,
    val showTitles: Boolean,
    val cardWidth: Float,
    val onLongClick: Function1<*, *>,
    val isFocused: MutableState,
) : (ContentBuilder) -> Unit {
    override fun invoke(lazyRow: ContentBuilder) {
        val list = items
        // The count, key mapper and type mapper all read the same list, so an empty items list
        // adds no cards and the three stay consistent.
        lazyRow.addItems(
            list.size,
            IndexedItemMapper(Function2Dispatcher(14), list, 22),
            ListItemTypeMapper(list, 26),
            ComposableLambda(
                2039820996,
                ContinueWatchingItem(
                    list,
                    progressMap,
                    focusState,
                    onItemClick,
                    cardStyle,
                    isWide,
                    showTitles,
                    cardWidth,
                    onLongClick,
                    isFocused,
                ),
                true,
            ),
        )
    }
}
