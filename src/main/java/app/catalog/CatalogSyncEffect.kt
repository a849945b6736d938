/*
 * On dispose, gathers the catalog screen's query, the item id at each row's remembered position,
 * the outer pager's first visible index and offset, and each row pager's index. It reports them
 * all in one onSelectionChanged call.
 */
package app.catalog

import com.teltavan.tv.domain.model.stableKey
import app.home.CardLayout
import androidx.compose.foundation.lazy.LazyListState
import app.state.Disposable
import androidx.compose.runtime.MutableState
class CatalogSyncEffect(
  val queryState: MutableState<String?>,
  val rows: ArrayList<CatalogRowState>,
  val onSelectionChanged: Function7<Int, Int, String?, Map<String, String>, Map<String, Int>, Int, Int, Unit>,
  val pagerState: LazyListState,
  val pagerStates: Map<String, LazyListState>,
  val rowIndexMap: Map<String, Int>,
) : Disposable {
  override fun dispose() {
    val currentQuery = queryState.value
    val catalogMovieIds = LinkedHashMap<String, String>()
    for (rowState in rows) {
      val row = rowState.catalogRow
      if (row != null) {
        val spacing = CardLayout.itemSpacing
        val catalogKey = row.stableKey()
        // A row missing from rowIndexMap counts as position 0. A position past the row's end, for
        // example 3 in a two-item row, records an empty id.
        val idx = rowIndexMap[catalogKey] ?: 0
        val item = row.items.getOrNull(idx)
        // Rows that share a stableKey overwrite one another, and the LinkedHashMap keeps the order
        // in which each key was first inserted.
        catalogMovieIds[catalogKey] = item?.id ?: ""
      }
    }
    val firstIndex = pagerState.scrollPosition.indexState.intValue()
    val firstOffset = pagerState.scrollPosition.offsetState.intValue()
    val rowPositions = pagerStates.mapValues { (_, state) -> state.scrollPosition.indexState.intValue() }
    onSelectionChanged.invoke(
      firstIndex,
      firstOffset,
      currentQuery,
      catalogMovieIds,
      rowPositions,
      -1,
      0,
    )
  }
}
