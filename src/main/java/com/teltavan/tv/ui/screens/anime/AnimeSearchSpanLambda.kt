/*
 * Turns a per-card grid span function into a per-index one: the span scope is passed through
 * unchanged and the card is looked up in items.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.teltavan.tv.data.anime.AnimeCard

internal class AnimeSearchSpanLambda(
    private val span: (LazyGridItemSpanScope, AnimeCard) -> GridItemSpan,
    private val items: List<AnimeCard>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(p0: LazyGridItemSpanScope, p1: Int): GridItemSpan =
        span(p0, items[p1])
}
