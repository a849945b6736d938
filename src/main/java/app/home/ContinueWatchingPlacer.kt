/*
 * Loads the poster for the carousel item that follows a given index, at a size that fits its card.
 * The class is a suspending function over a CoroutineScope, and invoking it just calls place.
 * place picks the item at startIndex + 1, works out the target pixel size from that item's kind,
 * and passes the size with every constructor value to CarouselPosterUpdater.loadPoster. No state
 * changes after construction, so each invocation makes the same request.
 */
package app.home

import android.content.Context
import coil3.ImageLoader
import androidx.compose.ui.unit.Density
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ContinueWatchingPlacer(
    private val startIndex: Int,
    private val items: List<ModernCarouselItem>,
    private val showProgress: Boolean,
    private val cardWidth: Float,
    private val cardHeight: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val density: Density,
    private val columnCount: Int,
    private val rowCount: Int,
    private val imageLoader: ImageLoader,
    private val highlightSelected: Boolean,
    private val cardStyle: ContinueWatchingCardStyle,
    private val showSubtitle: Boolean,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    /** The compiled form's constructor (ContinueWatchingCollector's): its continuation, passed as null, is unused. */
    constructor(
        startIndex: Int, items: List<ModernCarouselItem>, showProgress: Boolean, cardWidth: Float, cardHeight: Float,
        offsetX: Float, offsetY: Float, density: Density, columnCount: Int, rowCount: Int, imageLoader: ImageLoader,
        highlightSelected: Boolean, cardStyle: ContinueWatchingCardStyle, showSubtitle: Boolean, context: Context,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(startIndex, items, showProgress, cardWidth, cardHeight, offsetX, offsetY, density, columnCount, rowCount,
        imageLoader, highlightSelected, cardStyle, showSubtitle, context)

    /** Run on the IO dispatcher for each index the collector takes. */
    override suspend fun invoke(p1: CoroutineScope) = place()

    /**
     * Does its work synchronously on whatever coroutine invokes it; nothing here suspends.
     */
    fun place() {
        // Targets the next item, not startIndex itself; when startIndex + 1 is past the end (for
        // example startIndex 4 with five items), no poster is requested.
        val targetItem = items.getOrNull(startIndex + 1) ?: return

        // Catalog and folder cards take their size from the measured card layout, while
        // ContinueWatching items use columnCount and rowCount directly as width and height.
        val (reqWidth, reqHeight) = when (targetItem.kind) {
            is Catalog, is CollectionFolder2 -> {
                // The measurement uses the same geometry values that are later passed to
                // loadPoster, so the request size matches the drawn card.
                val layout = CardLayout.measure(
                    item = targetItem,
                    showProgress = showProgress,
                    cardWidth = cardWidth,
                    cardHeight = cardHeight,
                    offsetX = offsetX,
                    offsetY = offsetY
                )
                // Converts the measured size to whole pixels at the current density, so the same
                // card asks for a larger bitmap on a denser screen.
                with(density) { layout.width.roundToPx() to layout.height.roundToPx() }
            }
            is ContinueWatching -> columnCount to rowCount
        }

        // Both the raw card geometry and the computed pixel size are forwarded, so the updater
        // gets the layout and the decode size in one call.
        CarouselPosterUpdater.loadPoster(
            imageLoader = imageLoader,
            isCardSelected = highlightSelected,
            cardStyle = cardStyle,
            showSubtitle = showSubtitle,
            context = context,
            showProgress = showProgress,
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            offsetX = offsetX,
            offsetY = offsetY,
            density = density,
            columnCount = columnCount,
            rowCount = rowCount,
            item = targetItem,
            targetWidth = reqWidth,
            targetHeight = reqHeight
        )
    }
}
