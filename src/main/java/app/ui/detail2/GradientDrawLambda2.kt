/*
 * Scales a dp radius to pixels and scales the high-half float of the cache size by widthFraction.
 * It then passes both, with the two colors, to onDraw inside a CardItem.
 */
package app.ui.detail2

import drawing.DrawCacheScope

class GradientDrawLambda2(
    val radiusDp: Float,
    val widthFraction: Float,
    val startColor: Long,
    val endColor: Long
) : (DrawCacheScope) -> Any? {
    override fun invoke(drawScope: DrawCacheScope): Any? {
        val radius = drawScope.density * radiusDp
        // Both 32-bit halves hold the same float bits, so density 2 and radiusDp 8 put 16f in each
        // half.
        val pxPacked = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xFFFFFFFFL)
        val startY = Float.fromBits((drawScope.cacheParams.size() shr 32).toInt()).toFloat()
        val endY = startY * widthFraction
        return drawScope.onDraw(CardItem(startColor, pxPacked, endColor, endY))
    }
}
