package keyscroll

import android.graphics.Bitmap
import app.util.log.StringBuilderHelper
import coil3.size.Size
import coil3.transform.Transformation

/** Equality, hash and text are based on [cacheKey] only. */
class BlurCacheKey : Transformation() {
    override val cacheKey = StringBuilderHelper.cacheName("stack_blur_", 25)

    /**
     * Two instances are equal whenever cacheName gave both the same text.
     */
    override fun equals(other: Any?)= this === (other) || other is BlurCacheKey && cacheKey == other.cacheKey

    override fun hashCode()= cacheKey.hashCode()

    override fun toString()="${this::class.simpleName}(cacheKey=$cacheKey)"

    /**
     * Blurs the image home's poster preload asks blurred (a spoiler thumbnail): each pixel becomes the mean of the
     * pixels within 25 of it, along the rows, then along the columns.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height)
        input.getPixels(pixels, 0, width, 0, 0, width, height)
        blurLines(pixels, width, height, 1, width)
        blurLines(pixels, height, width, width, 1)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    // One pass over `lines` lines of `length` pixels, `step` apart within a line and `lineStep` between lines.
    private fun blurLines(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val base = l * lineStep
            for (i in 0 until length) line[i] = pixels[base + i * step]
            for (i in 0 until length) {
                val from = maxOf(0, i - RADIUS)
                val to = minOf(length - 1, i + RADIUS)
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24
                    r += (c shr 16) and 0xFF
                    g += (c shr 8) and 0xFF
                    b += c and 0xFF
                }
                val n = to - from + 1
                pixels[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    private companion object {
        const val RADIUS = 25
    }
}
