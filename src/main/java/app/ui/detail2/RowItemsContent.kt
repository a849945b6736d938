/*
 * A function object that fills a LazyListScope with one CollectionItem for each element of items,
 * keyed by getSafeKey. The count value only decides whether every row is built with isRowActive
 * false or true. All other constructor values are passed through unchanged, some under other
 * parameter names: activeSubId becomes detailAccent and onLeftEdge becomes sortParams.
 */
package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed wherever a lazy list
 * content lambda is expected. Keys from getSafeKey must be unique across items, since lazy lists
 * reject a key that is used twice.
 */
class RowItemsContent(
    private val items: List<Any>,
    private val scrollState: FocusRequester,
    private val activeSubId: Map<Any, Any>,
    private val placeholder: Modifier,
    private val onLeftEdge: FocusRequester,
    private val focusedIndex: MutableIntState,
    private val count: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(builder: LazyListScope) {
        // Only a count of exactly 0 gives inactive rows; 3 or -1 both reach the else branch.
        when (count) {
            // The contentType lambda returns null for every index, so all rows share the same
            // content type.
            0 -> builder.items(
                items.size,
                { items[it].getSafeKey() },
                { null },
                { index ->
                    val item = items[index]
                    CollectionItem(
                        item = item,
                        modifier = placeholder,
                        scrollState = scrollState,
                        detailAccent = activeSubId,
                        isRowActive = false,
                        subitemFocusIndex = focusedIndex,
                        sortParams = onLeftEdge,
                        fallbackTag = 0f,
                    )
                }
            )
            else -> builder.items(
                items.size,
                { items[it].getSafeKey() },
                { null },
                { index ->
                    val item = items[index]
                    // Same arguments as the count-0 branch except that isRowActive is true;
                    // fallbackTag is fixed at 0f in both.
                    CollectionItem(
                        item = item,
                        modifier = placeholder,
                        scrollState = scrollState,
                        detailAccent = activeSubId,
                        isRowActive = true,
                        subitemFocusIndex = focusedIndex,
                        sortParams = onLeftEdge,
                        fallbackTag = 0f,
                    )
                }
            )
        }
    }
}
