package app.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * A modern card's size as the row prefetches ask for it, their Dps as floats: the landscape flag, then the portrait
 * and landscape sizes (the callers' names for them differ), as [modernCardSize] sizes the drawn card.
 */
object CardLayout {
    fun measure(item: ModernCarouselItem, showProgress: Boolean, cardWidth: Float, cardHeight: Float, offsetX: Float, offsetY: Float): DpSize =
        cardImageSize(item, showProgress, Dp(cardWidth), Dp(cardHeight), Dp(offsetX), Dp(offsetY))

    fun computeCardMetrics(item: ModernCarouselItem, isLandscape: Boolean, portraitWidth: Float, portraitHeight: Float, landscapeWidth: Float, landscapeHeight: Float): DpSize =
        measure(item, isLandscape, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight)

    /** The same size in dp as floats. */
    fun catalogCardMetrics(item: ModernCarouselItem, isLandscape: Boolean, portraitWidth: Float, portraitHeight: Float, landscapeWidth: Float, landscapeHeight: Float): CardMetrics =
        measure(item, isLandscape, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight).let { CardMetrics(it.width.value, it.height.value) }
}

/** The poster preload's name for the card's size ([modernCardSize]). */
fun cardImageSize(item: ModernCarouselItem, isLandscape: Boolean, portraitWidth: Dp, portraitHeight: Dp, landscapeWidth: Dp, landscapeHeight: Dp): DpSize =
    modernCardSize(item, isLandscape, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight)
