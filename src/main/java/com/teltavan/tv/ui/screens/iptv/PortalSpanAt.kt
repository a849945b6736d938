/*
 * Adapts an item-based span lambda, which runs with LazyGridItemSpanScope as its receiver, into an
 * index-based one. The scope is passed as the receiver and items[index] as the argument.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class PortalSpanAt(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span.invoke(scope, items[index])
}
