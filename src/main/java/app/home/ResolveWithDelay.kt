/*
 * Publishes an accent color for the focused artwork into a Compose state, using a per-artwork
 * cache and a delayed lookup. ArtworkColorUpdate builds one and wraps it as a suspend lambda over
 * the triple.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import b2.a
import b2.l
import kotlinx.coroutines.delay

class ResolveWithDelay(
    private val cache: MutableMap<ClassicFocusArtwork, b2.z>,
    private val context: Context,
    private val timeout: Long,
    private val state: MutableState<b2.z>
) {
    suspend operator fun invoke(p1: Triple<ClassicFocusArtwork?, Boolean, Boolean>) {
        val key = p1.first
        val wasFresh = p1.second
        val isLoading = p1.third
        // Does nothing unless second is true and third is false; a null artwork then resets state
        // to b2.z.l.
        if (!wasFresh || isLoading) return
        if (key == null) {
            state.value = b2.z(b2.z.l)
            return
        }
        // Waits 140 ms first, a point where a cancelling caller can abandon a stale key.
        delay(140)
        val cachedColor = cache[key]
        if (cachedColor != null) {
            state.value = b2.z(cachedColor.a)
            return
        }
        var resolution = ArtworkBackgrounds.resolveArtworkColor(context, key, timeout) as ResolvedArtworkColor
        state.value = b2.z(resolution.color)
        // An uncacheable result is shown at once, then retried once after 360 ms; only a cacheable
        // result is stored, so uncacheable ones are resolved again on the next call.
        if (!resolution.cacheable) {
            delay(360)
            resolution = ArtworkBackgrounds.resolveArtworkColor(context, key, timeout) as ResolvedArtworkColor
            state.value = b2.z(resolution.color)
        }
        if (resolution.cacheable) {
            cache[key] = b2.z(resolution.color)
        }
    }
}

/** ArtworkCollector's collectLatest body under its other build's name: the accent boxed, and the continuation it passes (null). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ArtworkColorUpdate(
    cache: Map<*, *>, context: Context, accent: b2.z, state: MutableState<b2.z>, continuation: Any?,
): suspend (Any?) -> Unit {
    // The accent's a value is passed as the timeout for each color lookup.
    val update = ResolveWithDelay(cache as MutableMap<ClassicFocusArtwork, b2.z>, context, accent.a, state)
    return { update(it as Triple<ClassicFocusArtwork?, Boolean, Boolean>) }
}
