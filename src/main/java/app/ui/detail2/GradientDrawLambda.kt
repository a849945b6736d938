package app.ui.detail2

// Mode 0 sets up the cached draw; any other mode draws the brush over the area.
class GradientDrawLambda(
    private val alpha: e1.k3_2<Float>,
    private val brush: b2.h_2,
    private val mode: Int,
) : Function1<Any, Any> {

    override fun invoke(param: Any): Any {
        if (mode != 0) {
            val scope = param as d2.d_2
            // Nothing is drawn while alpha is zero or below.
            if (alpha.value > 0f) {
                // Packs the draw area's width and height, each truncated to a whole number.
                val packedSize = scope.d()
                // E.g. 100.7 by 50.2 packs 100 into the high half and 50 into the low.
                val rectSize = (Float.fromBits((packedSize shr 32).toInt()).toInt().toLong() shl 32) or
                    (Float.fromBits((packedSize and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL)
                d2.d_2.D0(scope, brush, 0L, rectSize, alpha.value, null, 1, 462)
            }
            return Unit
        }
        val scope = param as y1.d_2
        // Wraps a mode-1 copy, which reads alpha.value at draw time.
        return scope.a(GradientDrawLambda(alpha, brush, 1))
    }
}
