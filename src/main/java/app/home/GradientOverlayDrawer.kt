/*
 * Computes a two-band overlay each time it is called to draw, from the drawing area's size and a
 * flag that is re-read from flagSupplier on every call, then passes the result to onDrawBehind.
 * When the flag is set, the horizontal band is wider and the vertical band starts higher. reversed
 * moves the horizontal band to the right edge. Every color entry comes from the one base color
 * with a stepped alpha.
 */
package app.home

import drawing.DrawScope
import app.lambda.Color2
import app.lambda.withAlpha
import io.sentry.hints.j_2
import util.AppLogger

class GradientOverlayDrawer(
    private val color: Long,
    private val flagSupplier: () -> Boolean,
    private val reversed: Boolean,
) : (DrawScope) -> Any? {
    override fun invoke(drawScope: DrawScope): Any? {
        val flag = flagSupplier()
        // The size is packed as two float bit patterns: width in the high half, height in the low half.
        val packed = drawScope.cacheParams.getSize()
        val drawWidth = Float.fromBits((packed shr 32).toInt())
        val drawHeight = Float.fromBits((packed and 0xffffffffL).toInt())
        // The band covers part of the full width: with the flag set, a width of 1000 gives 650;
        // without it, 450.
        val width = drawWidth * (if (flag) 0.65f else 0.45f)
        val horizontalStops = if (flag) {
            arrayOf(
                AppLogger.colorStop(color, 0.0f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.90f), 0.22f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.80f), 0.46f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.42f), 0.76f),
                AppLogger.colorStop(Color2.Transparent, 1.0f)
            )
        } else {
            arrayOf(
                AppLogger.colorStop(color, 0.0f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.86f), 0.22f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.56f), 0.46f),
                AppLogger.colorStop(Color2.withAlpha(color, 0.16f), 0.76f),
                AppLogger.colorStop(Color2.Transparent, 1.0f)
            )
        }
        // When reversed, the horizontal fade runs from the right edge inwards.
        val horizontalGradient = if (reversed) {
            // The range runs from drawWidth down to drawWidth - width, so a width of 1000 with a
            // band of 450 spans 1000 down to 550. The trailing 8 is the same in both branches.
            j_2.o(horizontalStops, drawWidth, drawWidth - width, 8)
        } else {
            j_2.o(horizontalStops, 0.0f, width, 8)
        }
        // The vertical band starts at 64% of the height with the flag set and at 82% without it,
        // and ends at the bottom edge; a height of 800 gives a start of 512 or 656.
        val verticalStart = drawHeight * (if (flag) 0.64f else 0.82f)
        val verticalGradient = j_2.A(arrayOf(
            AppLogger.colorStop(Color2.Transparent, 0.0f),
            AppLogger.colorStop(Color2.withAlpha(color, if (flag) 0.35f else 0.25f), if (flag) 0.3f else 0.4f),
            AppLogger.colorStop(Color2.withAlpha(color, if (flag) 0.75f else 0.65f), if (flag) 0.6f else 0.75f),
            AppLogger.colorStop(color, 1.0f)
        ), verticalStart, drawHeight, 8)
        // The value from onDrawBehind is returned as the callback's own result.
        return drawScope.onDrawBehind(OverlayParams(reversed, width, horizontalGradient, verticalGradient, verticalStart))
    }
}
