package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import coil3.ImageLoader
import keyscroll.PlaylistState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One run of the rows' card prefetch for the last row on screen (IoWorkCollector runs it on the IO dispatcher):
 * [AutoPlayController.prefetchCards] over the row after [index]. Its last argument is the compiled form's
 * continuation, which the caller passes as null.
 */
class CatalogCardPrefetchJob(
    private val rows: MutableState<PlaylistState>, private val index: Int, private val gridEnabled: Boolean,
    private val cardWidth: Float, private val cardHeight: Float, private val posterRatio: Float, private val spacing: Float,
    private val hasHero: Boolean, private val density: Density, private val imageLoader: ImageLoader, private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        AutoPlayController(rows, index, gridEnabled, cardWidth, cardHeight, posterRatio, spacing, hasHero, density, imageLoader, context)
            .prefetchCards()
    }
}
