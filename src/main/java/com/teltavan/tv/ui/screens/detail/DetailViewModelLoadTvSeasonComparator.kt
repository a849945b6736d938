/*
 * Orders seasons ascending by seasonNumber, so season 0 comes before season 1.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.model.SeasonSummary

private class DetailViewModelLoadTvSeasonComparator : Comparator<SeasonSummary> {
    override fun compare(a: SeasonSummary, b: SeasonSummary): Int =
        compareValues(a.seasonNumber, b.seasonNumber)
}
