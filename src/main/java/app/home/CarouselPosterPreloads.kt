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
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

// Another version's preload of the hero carousel's posters, moved here from CarouselPosterUpdater.kt (which builds):
// its state, CarouselUiState, is in no file.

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
