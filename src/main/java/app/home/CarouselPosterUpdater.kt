/*
 * Warms the image loader's memory cache for one carousel card before it is drawn.
 * preloadCarouselPoster picks the artwork URL and a memory-cache key by payload type, skips work
 * when that key is already cached, and otherwise enqueues a sized request, blurred for Continue
 * Watching cards with a redundant title. The two float wrappers turn floats into Dp and pass
 * everything on by position.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import coil3.ImageLoader
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import coil3.request.transformations
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import keyscroll.BlurCacheKey
import app.ui8.buildImageCacheKey
import app.ui8.isTitleRedundant
import app.ui8.selectArtwork
import app.ui8.shouldShowSubtitle

fun preloadCarouselPoster(
    imageLoader: ImageLoader,
    useLandscapePosters: Boolean,
    cardStyle: ContinueWatchingCardStyle,
    showFullReleaseDate: Boolean,
    context: Context,
    showImdbRatings: Boolean,
    posterWidth: Dp,
    posterHeight: Dp,
    posterCorner: Dp,
    titleHeight: Dp,
    density: Density,
    artworkTargetWidthPx: Int,
    artworkTargetHeightPx: Int,
    item: ModernCarouselItem,
    requestWidth: Int,
    requestHeight: Int,
) {
    val payload = item.payload
    // A zero or negative request size ends the call before any key is built or request enqueued.
    if (requestWidth <= 0 || requestHeight <= 0) return

    val imageUrl = item.imageUrl
    // First is the URL to fetch and second the memory-cache key; null means there is nothing to
    // preload.
    val poster: Pair<String, String>? = when (payload) {
        is Catalog -> {
            if (imageUrl != null) {
                // Example: if cardImageSize yields 120 x 180 dp at density 2 and the URL is u, the
                // key is u_240x360, so each card size caches its own copy.
                val layout = cardImageSize(item, showImdbRatings, posterWidth, posterHeight, posterCorner, titleHeight)
                val widthPx = with(density) { layout.width.roundToPx() }
                val heightPx = with(density) { layout.height.roundToPx() }
                Pair(
                    imageUrl,
                    imageUrl +
                        "_" +
                        widthPx +
                        "x" +
                        heightPx
                )
            } else null
        }
        is CollectionFolder2 -> {
            // Collection folders build their key exactly as catalog cards do.
            if (imageUrl != null) {
                val layout = cardImageSize(item, showImdbRatings, posterWidth, posterHeight, posterCorner, titleHeight)
                val widthPx = with(density) { layout.width.roundToPx() }
                val heightPx = with(density) { layout.height.roundToPx() }
                Pair(
                    imageUrl,
                    imageUrl +
                        "_" +
                        widthPx +
                        "x" +
                        heightPx
                )
            } else null
        }
        is ContinueWatchingItem -> {
            // Artwork depends on whether a subtitle shows and whether the style is anything other
            // than CARD; with no artwork the pair is null and nothing loads.
            val showSubtitle = cardStyle.shouldShowSubtitle(showFullReleaseDate)
            val isOverlay = cardStyle != ContinueWatchingCardStyle.CARD
            val artwork = selectArtwork(payload.item, showSubtitle, isOverlay)
            artwork?.let {
                val titleObscured = payload.item.isTitleRedundant(
                    useLandscapePosters = useLandscapePosters,
                    showSubtitle = cardStyle.shouldShowSubtitle(showFullReleaseDate),
                    isOverlay = isOverlay
                )
                // This key uses the target artwork size rather than the measured card size, and it
                // receives the redundant-title result.
                Pair(it, buildImageCacheKey(it, artworkTargetWidthPx, artworkTargetHeightPx, titleObscured))
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    if (poster != null) {
        // When the loader has no memory cache, the lookup below yields null and the request is
        // enqueued.
        val (url, cacheKey) = poster
        // Only enqueue images that are not in the memory cache yet.
        if (imageLoader.memoryCache?.get(MemoryCache.Key(cacheKey)) == null) {
            // Computed from the same inputs as titleObscured, so the blur added below matches what
            // went into the cache key; catalog and collection cards are never blurred.
            val isRedundantTitle =
                payload is ContinueWatchingItem &&
                    payload.item.isTitleRedundant(
                        useLandscapePosters = useLandscapePosters,
                        showSubtitle = cardStyle.shouldShowSubtitle(showFullReleaseDate),
                        isOverlay = cardStyle != ContinueWatchingCardStyle.CARD,
                    )
            val request = ImageRequest.Builder(context).apply {
                data(url)
                memoryCacheKey(cacheKey)
                // The decode size comes from requestWidth and requestHeight, not from the size
                // built into the key.
                size(requestWidth, requestHeight)
                if (isRedundantTitle) {
                    transformations(BlurCacheKey())
                }
            }
            // enqueue starts the load without waiting for it.
            imageLoader.enqueue(request.build())
        }
    }
}

/**
 * [preloadCarouselPoster] as the compiled-form placement calls it (ContinueWatchingPlacer), the Dps as floats.
 */
object CarouselPosterUpdater {
    /**
     * Each float becomes a Dp in place, and the arguments pass on by position, so these parameter
     * names do not change which value fills which preloadCarouselPoster slot.
     */
    fun loadPoster(
        imageLoader: ImageLoader, isCardSelected: Boolean, cardStyle: ContinueWatchingCardStyle, showSubtitle: Boolean,
        context: Context, showProgress: Boolean, cardWidth: Float, cardHeight: Float, offsetX: Float, offsetY: Float,
        density: Density, columnCount: Int, rowCount: Int, item: ModernCarouselItem, targetWidth: Int, targetHeight: Int,
    ) = preloadCarouselPoster(
        imageLoader, isCardSelected, cardStyle, showSubtitle, context, showProgress, Dp(cardWidth), Dp(cardHeight),
        Dp(offsetX), Dp(offsetY), density, columnCount, rowCount, item, targetWidth, targetHeight,
    )
}

/** [preloadCarouselPoster] as the compiled-form poster preload calls it (CardLayoutLambda), the Dps as floats. */
fun loadPosterImage(
    imageLoader: ImageLoader, useLandscapePosters: Boolean, cardStyle: ContinueWatchingCardStyle, showFullReleaseDate: Boolean,
    context: Context, showImdbRatings: Boolean, posterWidth: Float, posterHeight: Float, posterCorner: Float, titleHeight: Float,
    density: Density, artworkTargetWidthPx: Int, artworkTargetHeightPx: Int, item: ModernCarouselItem, requestWidth: Int, requestHeight: Int,
) = CarouselPosterUpdater.loadPoster(
    imageLoader, useLandscapePosters, cardStyle, showFullReleaseDate, context, showImdbRatings, posterWidth, posterHeight,
    posterCorner, titleHeight, density, artworkTargetWidthPx, artworkTargetHeightPx, item, requestWidth, requestHeight,
)
