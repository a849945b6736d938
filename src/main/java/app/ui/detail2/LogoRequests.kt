package app.ui.detail2

import android.content.Context
import coil.request.ImageRequest

// The title logo's prefetch request (prefetchImage), in coil 2's terms as that file calls them.

/** The logo's request size in px: a wide logo fills the width at half the box's height; at least 1 each. */
internal fun logoTargetSize(width: Int, height: Int, wide: Boolean): Pair<Int, Int> =
    width.coerceAtLeast(1) to (if (wide) height / 2 else height).coerceAtLeast(1)

/** The memory-cache key of the logo at that size, so a prefetch and the drawn logo share one entry. */
internal fun logoCacheKey(url: String, width: Int, height: Int, wide: Boolean): String =
    "${url}_${width}x${height}" + if (wide) "_wide" else ""

internal fun buildLogoRequest(context: Context, url: String, width: Int, height: Int, wide: Boolean): ImageRequest {
    val (w, h) = logoTargetSize(width, height, wide)
    return ImageRequest.Builder(context).data(url).size(w, h).memoryCacheKey(logoCacheKey(url, w, h, wide)).build()
}
