/*
 * Implements a one-argument function whose behavior is chosen by kind. Kind 1 tests whether a
 * TimedRecord's timestamp is later than the stored long. Kind 0 tests whether a map entry's
 * ButtonState falls outside a five-second window ending at that long. Any other kind draws a
 * placeholder result card into a DrawScope, using the long as its accent color. The secondary
 * constructor always selects kind 0.
 */
package app.trakt

import app.lambda.Color2
import app.lambda.PaintBrush
import app.lambda.PaintFactory
import app.ui.AppUiUtils
import app.util3.MiscHelpers
import draw.DrawScope
import io.sentry.internal.debugmeta.c_2
import java.lang.Float.floatToRawIntBits
import java.lang.Float.intBitsToFloat
import keyscroll.StringResources
import kotlin.math.min
import transform.TransformMatrix

internal class ResultSuccess(
    private val color: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    constructor(color: Long, debugMeta: c_2) : this(color = color, kind = 0)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The comparison is strict, so a record stamped exactly at the cutoff returns false.
            1 -> return (p1 as TimedRecord).timestamp > this.color
            0 -> {
                val entryList = (p1 as Map.Entry<*, *>).value as ButtonState
                val itemHeight = entryList.updatedAt
                val firstY = this.color
                // This is the entry's age. For example, a stored value of 12000 and updatedAt of
                // 9000 gives 3000, which returns false. An updatedAt of 7000 gives 5000, which
                // returns true because the upper bound is inclusive.
                val dp = firstY - itemHeight
                // Stale after five seconds, or stamped in the future.
                if (dp < 0L || dp >= 5000L) {
                    return true
                }
                return false
            }
            else -> {
                val drawScope = p1 as DrawScope
                // packedSize holds the width's float bits in the high 32 bits and the height's in
                // the low 32 bits.
                val canvasWidth = intBitsToFloat((drawScope.packedSize() shr 32).toInt())
                val canvasHeight = intBitsToFloat((drawScope.packedSize() and 4294967295L).toInt())
                // The card is 92% of the width unless twice the height is smaller. A 1000×400
                // canvas gives min(920, 800) = 800 wide, 320 tall, left 100, top 40, corner radius
                // 20.
                val cardWidth = min(
                    a = canvasWidth * 0.92f,
                    b = canvasHeight * 0.8f * 2.5f,
                )
                val cardHeight = cardWidth * 0.4f
                val cardLeft = (canvasWidth - cardWidth) * 0.5f
                val cardTop = (canvasHeight - cardHeight) * 0.5f
                val cornerPx = canvasHeight * 0.05f
                // Two floats packed into one long: first in the high 32 bits, second in the low 32 bits.
                val previewCornerRadius = (floatToRawIntBits(cornerPx).toLong() shl 32) or (floatToRawIntBits(cornerPx).toLong() and 4294967295L)
                // The preview panel is two-thirds of the card height wide, about 213.3 in the
                // example. previewLeft is the card width remaining beside it, about 586.7, not an
                // x coordinate.
                val previewWidth = cardHeight * 0.6666667f
                val previewLeft = cardWidth - previewWidth
                // Builds a rounded rectangle at the card's bounds with equal corner radii on both
                // axes.
                val shard = PaintFactory.create().also {
                    PaintBrush.setShape(
                        it,
                        AppUiUtils.scaleCornerRadii(
                            StringResources.packFloats(
                                (floatToRawIntBits(cardLeft).toLong() shl 32) or (floatToRawIntBits(cardTop).toLong() and 4294967295L),
                                (floatToRawIntBits(cardWidth).toLong() shl 32) or (floatToRawIntBits(cardHeight).toLong() and 4294967295L),
                            ),
                            previewCornerRadius,
                        ),
                    )
                }
                val drawContext = drawScope.drawContext()
                val i = drawContext.W()
                // Saved before the clip is applied. The finally block hands the value read just
                // above to MiscHelpers.writeDuration on every exit, including when a draw call
                // throws.
                drawContext.h().save()
                // Everything below is clipped to the rounded card.
                try {
                    (drawContext.b as TransformMatrix).applyTo(shard)
                    // Draws the card body at 20% of the accent color, then the preview panel at
                    // 50%, which shares the card's left and top.
                    val cardColor = Color2.withAlpha(this.color, 0.2f)
                    DrawScope.drawPrimitive(drawScope, cardColor, 0L, 0L, 0.0f, null, 126)
                    val innerCardColor = Color2.withAlpha(this.color, 0.5f)
                    DrawScope.drawPrimitive(
                        drawScope,
                        innerCardColor,
                        (floatToRawIntBits(cardLeft).toLong() shl 32) or (floatToRawIntBits(cardTop).toLong() and 4294967295L),
                        (floatToRawIntBits(previewWidth).toLong() shl 32) or (floatToRawIntBits(cardHeight).toLong() and 4294967295L),
                        0.0f,
                        null,
                        120,
                    )
                    // Text lines start after a margin of 10% of the remaining width and leave the
                    // same margin on the right. In the example the margin is about 58.7, so lines
                    // start near 372 and are about 469 wide and 35.2 tall.
                    val lineX = (previewLeft * 0.1f)
                    val lineStartX = (cardLeft + previewWidth) + lineX
                    val lineWidth = previewLeft - ((lineX * 2.0f))
                    val lineHeight = cardHeight * 0.11f
                    var paint = Color2.primary
                    val primaryLineAlpha = Color2.withAlpha(paint, 0.82f)
                    val primaryLineY = cardTop + (cardHeight * 0.18f)
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        primaryLineAlpha,
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(primaryLineY).toLong() and 4294967295L),
                        (floatToRawIntBits(lineHeight).toLong() and 4294967295L) or (floatToRawIntBits(lineWidth * 0.82f).toLong() shl 32),
                        (floatToRawIntBits(lineHeight).toLong() shl 32) or (floatToRawIntBits(lineHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                    // The second line is half width at 75% height, and the third is 68% width at
                    // 70% height.
                    val secondaryLineColor = Color2.withAlpha(Color2.primary, 0.4f)
                    val secondaryLineY = cardTop + (cardHeight * 0.34f)
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        secondaryLineColor,
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(secondaryLineY).toLong() and 4294967295L),
                        (floatToRawIntBits(0.75f * lineHeight).toLong() and 4294967295L) or (floatToRawIntBits(lineWidth * 0.5f).toLong() shl 32),
                        (floatToRawIntBits(lineHeight).toLong() shl 32) or (floatToRawIntBits(lineHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                    val tertiaryLineColor = Color2.withAlpha(Color2.primary, 0.32f)
                    val tertiaryLineY = cardTop + (cardHeight * 0.47f)
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        tertiaryLineColor,
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(tertiaryLineY).toLong() and 4294967295L),
                        (floatToRawIntBits(0.7f * lineHeight).toLong() and 4294967295L) or (floatToRawIntBits(lineWidth * 0.68f).toLong() shl 32),
                        (floatToRawIntBits(lineHeight).toLong() shl 32) or (floatToRawIntBits(lineHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                    // Keeps the progress bar at least 2 tall. The track behind it spans the full
                    // line width.
                    val barHeight = (cardHeight * 0.04f).coerceAtLeast(2.0f)
                    val progressY = cardTop + (cardHeight * 0.72f)
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        Color2.withAlpha(Color2.secondary, 0.4f),
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(progressY).toLong() and 4294967295L),
                        (floatToRawIntBits(lineWidth).toLong() shl 32) or (floatToRawIntBits(barHeight).toLong() and 4294967295L),
                        (floatToRawIntBits(barHeight).toLong() shl 32) or (floatToRawIntBits(barHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                    // The fill shares the track's origin and covers 48% of it in the accent color.
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        Color2.withAlpha(this.color, 0.95f),
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(progressY).toLong() and 4294967295L),
                        (floatToRawIntBits(0.48f * lineWidth).toLong() shl 32) or (floatToRawIntBits(barHeight).toLong() and 4294967295L),
                        (floatToRawIntBits(barHeight).toLong() shl 32) or (floatToRawIntBits(barHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                    // The subtitle sits below the bar with a gap of 6% of the card height. In the
                    // example that is 270.4 + 12.8 + 19.2 = 302.4.
                    val subtitleY = progressY + barHeight + cardHeight * 0.06f
                    DrawScope.drawPreviewQuad(
                        drawScope,
                        Color2.withAlpha(Color2.primary, 0.35f),
                        (floatToRawIntBits(lineStartX).toLong() shl 32) or (floatToRawIntBits(subtitleY).toLong() and 4294967295L),
                        (floatToRawIntBits(0.4f * lineWidth).toLong() shl 32) or (floatToRawIntBits(lineHeight * 0.55f).toLong() and 4294967295L),
                        (floatToRawIntBits(lineHeight).toLong() shl 32) or (floatToRawIntBits(lineHeight).toLong() and 4294967295L),
                        null,
                        240,
                    )
                } finally {
                    MiscHelpers.writeDuration(drawContext, i)
                }
                // The drawing kind returns Unit because the function's result type is Any?.
                return Unit
            }
        }
    }
}
