/*
 * Declares one lazy list item per element of castList. Keys and content types are produced per
 * index by IndexedKeyFactory, and each item is drawn by RowItemContent, which receives every
 * constructor value unchanged. invoke only registers the items; the content runs later, once per
 * index, inside the list.
 */
package app.ui.detail2

import app.focus.FocusRequester
import app.keys.RowKeySelector
import app.lambda.ComposableBlock
import app.lazy.ListScope
import app.state.IndexedKeyFactory
import androidx.compose.runtime.MutableState
class CastRowContent(
    val castList: List<Any?>,
    val seasonMap: Map<Int, Any?>,
    val episodeMap: Map<Int, Any?>,
    val watchedIds: Set<String>,
    val title: String?,
    val onRetry: Function0<Unit>,
    val isLoading: Boolean,
    val isError: Boolean,
    val viewModelState: CardSizes,
    val imageA: FocusRequester,
    val imageB: FocusRequester,
    val labels: Map<String, Any?>,
    val onItemClick: Function1<Any?, Unit>,
    val listState: MutableState<Any?>,
    val onScroll: Function1<Any?, Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val lazyListScope = scope as ListScope
        val keySelector = RowKeySelector(5)
        val typeSelector = RowKeySelector(6)
        val castList = this.castList
        val size = castList.size
        // Both factories read castList by index, so the key, type and content for index i all come
        // from the same element.
        val keyFactory = IndexedKeyFactory(keySelector, castList, 3)
        val typeFactory = IndexedKeyFactory(typeSelector, castList, 4)
        val itemContent = RowItemContent(
            castList,
            seasonMap,
            episodeMap,
            watchedIds,
            title,
            onRetry,
            isLoading,
            isError,
            viewModelState,
            imageA,
            imageB,
            labels,
            onItemClick,
            listState,
            onScroll
        )
        // The item count is castList.size, read once when invoke runs; an empty list registers no
        // items.
        lazyListScope.items(
            size,
            keyFactory,
            typeFactory,
            ComposableBlock(802480018, itemContent, true)
        )
    }
}
