/*
 * Three function objects that the caller invokes with either an item placer or a content builder.
 * The first one lays out rows. For each row it adds a gap to every item width except the last,
 * lets a horizontal arrangement fill in the x offsets, and places each item at that x and at its
 * row's y from positions. The other two cast their argument to ContentBuilder and register one
 * lazy item per list entry, with key, content-type and content lambdas built from the same list.
 */
package app.ui2

import androidx.compose.runtime.internal.ComposableLambda
import app.dispatch.Arrangement
import app.discover.IndexedItemMapper
import app.focus.FocusRequester
import app.layout.LayoutSource
import app.library.ListIndexAccessor
import app.measure.ItemEvent
import app.measure.MeasureResult
import app.measure.MeasureScope
import app.player.ListItemLambda
import app.player.ListItemTypeMapper
import app.profileselect.ContentBuilder
import app.ui5.LambdaDispatcher
import app.ui5.ListItemHandler

/**
 * Lambda builders used by LazyList and LazyColumn for item measurement & layout.
 */

/** Places the items of each row horizontally, with a small gap between neighbours. */
class LazyListBuilder(
    val items: ArrayList<Any?>,
    val measureScope: MeasureScope,
    val availableWidth: Int,
    val positions: ArrayList<Int>
) : Function1<Any?, Any?> {
    /**
     * The argument must be an ItemEvent and every entry of items a List<MeasureResult>. Positions
     * needs an entry for each row index, because it supplies the row's vertical offset.
     */
    override fun invoke(p1: Any?): Any? {
        val gap = ComposeDefaults.SmallSpacing
        val itemEvent: ItemEvent = p1 as ItemEvent
        for ((index, itemList) in items.withIndex()) {
            val listSize = (itemList as List<MeasureResult>).size
            // Example: widths 40 and 60 with a gap that rounds to 8 px give sizes [48, 60]. The
            // last item gets no gap, so no trailing space is reserved.
            val sizes = IntArray(listSize) { i ->
                val width = itemList[i].width
                // every item but the last is followed by the gap
                val gapW = if (i < (itemList as List<Any>).size - 1) measureScope.roundToPx(gap) else 0
                width + gapW
            }
            val xPositions = IntArray(listSize)
            Arrangement.defaultHorizontal.arrange(measureScope, availableWidth, sizes, measureScope.layoutDirection, xPositions)

            val count = (itemList as List<Any>).size
            // Every item in the row shares the row's y and takes its own arranged x.
            for (i in 0 until count) {
                itemEvent.place(itemList[i], xPositions[i], positions[index])
            }
        }
        return Unit
    }
}

/** LazyColumn content for a list with a current index and a selection callback. */
class LazyListBuilder2(
    val items: List<String>,
    val currentIndex: Int,
    val focusRequester: FocusRequester,
    val onSelect: Function1<String, Unit>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val block = p1 as ContentBuilder
        val count = items.size
        val dispatcher = LambdaDispatcher(16)
        val key = ListItemHandler(dispatcher, items, 26)
        val typeMapper = ListItemTypeMapper(items, 4)
        val content = ListItemLambda(items, currentIndex, focusRequester, onSelect)
        // The count comes from items.size, so each list entry becomes exactly one lazy item.
        block.addItems(
            count = count,
            key = key,
            contentType = typeMapper,
            itemContent = ComposableLambda(2039820996, content, true)
        )
        return Unit
    }
}

/** LazyColumn content for a list with a layout source and a current index. */
class LazyListBuilder3(
    val items: ArrayList<Any?>,
    val itemMeasurer: LayoutSource,
    val currentIndex: Int,
    val focusRequester: FocusRequester
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val block = p1 as ContentBuilder
        val count = items.size
        val dispatcher = LambdaDispatcher(28)
        val key = IndexedItemMapper(dispatcher, items, 5)
        val typeMapper = ListIndexAccessor(1, items)
        val content = ListItemLambda(items, itemMeasurer, currentIndex, focusRequester)
        block.addItems(
            count = count,
            key = key,
            contentType = typeMapper,
            itemContent = ComposableLambda(2039820996, content, true)
        )
        return Unit
    }
}
