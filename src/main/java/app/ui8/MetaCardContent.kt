/*
 * Draws one poster card in Compose. The class holds the card's settings, and its composable invoke
 * builds a box styled through CardDepthUtils and clipped to the card shape. Inside that box it
 * either loads the poster with a Coil request keyed by poster, size and version, or draws a
 * placeholder composable when there is no poster. When asked, it also overlays a corner indicator
 * at the top end.
 */
package app.ui8

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import app.browse.ComponentsKt
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.util2.AppUtils
import coil3.compose.AsyncImage
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.MetaPreview

/**
 * Every value is fixed when the object is built, and invoke reads them on each composition; width
 * and height set both the request size and the cache keys, so different sizes never share a cached
 * entry.
 */
class MetaCardContent(
    private val shape: RoundedCornerShape,
    private val surface: CardDepthSurface,
    private val style: CardDepthStyle,
    private val meta: MetaPreview,
    private val width: Int,
    private val height: Int,
    private val depthOffset: Float,
    private val showProgress: Boolean,
    private val crossfade: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The base modifier is already filled and clipped to the shape before it goes in, and the
        // same shape is passed again as its own argument.
        val depthModifier = CardDepthUtils.cardDepthModifier(
            Modifier.fillMaxSize().clip(shape),
            shape,
            surface,
            style,
            depthOffset,
        )

        Box(
            modifier = depthModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            val context = LocalContext.current
            val placeholderColor = ThemeWrapper.ColorsLocal.current.onSurface
            // The painter is remembered per colour, so it is only rebuilt when the theme's
            // onSurface changes; one instance serves as the placeholder, error and fallback image.
            val placeholder = remember(placeholderColor) { ColorPainter(placeholderColor) }
            // The value from rememberLatest for this poster is a remember key for the request and
            // part of both cache keys.
            val version = AppUtils.rememberLatest(meta.poster)
            // The request is rebuilt only when the poster, width, height or version changes;
            // crossfade and context are not keys, so changing only the crossfade flag keeps the
            // old request.
            val image = remember(meta.poster, width, height, version) {
                ImageRequest.Builder(context).apply {
                    data(meta.poster)
                    crossfade(crossfade)
                    size(width, height)
                    // The cache key carries the poster version so a changed poster is not served from cache
                    memoryCacheKey("${meta.poster}_${width}x${height}_v$version")
                    // For poster "p" at 300x450 and version 2, the key is "p_300x450_v2" and the
                    // placeholder key is "p_300x450_v1"; at version 0 the guard skips this, since
                    // "_v-1" could never match a key written here.
                    if (version > 0) {
                        // Show the previous version from the memory cache while the new one loads
                        placeholderMemoryCacheKey(
                            MemoryCache.Key("${meta.poster}_${width}x${height}_v${version - 1}")
                        )
                    }
                }.build()
            }

            // A null or blank poster skips AsyncImage, even though a request was still built
            // above.
            if (!meta.poster.isNullOrBlank()) {
                // Crop fills the whole card and trims whichever side of the poster overflows its
                // aspect ratio.
                AsyncImage(
                    model = image,
                    contentDescription = meta.name,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    contentScale = ContentScale.Crop,
                )
            } else {
                ComponentsKt.PosterPlaceholder(null)
            }

            // zIndex 2 draws the indicator above the image, which is its sibling in the same Box.
            if (showProgress) {
                AuthRepository.CornerIndicator(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = ThemeTokens.dimens.smallSpacing,
                            end = ThemeTokens.dimens.smallSpacing,
                        )
                        .zIndex(2f),
                )
            }
        }
    }
}
