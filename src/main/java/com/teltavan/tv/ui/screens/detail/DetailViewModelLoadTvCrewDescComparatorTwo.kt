/*
 * Orders TV crew by totalEpisodeCount descending, since b is compared first; null counts as 0, so
 * 12 precedes 3.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.model.TvCrewMember

private class DetailViewModelLoadTvCrewDescComparatorTwo : Comparator<TvCrewMember> {
    override fun compare(a: TvCrewMember, b: TvCrewMember): Int =
        compareValues(b.totalEpisodeCount ?: 0, a.totalEpisodeCount ?: 0)
}
