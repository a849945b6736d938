package app.navigation

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import keyscroll.PlaylistState

// The list's layout and home's rows under the names ActionInvoker's kind 25 (home's list: is its last row in view)
// reads them by.

internal fun LazyListState.getLayoutInfo(): LazyListLayoutInfo = layoutInfo

internal val LazyListLayoutInfo.visibleItems get() = visibleItemsInfo

internal val PlaylistState.tracks: List<Any?> get() = items
