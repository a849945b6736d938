/*
 * Builds the catalog row list one row at a time, in list order. For each row it derives a row key
 * from the catalog row or from its position and label, then calls `i_2.p` on the receiver with a
 * key and a `CatalogRowItemContent` wrapped in `s_2`. That content gets the row, its index and row
 * key, and every shared map, callback and flag held here. The maps, callbacks and flags are passed
 * on unchanged, so all rows see the same shared state.
 */
package app.catalog

import app.util.log.f_2
import com.teltavan.tv.domain.model.stableKey
import app.profileselect.i_2
import app.state.l1_2
import app.home.HomeScreenFocusState
import o1.s_2
import app.ui8.PosterCardStyle

// Rows list as a lazy-list content lambda (see CatalogRowItemContent).
class CatalogRowsContent(
    private val rows: ArrayList<CatalogRowState>,
    private val state: FolderDetailUiState,
    private val itemStates: Map<*, *>,
    private val rowKeys: Map<*, *>,
    private val rowStates: Map<*, *>,
    private val repository: HomeScreenFocusState,
    private val focusStates: Map<*, *>,
    private val onRowItemClick: (Any?, Any?, Any?) -> Unit,
    private val onRowMore: (Any?, Any?, Any?) -> Unit,
    private val sourceId: String,
    private val addonRepository: PosterCardStyle,
    private val showHeaders: Boolean,
    private val columnCount: Int,
    private val isLoading: Boolean,
    private val isFocused: Boolean,
    private val posters: Map<*, *>,
    private val titles: Map<*, *>,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val onScroll: (Any?) -> Unit,
    private val navigator: l1_2<*>,
) : (i_2) -> Unit {
    override fun invoke(lazyColumn: i_2) {
        // Counts rows by hand so that each row knows its zero-based position while the loop walks
        // the list.
        var index = 0
        for (row in rows) {
            // Captured before the increment, so the first row gets 0 and the content below sees
            // the row's own position, not the next one.
            val idx = index
            index++
            val catalog = row.catalogRow
            // Falls back to a key made from position and label when there is no catalog row or no
            // stable key; e.g. the third row labelled Trending becomes "row_2_Trending". The index
            // keeps two such rows with the same label apart.
            val rowKey = catalog?.stableKey() ?: "row_${idx}_${row.label}"
            // The list key combines index and rowKey through `f_2.f`, while the plain rowKey is
            // what the item content receives below.
            val key = f_2.f(idx, rowKey, "_")
            i_2.p(
                lazyColumn,
                key,
                s_2(
                    -1541570213,
                    CatalogRowItemContent(
                        rows = row,
                        state = state,
                        catalogRow = catalog,
                        itemStates = itemStates,
                        rowKey = rowKey,
                        rowKeys = rowKeys,
                        rowStates = rowStates,
                        repository = repository,
                        rowIndex = idx,
                        focusStates = focusStates,
                        onRowItemClick = onRowItemClick,
                        onRowMore = onRowMore,
                        sourceId = sourceId,
                        addonRepository = addonRepository,
                        showHeaders = showHeaders,
                        columnCount = columnCount,
                        isLoading = isLoading,
                        isFocused = isFocused,
                        posters = posters,
                        titles = titles,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onScroll = onScroll,
                        navigator = navigator,
                    ),
                    true,
                ),
                2,
            )
        }
    }
}
