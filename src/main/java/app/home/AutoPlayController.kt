/*
 * Preloads the image of the first card in the row after `index` into the image loader's memory
 * cache. It sizes the image the same way the card will be drawn, so that a later load of that card
 * can find it by the same key. Nothing is enqueued if the next row is missing, the card has no
 * image URL, the size comes out non-positive, or the image is already cached.
 */
package app.home

import android.content.Context
import app.retry.CodeHelpers
import app.state.MutableState
import app.storage.ExtrasKey
import coil3.ImageLoader
import coil3.request.ImageRequest
import keyscroll.PlaylistState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
class AutoPlayController(
    private val itemsState: MutableState<PlaylistState>,
    private val index: Int,
    private val gridEnabled: Boolean,
    private val cardWidth: Float,
    private val cardHeight: Float,
    private val posterRatio: Float,
    private val spacing: Float,
    private val hasHero: Boolean,
    private val density: Density,
    private val imageLoader: ImageLoader,
    private val context: Context,
) {
    // Preloads the first card image of the next row at the size it will be drawn.
    fun prefetchCards() {
        // Returns when there is no element at `index + 1` or that element is null.
        val tail = (itemsState.value).elements.getOrNull(index + 1) as HeroCarouselRow? ?: return
        // Limits the loop to at most one card: an empty row runs zero times, and any longer row
        // runs once.
        val itemCount = minOf(1, tail.items.elements.size)
        for (i in 0 until itemCount) {
            val card = tail.items.elements[i] as ModernCarouselItem
            val image = card.imageUrl ?: continue
            val rawSize = CardLayout.catalogCardMetrics(card, gridEnabled, cardWidth, cardHeight, posterRatio, spacing)
            val cardHeightDp = rawSize.height
            val rawWidth = rawSize.width
            // With a hero present, grid cards whose payload is not a CollectionFolder2 keep their
            // width. Other cards get a 16:9 width from the height, but never less than the raw
            // width. For example, a height of 90 gives 160, and a raw width of 120 then yields
            // 160.
            val cardWidthDp = if (!hasHero) {
                rawWidth
            } else {
                val width: Float = if (gridEnabled && card.payload !is CollectionFolder2) {
                    rawWidth
                } else {
                    cardHeightDp * 1.7777778f
                }
                maxOf(Dp(rawWidth), Dp(width)).value
            }
            val sized = CardMetrics(cardWidthDp, cardHeightDp)
            val width = sized.width
            val widthPx = density.roundToPx(Dp(width))
            val heightPx = density.roundToPx(Dp(sized.height))
            // Skips sizes that round to zero or below, because they cannot be requested.
            if (widthPx <= 0 || heightPx <= 0) continue
            // The key combines the URL with the pixel width and height. It is both looked up here
            // and set as the request's memory cache key, so a card drawn at the same pixel size
            // reuses the entry.
            val key = CodeHelpers.concatParts(widthPx, image, "_", "x", heightPx)
            val cache = imageLoader.memoryCache
            // A null memory cache counts as a miss, so the request is still enqueued.
            if (cache?.get(ExtrasKey(key)) != null) continue
            val builder = ImageRequest.Builder(context)
            builder.data = image
            builder.memoryCacheKey = key
            builder.size(widthPx, heightPx)
            imageLoader.enqueue(builder.build())
        }
    }
}
