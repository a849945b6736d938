package app.navigation

import androidx.compose.foundation.lazy.LazyListState
import keyscroll.PlaylistState

/**
 * Runs one action chosen by flatSortKind. target and payload must have the types that kind casts
 * them to, or invoke throws ClassCastException. Most kinds return Unit, but some return a
 * FocusRequester, a title, an index, a Boolean or a row.
 */
class ActionInvoker(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val flatSortKind: Int,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (flatSortKind) {
            25 -> {
                val listState = target as LazyListState
                val playlist = payload as PlaylistState
                val layoutInfo = listState.layoutInfo
                val lastIndex = playlist.items.size - 1
                val lastItem = layoutInfo.visibleItemsInfo.lastOrNull { it.index == lastIndex }
                // True when the last track is laid out and fully inside the viewport
                var fullyVisible = true
                // No tracks gives lastIndex -1, which never counts as visible. An item is clipped
                // when it ends past the viewport. With offset 900, size 200 and viewportEndOffset
                // 1000, 1100 > 1000, so the result is false.
                if (lastIndex < 0 || lastItem == null ||
                    lastItem.offset + lastItem.size > layoutInfo.viewportEndOffset
                ) {
                    fullyVisible = false
                }
                fullyVisible
            }
            // The other kinds stand in ActionInvoker.2.kt, out of the build: no built file makes them.
            else -> throw IllegalStateException("ActionInvoker kind $flatSortKind is not in the build")
        }
    }
}
