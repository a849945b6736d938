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
    // Coil needs a positive size on both axes, so a zero or negative request size preloads
    // nothing.
    if (requestWidth <= 0 || requestHeight <= 0) return

    val imageUrl = item.imageUrl
    val poster: Pair<String, String>? = when (payload) {
        is Catalog -> {
            if (imageUrl != null) {
                val layout = cardImageSize(item, showImdbRatings, posterWidth, posterHeight, posterCorner, titleHeight)
                val widthPx = with(density) { layout.width.roundToPx() }
                val heightPx = with(density) { layout.height.roundToPx() }
                // The cache key is the URL plus the card's pixel size. For example, a card of
                // 180x270 px gives url + "_180x270", so each size is cached separately.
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
            val showSubtitle = cardStyle.shouldShowSubtitle(showFullReleaseDate)
            val isOverlay = cardStyle != ContinueWatchingCardStyle.CARD
            val artwork = selectArtwork(payload.item, showSubtitle, isOverlay)
            // If no artwork is selected, nothing is preloaded for this item.
            artwork?.let {
                val titleObscured = payload.item.isTitleRedundant(
                    useLandscapePosters = useLandscapePosters,
                    showSubtitle = cardStyle.shouldShowSubtitle(showFullReleaseDate),
                    isOverlay = isOverlay
                )
                // titleObscured goes into the key, so blurred and plain versions of the same
                // artwork never share a cache entry.
                Pair(it, buildImageCacheKey(it, artworkTargetWidthPx, artworkTargetHeightPx, titleObscured))
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    if (poster != null) {
        val (url, cacheKey) = poster
        // Only enqueue images that are not in the memory cache yet.
        if (imageLoader.memoryCache?.get(MemoryCache.Key(cacheKey)) == null) {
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
                size(requestWidth, requestHeight)
                // The blur is applied only when the title is redundant, which matches the
                // titleObscured flag in the key.
                if (isRedundantTitle) {
                    transformations(BlurCacheKey())
                }
            }
            // The request is queued without waiting for it; the loaded image ends up under
            // cacheKey.
            imageLoader.enqueue(request.build())
        }
    }
}

suspend fun preloadCarouselPosters(
    shouldPreload: () -> Boolean,
    suppressFocus: State<Boolean>,
    density: Density,
    uiState: MutableState<CarouselUiState>,
    cardStyle: ContinueWatchingCardStyle,
    cardWidth: Dp,
    cardHeight: Dp,
    showImdbRatings: Boolean,
    posterWidth: Dp,
    posterHeight: Dp,
    posterCorner: Dp,
    titleHeight: Dp,
    imageLoader: ImageLoader,
    useLandscapePosters: Boolean,
    showFullReleaseDate: Boolean,
    context: Context,
    listState: LazyListState,
) {
    // The flag is checked only once, before the wait. It is not checked again in later passes.
    if (!shouldPreload() || suppressFocus.value) return

    // The wait is cancellable, so a caller cancelled within 150 ms does no preloading.
    delay(150L)

    // A WIDE card uses two thirds of the card height as its width. For example, a card 300 dp high
    // gets a 200 dp target width.
    val targetWidth = if (cardStyle == ContinueWatchingCardStyle.WIDE) 0.6666667f * cardHeight else cardWidth
    // The same pixel size serves as both the artwork target and the request size.
    val targetWidthPx = with(density) { targetWidth.roundToPx() }
    val targetHeightPx = with(density) { cardHeight.roundToPx() }
    val items = uiState.value.carousel.items

    withContext(Dispatchers.IO) {
        // Every item is visited, not just the visible ones. The memory-cache check skips the ones
        // already loaded.
        items.forEach { item ->
            preloadCarouselPoster(
                imageLoader, useLandscapePosters, cardStyle, showFullReleaseDate, context,
                showImdbRatings, posterWidth, posterHeight, posterCorner, titleHeight, density,
                targetWidthPx, targetHeightPx, item, targetWidthPx, targetHeightPx,
            )
        }
    }

    // Preload again whenever the list scrolls.
    snapshotFlow { listState.firstVisibleItemIndex }.distinctUntilChanged().collect {
        // uiState is read again on each pass, so items added since the first pass are included.
        // collect never finishes, so this function suspends until its coroutine is cancelled.
        withContext(Dispatchers.IO) {
            uiState.value.carousel.items.forEach { item ->
                preloadCarouselPoster(
                    imageLoader, useLandscapePosters, cardStyle, showFullReleaseDate, context,
                    showImdbRatings, posterWidth, posterHeight, posterCorner, titleHeight, density,
                    targetWidthPx, targetHeightPx, item, targetWidthPx, targetHeightPx,
                )
            }
        }
    }
}
