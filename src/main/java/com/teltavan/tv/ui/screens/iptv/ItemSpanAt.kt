/*
 * Adapts a per-item grid span lambda into the index-based form lazy grids call. It looks the item
 * up in items and passes the span scope through unchanged.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanAt(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items: List<Any?>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(s: LazyGridItemSpanScope, index: Int): GridItemSpan = span(s, items[index])
}
