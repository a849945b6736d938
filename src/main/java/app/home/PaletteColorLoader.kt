package app.home

import android.content.Context
import androidx.compose.ui.graphics.Color
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import kotlinx.coroutines.CoroutineScope

/**
 * Written from its calls (in no first-commit file): the artwork colour of [url], run on IO. Kind 0
 * (ArtworkBackgrounds.resolveArtworkColor) gives a ResolvedArtworkColor: the image's colour with its
 * luminance kept in range, cacheable; [seed] uncacheable when the image can't be had, so the caller
 * shows the seed and asks again once. Kind 1 (app.ui8.ResolveDurationJob) gives the colour, else the seed.
 */
@Suppress("UNUSED_PARAMETER")
fun PaletteColorLoader(context: Context, url: String, seed: Long, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Any? = {
    val color = runCatching { artworkColor(context, url) }.getOrNull()
    when (kind) {
        0 -> if (color != null) ResolvedArtworkColor(ArtworkBackgrounds.clampColorLuminance(color), true) else ResolvedArtworkColor(seed, false)
        else -> Color((color ?: seed).toULong())
    }
}

/** The image's colour, its vivid pixels counting most (a dull image gives its average), packed; null if it can't be loaded. */
private suspend fun artworkColor(context: Context, url: String): Long? {
    val request = ImageRequest.Builder(context).data(url).size(24, 24).allowHardware(false).build()
    val bitmap = (SingletonImageLoader.get(context).execute(request) as? SuccessResult)?.image?.toBitmap() ?: return null
    var red = 0.0
    var green = 0.0
    var blue = 0.0
    var total = 0.0
    for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) {
        val pixel = bitmap.getPixel(x, y)
        val r = pixel shr 16 and 0xFF
        val g = pixel shr 8 and 0xFF
        val b = pixel and 0xFF
        val weight = (pixel ushr 24) / 255.0 * (0.1 + (maxOf(r, g, b) - minOf(r, g, b)) / 255.0)
        red += r * weight
        green += g * weight
        blue += b * weight
        total += weight
    }
    if (total == 0.0) return null
    return Color((red / total).toInt(), (green / total).toInt(), (blue / total).toInt()).value.toLong()
}
