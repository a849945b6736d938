/*
 * Warms Coil's cache for a logo, after a short pause, when refetching is enabled and a URL and
 * positive size exist.
 */
package app.ui.detail2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import coil.ImageLoader
import coil.memory.MemoryCache
import kotlinx.coroutines.delay

// ---------- top-level helpers ----------

internal suspend fun prefetchImage(
    logoUrl: String?,
    width: Int,
    height: Int,
    wide: Boolean,
    imageLoader: ImageLoader,
    context: Context,
    shouldRefetch: MutableState<Boolean>,
) {
    if (!shouldRefetch.value) return
    val url = logoUrl ?: return
    if (width <= 0 || height <= 0) return
    // Waits 120 ms before checking the cache.
    delay(120)
    val base = logoTargetSize(width, height, wide)
    // The key uses the computed target size, not the raw width and height.
    val key = logoCacheKey(url, base.first, base.second, wide)
    val hit = imageLoader.memoryCache?.get(MemoryCache.Key(key))
    // A request is queued only on a cache miss.
    if (hit == null)
        imageLoader.enqueue(buildLogoRequest(context, url, width, height, wide))
}
