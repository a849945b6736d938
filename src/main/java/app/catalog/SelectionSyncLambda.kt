/*
 * Scrolls gridState to the index and offset held by target; mode 0 and every other mode run
 * identical code.
 */
package app.catalog

import app.home.HomeScreenFocusState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class SelectionSyncLambda(
  val target: HomeScreenFocusState,
  val gridState: LazyListState,
  val mode: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0 -> {
        val a = target.index
        val b = target.offset
        if (gridState.scrollPosition.indexState.intValue() == a &&
          gridState.scrollPosition.offsetState.intValue() == b
        ) {
          return
        }
        // Once the grid is already at the target, the method returns without scrolling. A target
        // of index 0 and offset 0 also never scrolls, so a grid at item 5 stays there.
        if (a > 0 || b > 0) {
          gridState.scrollToItem(a, b)
        }
      }

      else -> {
        val a = target.index
        val b = target.offset
        if (gridState.scrollPosition.indexState.intValue() == a &&
          gridState.scrollPosition.offsetState.intValue() == b
        ) {
          return
        }
        if (a > 0 || b > 0) {
          gridState.scrollToItem(a, b)
        }
      }
    }
  }
}
