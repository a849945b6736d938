/*
 * Applies the current number in a State to the scope it is given, with mode choosing the effect.
 * Modes 0, 1, 2, 3, 5 and 7 set alpha to the value. Mode 4 sets alpha to its complement. Mode 6
 * draws only a left-hand slice of the content. Any other mode scales uniformly about the centre.
 * The State is read on each call, so repeated invocations follow its latest value.
 */
package app.home

import androidx.compose.runtime.State
import app.util3.MiscHelpers

class GraphicsLayerLambda(
    private val state: State<Number>,
    private val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(
        scope: Any,
    ) {
        when (mode) {
            0, 1, 2, 3, 5, 7 -> (scope as b2.t0_2).alpha = state.value.toFloat()
            6 -> {
                val drawScope = scope as u2.l0_2
                val intSize = drawScope.c.d()
                // The packed size holds width in the high 32 bits as float bits. For example, a
                // width of 200 and a value of 0.5 give visibleWidth 100.
                val containerWidth = Float.fromBits((intSize shr 32).toInt())
                val visibleWidth = containerWidth * state.value.toFloat()
                // At a value of 0 or below, the content is not drawn at all.
                if (visibleWidth > 0f) {
                    val intSize2 = drawScope.c.d()
                    val containerHeight = Float.fromBits((intSize2 and 0xffffffffL).toInt())
                    val drawContext = drawScope.c.drawContext
                    val previousSize = drawContext.W()
                    // The canvas is saved before clipping, and the finally block restores it, so
                    // the clip cannot leak into later drawing even if drawContent throws.
                    drawContext.canvas.save()
                    try {
                        // clip to the revealed part of the content before drawing it
                        (drawContext.transform as b0.a_2).k(0f, 0f, visibleWidth, containerHeight, 1)
                        drawScope.drawContent()
                    } finally {
                        MiscHelpers.restoreDrawTransform(drawContext, previousSize)
                    }
                }
            }
            4 -> {
                val graphicsLayerScope = scope as b2.t0_2
                graphicsLayerScope.i(1)
                // The alpha is inverted, so a value of 0.25 gives alpha 0.75.
                graphicsLayerScope.alpha = 1f - state.value.toFloat()
            }
            else -> {
                val graphicsLayerScope2 = scope as b2.t0_2
                val f = state.value.toFloat()
                val f2 = state.value.toFloat()
                graphicsLayerScope2.scaleX = f
                graphicsLayerScope2.scaleY = f2
                // Both axes get the same factor, and the origin is centred so the content shrinks
                // or grows in place.
                graphicsLayerScope2.transformOrigin = b2.a1_2.Center
            }
        }
    }
}
