/*
 * Wraps a per-stream span function so a lazy grid can ask for spans by index.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import iptv.IptvStream

private class BrowserGridSpan(private val span: (LazyGridItemSpanScope, IptvStream) -> GridItemSpan, private val items: List<IptvStream>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope passes through unchanged; idx must lie inside items, or items[idx] throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, idx: Int): GridItemSpan = span(scope, items[idx])
}
