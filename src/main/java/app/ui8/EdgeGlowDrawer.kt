/*
 * Draws a component's content and then, unless skipDraw is set, paints a glow over its lower part.
 * The glow is a gradient in glowColor running from transparent at the 45% height line to 0.95
 * alpha at the bottom edge. Sizes and offsets are read and written as packed longs whose two
 * halves hold float bits.
 */
package app.ui8

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.lambda.Color2
import app.lambda.withAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import io.sentry.hints.j_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import util.AppLogger

class EdgeGlowDrawer(
    val skipDraw: Boolean,
    val glowColor: Long,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()
        val scope: DrawScope = drawWithContent
        // Returns only after drawContent, so with skipDraw set the content still appears, just
        // without the glow.
        if (skipDraw) return
        // size is packed as the float bits of width (high 32) and height (low 32)
        val heightPx = Float.fromBits((scope.size() and 0xffffffffL).toInt()) * 0.45f
        // Stops run from transparent at 0 to 0.7 alpha at 0.6 and 0.95 alpha at 1. The brush gets
        // the glow's start line and the full height as its two float arguments.
        val brush: Brush = j_2.A(
            arrayOf(
                AppLogger.colorStop(Color.Transparent, 0f),
                AppLogger.colorStop(
                    Color2.withAlpha(glowColor, 0.7f),
                    0.6f,
                ),
                AppLogger.colorStop(
                    Color2.withAlpha(glowColor, 0.95f),
                    1f,
                ),
            ),
            heightPx,
            Float.fromBits((scope.size() and 0xffffffffL).toInt()),
            8,
        )
        // The rectangle starts 2 px left of the content and overhangs it: for a 200×100 size,
        // heightPx is 45, the rect sits at (-2, 45) with size 204×59, and it ends at x = 202 and y
        // = 104.
        val topLeft = ((-2f).toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((scope.size() shr 32).toInt()) + 4f
        val height = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - heightPx + 4f
        DrawScope.drawRect(
            drawWithContent,
            brush,
            topLeft,
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
            0f,
            null,
            120,
        )
    }
}
