/*
 * Orders movie cast ascending by order; a null order compares as 999, so order 5 sorts before
 * none.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.model.CastMember

private class DetailViewModelLoadMovieCastComparator : Comparator<CastMember> {
    override fun compare(a: CastMember, b: CastMember): Int =
        compareValues(a.order ?: 999, b.order ?: 999)
}
