/*
 * Fills a lazy grid scope with the home screen's sections in a fixed order: leading rows, continue
 * watching, upcoming, then catalog rows. Each section is added only when its data is non-empty, so
 * an empty list adds no grid entry. List sections go through q with per-item keys, spans and
 * content types, while the two single sections go through o with a fixed string key. The many
 * constructor values are only forwarded into the section content objects, which share focus
 * requesters, list states and callbacks with one another.
 */
package app.home

import app.ui8.PosterCardStyle
import kotlin.jvm.internal.Ref

class CatalogGridContent2(
    val leadingRows: List<*>,
    val continueWatching: List<*>,
    val rowState: HomeUiState,
    val rows: List<*>,
    val enabled: Boolean,
    val focusRequester: z1.x_2,
    val itemContent: Function3<*, *, *, *>,
    val gridSpacing: Float,
    val focusState: e1.l1_2<*>,
    val continueWatchingRowIndex: e1.t1_2,
    val continueWatchingListState: e0.d0_2,
    val hasHeader: Boolean,
    val cardStyle: PosterCardStyle,
    val onItemClick: Function1<*, *>,
    val onItemAction: Function4<*, *, *, *, *>,
    val onItemFocus: Function1<*, *>,
    val focusEnabled: Boolean,
    val onItemLongClick: Function1<*, *>,
    val continueWatchingItemIndex: e1.t1_2,
    val continueWatchingFocusRequesters: Map<*, *>,
    val continueWatchingFocusRequester: z1.x_2,
    val upcomingRowIndex: e1.t1_2,
    val upcomingListState: e0.d0_2,
    val upcomingItemIndex: e1.t1_2,
    val upcomingFocusRequesters: Map<*, *>,
    val upcomingFocusRequester: z1.x_2,
    val restoreFocus: Boolean,
    val rowsFocusRequester: z1.x_2,
    val rowFocusRequesters: Map<*, *>,
    val onRowFocused: Function1<*, *>,
    val headerContent: Function3<*, *, *, *>,
    val selectionState: e1.l1_2<*>,
    val onSelect: Function1<*, *>,
    val onRetry: Function1<*, *>,
    val onCollectionClick: Function2<*, *, *>,
    val onRowAction: Function2<*, *, *>
) : (Any?) -> Any {
    override fun invoke(scopeArg: Any?): Any {
        val gridScope = scopeArg as f0.h_2
        // Created fresh on every invocation and handed only to the catalog rows content, so the
        // flag is shared across the catalog row items of one grid build and not beyond it.
        val rowsFocused = Ref.BooleanRef()
        val leadingRows = this.leadingRows
        if (!leadingRows.isEmpty()) {
            val keySelector = io.ktor.network.sockets.b_2(17)
            val spanSelector = io.ktor.http.cio.b_2(8)
            val typeSelector = io.ktor.network.sockets.b_2(18)
            val size = leadingRows.size
            // Keys, spans and content types are all derived from the same list, so they line up
            // with the size passed to q.
            val keys = hb.k0_2(keySelector, leadingRows, 16)
            val spans = b1.c0_2(spanSelector, leadingRows, 3)
            val contentTypes = hb.k0_2(typeSelector, leadingRows, 17)
            val content = LeadingRowItem(
                leadingRows, enabled, focusRequester, rowState, itemContent, gridSpacing, focusState
            )
            gridScope.q(size, keys, spans, contentTypes, o1.s_2(-1117249557, content, true))
        }
        val continueWatching = this.continueWatching
        // Continue watching occupies a single grid entry holding the whole list, not one entry per
        // item.
        if (!continueWatching.isEmpty()) {
            val spanSelector = io.ktor.network.sockets.b_2(19)
            val section = ContinueWatchingSection(
                continueWatchingRowIndex, continueWatchingListState, enabled, hasHeader, rowState, cardStyle,
                continueWatching, onItemClick, itemContent, onItemAction, onItemFocus, focusEnabled,
                onItemLongClick, gridSpacing, continueWatchingItemIndex, continueWatchingFocusRequesters,
                continueWatchingFocusRequester, focusState
            )
            // The same string serves as key and content type, so this section keeps a stable
            // identity across rebuilds.
            gridScope.o("continue_watching", spanSelector, "continue_watching", o1.s_2(-1871614765, section, true))
        }
        // Upcoming is added only when showUpcoming is set and there are items; either condition
        // failing leaves no upcoming entry.
        if (rowState.showUpcoming && !rowState.upcomingItems.isEmpty()) {
            val spanSelector = io.ktor.network.sockets.b_2(20)
            val section = UpcomingSection(
                upcomingRowIndex, upcomingListState, rowState, cardStyle, onItemClick, itemContent, onItemAction,
                onItemFocus, focusEnabled, onItemLongClick, gridSpacing, upcomingItemIndex,
                upcomingFocusRequesters, upcomingFocusRequester, focusState
            )
            gridScope.o("upcoming_section", spanSelector, "upcoming_section", o1.s_2(1688936212, section, true))
        }
        val rows = this.rows
        if (!rows.isEmpty()) {
            val keySelector = io.ktor.network.sockets.b_2(21)
            val spanSelector = io.ktor.http.cio.b_2(9)
            val typeSelector = io.ktor.network.sockets.b_2(22)
            val size = rows.size
            val keys = hb.k0_2(keySelector, rows, 18)
            val spans = b1.c0_2(spanSelector, rows, 4)
            val contentTypes = hb.k0_2(typeSelector, rows, 19)
            // Catalog rows receive rowsFocused plus the row focus requesters and row callbacks,
            // which the other sections don't get.
            val content = CatalogRowsItem(
                rows, enabled, focusRequester, rowState, itemContent, gridSpacing, hasHeader, restoreFocus,
                rowsFocused, rowsFocusRequester, rowFocusRequesters, onRowFocused, cardStyle, headerContent,
                focusState, selectionState, onSelect, onRetry, onCollectionClick, onRowAction
            )
            gridScope.q(size, keys, spans, contentTypes, o1.s_2(-1117249557, content, true))
        }
        return Unit
    }
}
