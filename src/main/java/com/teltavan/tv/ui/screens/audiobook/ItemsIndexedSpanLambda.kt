/*
 * Turns a span function of scope, index and item into the scope-and-index form a lazy grid calls,
 * fetching the item from the captured list.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.teltavan.tv.data.audiobook.AudiobookSearchResult

class ItemsIndexedSpanLambda(
    private val span: (LazyGridItemSpanScope, Int, AudiobookSearchResult) -> androidx.compose.foundation.lazy.grid.GridItemSpan,
    private val items: List<AudiobookSearchResult>
) : Function2<LazyGridItemSpanScope, Int, androidx.compose.foundation.lazy.grid.GridItemSpan> {
    /**
     * An index outside the list throws at the lookup, before the span function is called.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): androidx.compose.foundation.lazy.grid.GridItemSpan = span(scope, index, items[index])
}
