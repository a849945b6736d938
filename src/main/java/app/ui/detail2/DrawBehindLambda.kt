/*
 * Draws twice on a d2.d_2 scope through T: first startColor with endColor over the default area,
 * then strokeColor in a strip sized below.
 */
package app.ui.detail2

class DrawBehindLambda(
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val strokeColor: Long,
    @JvmField val strokeWidth: Float,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as d2.d_2
        d2.d_2.T(drawScope, this.startColor, 0L, 0L, this.endColor, null, 246)
        // The height is the low 32 bits of d(), read back as Float bits.
        val height = Float.fromBits((drawScope.d() and 0xFFFFFFFFL).toInt())
        // Packed size: strokeWidth wide, full height.
        val size = (this.strokeWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        d2.d_2.T(drawScope, this.strokeColor, 0L, size, this.endColor, null, 242)
        return Unit
    }
}
