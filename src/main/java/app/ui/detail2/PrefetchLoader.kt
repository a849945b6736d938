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
    // Runs only while the refetch flag is set; a missing URL or a zero or negative size also stops
    // it before any wait.
    if (!shouldRefetch.value) return
    val url = logoUrl ?: return
    if (width <= 0 || height <= 0) return
    delay(120)
    val base = logoTargetSize(width, height, wide)
    val key = logoCacheKey(url, base.first, base.second, wide)
    // The key is built from the target size, so only a memory-cache miss enqueues a request;
    // without a memory cache it always enqueues.
    val hit = imageLoader.memoryCache?.get(MemoryCache.Key(key))
    if (hit == null)
        imageLoader.enqueue(buildLogoRequest(context, url, width, height, wide))
}

internal suspend fun prefetchFocus(
    enabled: Boolean,
    pendingFocus: MutableState<Boolean>,
    focusSuppressed: MutableState<Boolean>,
    overlayVisible: MutableState<Boolean>,
    focusRequester: FocusRequester,
) {
    if (!enabled) return
    // Returns without clearing pendingFocus, so a later call can still take focus.
    if (!pendingFocus.value || focusSuppressed.value || overlayVisible.value) return
    // wait two frames before requesting focus
    repeat(2) {
        withFrameNanos { }
    }
    // A failed focus request is swallowed, and pendingFocus is cleared either way.
    runCatching {
        focusRequester.requestFocus()
    }
    pendingFocus.value = false
}
