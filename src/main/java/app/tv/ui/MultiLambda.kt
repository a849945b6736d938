/*
 * Packs several lambda bodies into one Function1 object: a constructor stores a tag and up to five
 * captured values, and invoke casts those values back to their real types based on the tag. The
 * tag 8 body picks the row that should take focus after a move and returns a key for the chosen
 * item. The tag 18 body reacts to focus changes on a card. Any other tag makes invoke throw
 * IllegalStateException, so the tag and the slot order set by each constructor must match the
 * casts in the body it selects.
 */
package app.tv.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.LifecycleOwner
import com.teltavan.tv.domain.model.MetaPreview
import details.CarouselItem
import details.CarouselRow
import grid.ItemCollection
import app.profile.lock.PinPrompt
import text.KeyFormat
import util.StateValues

/**
 * Dispatches the lambda body selected by [tag]; each case is the body of the
 * lambda it came from.
 */
class MultiLambda private constructor(
    @JvmField val tag: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val quinary: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each secondary constructor fixes or forwards the tag and routes its arguments into the five
     * slots. Parameter order differs from slot order, so callers must match slots by parameter
     * name, not by position.
     */
    constructor(
        primary: LifecycleOwner,
        secondary: MutableState<*>,
        tertiary: MutableState<*>,
        quaternary: MutableIntState,
        quinary: MutableIntState,
    ) : this(5, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        primary: LifecycleOwner,
        tertiary: Function0<*>,
        secondary: MutableState<*>,
        quaternary: MutableState<*>,
        quinary: MutableState<*>,
    ) : this(1, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        secondary: MutableState<*>,
        primary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: State<*>,
        tag: Int,
    ) : this(tag, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        primary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        secondary: MutableState<*>,
        quinary: Any?,
        tag: Int,
    ) : this(tag, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        primary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        secondary: Any?,
        tag: Int,
    ) : this(tag, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        primary: Any?,
        quaternary: String,
        tertiary: Any?,
        quinary: Any?,
        secondary: Any?,
        tag: Int,
    ) : this(tag, primary, secondary, tertiary, quaternary, quinary)

    // flags is accepted but never read.
    constructor(
        primary: Function1<*, *>,
        tertiary: MetaPreview,
        flags: BooleanArray,
        secondary: MutableState<*>,
        quaternary: MutableIntState,
        quinary: MutableState<*>,
    ) : this(18, primary, secondary, tertiary, quaternary, quinary)

    constructor(
        primary: PinPrompt,
        quaternary: String,
        tertiary: Context,
        secondary: MutableState<*>,
        quinary: MutableState<*>,
    ) : this(14, primary, secondary, tertiary, quaternary, quinary)

    /**
     * Casts to generic types such as State<Function1<String, Unit>> are not checked at runtime, so
     * a wrong type argument only fails later, when the callback is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Tag 18 is the focus handler. The other tags' bodies stand in MultiLambda.2.kt, out of the
        // build, so no other tag may reach the focus handler's casts.
        return when (tag) {
            8 -> {
                val listState = primary as LazyListState
                val rowCollection = tertiary as ItemCollection
                val selectedIndexByRow = quaternary as Map<String, Int>
                val onRowFocused = secondary as State<Function1<String, Unit>>
                val onItemFocused = quinary as State<Function1<Int, Unit>>
                // Only the sign of the direction is used here: a negative value turns on the
                // mostly-visible first-item rule below.
                val direction = p as Int
                val layoutInfo = listState.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                val rows = rowCollection.items
                // Starts from the last row. An empty collection gives -1, which no visible item
                // index matches, so lastRowFullyVisible is false.
                var rowIndex = rows.size - 1
                val viewportEnd = layoutInfo.viewportEndOffset
                var key: String? = null
                // The last row is kept only while it is fully inside the viewport.
                val lastRowFullyVisible = if (rowIndex >= 0) {
                    val lastRowItem = visibleItems.lastOrNull { it.index == rowIndex }
                    lastRowItem != null && lastRowItem.offset + lastRowItem.size <= viewportEnd
                } else {
                    false
                }
                // When moving up, a first item that is still mostly visible takes the focus.
                val firstItem = if (direction < 0) {
                    // For an item 200 px tall, an offset of -80 passes because -80 > -100. An
                    // offset of -120 fails and leaves firstItem null.
                    visibleItems.firstOrNull()?.takeIf { it.offset > -it.size / 2 }
                } else {
                    null
                }
                if (!lastRowFullyVisible) {
                    // Fallback order: the first item whose offset is at or past the viewport
                    // start, then the first visible item, then the state's own first visible index
                    // when nothing is laid out.
                    rowIndex = if (firstItem == null) {
                        visibleItems.firstOrNull { it.offset >= 0 }?.index
                            ?: visibleItems.firstOrNull()?.index
                            ?: listState.firstVisibleItemIndex
                    } else {
                        firstItem.index
                    }
                }
                val row = rows.getOrNull(rowIndex) as CarouselRow?
                if (row != null) {
                    val rowItems = row.collection
                    val rowId = row.id
                    // The saved selection for the row is clamped to the row's items. A saved 7 in
                    // a three-item row becomes 2, and an empty row yields 0.
                    val itemIndex = (selectedIndexByRow[rowId] ?: 0).coerceIn(
                        0,
                        (rowItems.items.size - 1).coerceAtLeast(0)
                    )
                    // Both callbacks are read through State at call time, so the latest lambdas
                    // run. The row is reported before the item index.
                    onRowFocused.value.invoke(rowId)
                    onItemFocused.value.invoke(itemIndex)
                    // The key is the item's id, or one built from the index and row id when no
                    // item exists at that index. When no row is found, invoke returns null.
                    key = (rowItems.items.getOrNull(itemIndex) as CarouselItem?)?.id
                        ?: KeyFormat.join(itemIndex, rowId, "_")
                }
                key
            }

            18 -> {
                val onFocused = primary as Function1<MetaPreview, Unit>
                val meta = tertiary as MetaPreview
                val focusedState = secondary as MutableState<Boolean>
                val focusCount = quaternary as MutableIntState
                val activeState = quinary as MutableState<Boolean>
                val state = p as FocusState
                val isFocused = state.isFocused
                // Only a change against the stored flag acts, so repeated events with the same
                // focus value neither raise the count nor call back.
                if (isFocused != StateValues.isTrue(focusedState)) {
                    focusedState.value = isFocused
                    if (isFocused) {
                        // Gaining focus raises the counter before onFocused runs with the captured
                        // MetaPreview. Losing focus only clears activeState.
                        focusCount.intValue = focusCount.intValue + 1
                        onFocused.invoke(meta)
                    } else {
                        activeState.value = false
                    }
                }
                // Returns Unit so the body still satisfies Function1<Any?, Any?>.
                Unit
            }

            else -> throw IllegalStateException("MultiLambda tag $tag is not in the build")
        }
    }
}
