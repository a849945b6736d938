package app.home

import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility

/** The IMDb rating's icon and score switches with where the ratings show, as ImdbRatingsCombiner bundles them. */
data class ImdbRatingsVisibilityState(
    val showIcon: Boolean,
    val showScore: Boolean,
    val visibility: HomeImdbRatingsVisibility,
)
