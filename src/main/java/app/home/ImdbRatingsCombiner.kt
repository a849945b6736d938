/*
 * Bundles the icon flag, score flag and visibility setting into one ImdbRatingsVisibilityState
 * when invoked.
 */
package app.home

import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility

class ImdbRatingsCombiner {
    suspend operator fun invoke(showIcon: Boolean, showScore: Boolean, visibility: HomeImdbRatingsVisibility): ImdbRatingsVisibilityState {
        return ImdbRatingsVisibilityState(showIcon, showScore, visibility)
    }
}
