/*
 * Adapts the grid's span callback so it also receives the item. It looks up the saved audiobook at
 * the given index, then forwards the span scope, the index and that audiobook to the supplied
 * function and returns its span.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.teltavan.tv.data.audiobook.AudiobookDetail

class PostersGridItemSpan(val span: Function3<LazyGridItemSpanScope, Int, AudiobookDetail, GridItemSpan>, val items: List<AudiobookDetail>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope, it: Int
    ): GridItemSpan {
        return span.invoke(scope, it, items[it])
    }
}
