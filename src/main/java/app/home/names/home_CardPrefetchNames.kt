package app.home

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.storage.ExtrasKey
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import keyscroll.PlaylistState

// The row and card prefetches (AutoPlayController, CardLayoutLambda, ContinueWatchingPlacer) name these members
// of the built row list, card, density and Coil's cache and request builder under their compiled names.

val PlaylistState.elements: List<Any?> get() = items

val ModernCarouselItem.data: CarouselItemData get() = payload

val ModernCarouselItem.kind: CarouselItemData get() = payload

fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()

/** The cache entry under the key's text and extras (ExtrasKey is the memory cache's key as the prefetch builds it). */
fun MemoryCache.get(key: ExtrasKey): MemoryCache.Value? =
    get(MemoryCache.Key(key.key, key.extrasUnmodifiable.entries.associate { (k, v) -> k.toString() to v.toString() }))

/** The request's data; set, it is the builder's data(...); read, what a request built now would load. */
var ImageRequest.Builder.data: Any?
    get() = build().data
    set(value) {
        data(value)
    }

/** The request's memory cache key; set, it is the builder's memoryCacheKey(...). */
var ImageRequest.Builder.memoryCacheKey: String?
    get() = build().memoryCacheKey
    set(value) {
        memoryCacheKey(value)
    }
