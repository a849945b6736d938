/*
 * Runs as a suspend block that picks a decode size for a carousel card's poster and hands it to
 * loadPosterImage, along with every layout and styling value it was built with. For catalogue and
 * collection-folder cards, the size comes from CardLayout.computeCardMetrics, rounded to whole
 * pixels through the density. For continue-watching cards, the size is the screen size.
 */
package app.home

import android.content.Context
import coil3.ImageLoader
import androidx.compose.ui.unit.Density
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import kotlinx.coroutines.CoroutineScope

class CardLayoutLambda(
    private val items: List<ModernCarouselItem>,
    private val compactLandscape: Boolean,
    private val cardWidthPx: Float,
    private val cardHeightPx: Float,
    private val itemSpacingPx: Float,
    private val rowSpacingPx: Float,
    private val density: Density,
    private val screenWidthPx: Int,
    private val screenHeightPx: Int,
    private val imageLoader: ImageLoader,
    private val isCarouselFocused: Boolean,
    private val cardStyle: ContinueWatchingCardStyle,
    private val showLabels: Boolean,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val list = items
        // count is 0 for an empty list and 1 otherwise, so the loop runs at most once, for the
        // item at index 0.
        val count = minOf(1, list.size)
        for (index in 0 until count) {
            val item = list.getOrNull(index) ?: continue

            val (targetW, targetH) = when (item.data) {
                is Catalog -> {
                    val metrics = CardLayout.computeCardMetrics(item, compactLandscape, cardWidthPx, cardHeightPx, itemSpacingPx, rowSpacingPx)
                    // roundToPx turns the metrics' width and height into whole device pixels, and
                    // the pair is destructured into targetW and targetH.
                    density.roundToPx(metrics.width) to density.roundToPx(metrics.height)
                }
                is CollectionFolder -> {
                    val metrics = CardLayout.computeCardMetrics(item, compactLandscape, cardWidthPx, cardHeightPx, itemSpacingPx, rowSpacingPx)
                    density.roundToPx(metrics.width) to density.roundToPx(metrics.height)
                }
                is ContinueWatchingItem -> screenWidthPx to screenHeightPx
            }
            loadPosterImage(
                imageLoader,
                isCarouselFocused,
                cardStyle,
                showLabels,
                context,
                compactLandscape,
                cardWidthPx,
                cardHeightPx,
                itemSpacingPx,
                rowSpacingPx,
                density,
                screenWidthPx,
                screenHeightPx,
                item,
                targetW,
                targetH,
            )
        }
    }
}
