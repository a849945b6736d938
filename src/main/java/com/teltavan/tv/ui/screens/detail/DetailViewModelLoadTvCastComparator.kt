/*
 * Orders TV cast ascending by order; a null order compares as 999, so order 5 sorts before none.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.model.TvCastMember

private class DetailViewModelLoadTvCastComparator : Comparator<TvCastMember> {
    override fun compare(a: TvCastMember, b: TvCastMember): Int =
        compareValues(a.order ?: 999, b.order ?: 999)
}
