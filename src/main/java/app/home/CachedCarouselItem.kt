package app.home

import com.teltavan.tv.domain.model.MetaPreview

/**
 * Carousel item together with the source and display settings it was built from.
 */
data class CachedCarouselItem(
    val source: MetaPreview,
    val useLandscapePosters: Boolean,
    val showFullReleaseDate: Boolean,
    val showImdbRatings: Boolean,
    val carouselItem: ModernCarouselItem,
)
