/*
 * Fills a grid with one cell per element of items and, when showAction is set, appends a single
 * action slot after them. Both parts get the same items list, column count, focus requesters,
 * poster style and retry callback. The action slot also gets the MutableState and the action click
 * handler. The numeric arguments passed to the helpers are passed through unchanged.
 */
package app.discover

import app.state.MutableState
import f0.GridBuilder
import app.ui5.LambdaDispatcher
import app.ui5.ListItemHandler
import o1.KeyedLambda
import app.player.ListItemTypeMapper
import app.ui8.PosterCardStyle
import androidx.compose.ui.focus.FocusRequester
class DiscoverGridContent(
    val items: List<Any>,
    val showAction: Boolean,
    val isLoading: Boolean,
    val columns: Int,
    val onItemClick: FocusRequester,
    val onLongClick: FocusRequester,
    val viewModel: PosterCardStyle,
    val itemContent: (Any, Any) -> Any,
    val onLoadMore: (Any) -> Unit,
    val onRetry: (Any) -> Unit,
    val posterMap: Map<String, Any?>,
    val selectedIds: Set<Any>,
    val watchedIds: Set<Any>,
    val actionContent: DiscoverUiKt,
    val onActionClick: () -> Unit,
    val state: MutableState<Any?>,
) : Function1<Any?, Any> {
    /**
     * p1 must be the GridBuilder, and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any {
        val gridScope = p1 as GridBuilder

        // One cell per element, so an empty list adds zero cells; the action slot can still be
        // added after them.
        val itemCount = items.size
        gridScope.addItems(
            count = itemCount,
            key = ListItemHandler(
                option = LambdaDispatcher(22),
                value = items,
                state = 27,
            ),
            span = null,
            contentType = ListItemTypeMapper(
                watchedIds = items,
                state = 5,
            ),
            content = KeyedLambda(
                -1942245546,
                CatalogRowItem(
                    dataIndex = items,
                    showAction = isLoading,
                    columns = columns,
                    onItemClick = onItemClick,
                    onLongClick = onLongClick,
                    viewModel = viewModel,
                    itemContent = itemContent,
                    onLoadMore = onLoadMore,
                    onRetry = onRetry,
                    posterMap = posterMap,
                    selectedIds = selectedIds,
                    watchedIds = watchedIds,
                ),
                true,
            ),
        )

        // The action slot always comes after the item cells and uses a fixed key, so a grid gets
        // at most one.
        if (showAction) {
            gridScope.addSlot(
                key = "discover_action",
                content = KeyedLambda(
                    714325870,
                    RowItemContent(
                        dataIndex = items,
                        showAction = isLoading,
                        columns = columns,
                        onItemClick = onItemClick,
                        onLongClick = onLongClick,
                        onAction = actionContent,
                        viewModel = viewModel,
                        onDismiss = onRetry,
                        showRecent = onActionClick,
                        state = state,
                    ),
                    true,
                ),
            )
        }

        return Unit
    }
}
