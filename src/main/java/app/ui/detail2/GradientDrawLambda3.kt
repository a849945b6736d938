/*
 * Builds gradient drawing callbacks from one base colour in one of two modes, chosen by
 * constructor argument order. Mode 0 fades the colour from opaque to 30% alpha and registers it to
 * draw behind the content. Mode 1 builds one fade along the height and one across the width and
 * passes both, with their extents, to an ItemDecoration drawn with the content. Both modes read
 * the size from scope.cacheParams on every invocation; isDark swaps positions in mode 0 and
 * changes fractions and stops in mode 1.
 */
package app.ui.detail2

import app.decoration.ItemDecoration
import app.graphics.ColorStops
import app.lambda.Color2
import app.ui.DrawScope
import io.sentry.hints.j_2

class GradientDrawLambda3 : Function1<DrawScope, Any?> {
    val baseColor: Long
    val isDark: Boolean
    val mode: Int

    /**
     * The (Long, Boolean) order selects mode 0.
     */
    constructor(baseColor: Long, isDark: Boolean) {
        this.baseColor = baseColor
        this.isDark = isDark
        mode = 0
    }

    /**
     * The (Boolean, Long) order selects mode 1, so swapping the arguments at a call site changes
     * which gradient is drawn.
     */
    constructor(isDark: Boolean, baseColor: Long) {
        this.isDark = isDark
        this.baseColor = baseColor
        mode = 1
    }

    // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
    override fun invoke(scope: DrawScope): Any? =
        when (mode) {
            // Alpha falls from 1 to 0.3 over stops spaced 0.1 apart, with the largest drop, 0.12,
            // between 0.5 and 0.6 and drops of only 0.03 to 0.04 at the ends.
            0 -> {
                val stops =
                    arrayOf<Pair<*, *>>(
                        ColorStops.stop(baseColor, 0.0f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.97f), 0.1f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.93f), 0.2f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.87f), 0.3f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.78f), 0.4f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.67f), 0.5f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.55f), 0.6f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.45f), 0.7f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.38f), 0.8f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.34f), 0.9f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.3f), 1.0f)
                    )
                // The width bits are reinterpreted as a float, not converted numerically; isDark
                // swaps which position argument receives the width and which receives 0.
                val brush = j_2.o(
                    stops,
                    if (isDark) Float.fromBits((scope.cacheParams.packedSize() shr 32).toInt()) else 0.0f,
                    if (isDark) 0.0f else Float.fromBits((scope.cacheParams.packedSize() shr 32).toInt()),
                    8
                )
                scope.onDrawBehind(BrushBackgroundLambda(brush, 0))
            }

            else -> {
                // With height 1000 and width 1920, dark gives fadeStart 550 and fadeWidth 1267.2,
                // while light gives 300 and 1382.4.
                val heightFraction = if (isDark) 0.55f else 0.3f
                val widthFraction = if (isDark) 0.66f else 0.72f
                val fadeStart = Float.fromBits((scope.cacheParams.packedSize() and 0xFFFFFFFFL).toInt()) * heightFraction
                val fadeWidth = Float.fromBits((scope.cacheParams.packedSize() shr 32).toInt()) * widthFraction
                // Height stops rise from transparent to 78% alpha when dark and to the full base
                // colour when light.
                val heightStops = if (isDark) {
                    arrayOf<Pair<*, *>>(
                        ColorStops.stop(Color2.Transparent, 0.0f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.32f), 0.4222f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.62f), 0.7778f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.78f), 1.0f)
                    )
                } else {
                    arrayOf<Pair<*, *>>(
                        ColorStops.stop(Color2.Transparent, 0.0f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.5f), 0.4286f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.85f), 0.7143f),
                        ColorStops.stop(baseColor, 1.0f)
                    )
                }
                // This fade spans from fadeStart to the full height and receives a fresh copy of
                // the stop array.
                val heightBrush = j_2.A(
                    heightStops.copyOf(),
                    fadeStart,
                    Float.fromBits((scope.cacheParams.packedSize() and 0xFFFFFFFFL).toInt()),
                    8
                )
                // Width stops run the other way, from 98% alpha down to transparent; dark and
                // light differ only in stop positions.
                val widthStops = if (isDark) {
                    arrayOf<Pair<*, *>>(
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.98f), 0.0f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.88f), 0.2424f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.56f), 0.5152f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.2f), 0.7879f),
                        ColorStops.stop(Color2.Transparent, 1.0f)
                    )
                } else {
                    arrayOf<Pair<*, *>>(
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.98f), 0.0f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.88f), 0.2222f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.56f), 0.4722f),
                        ColorStops.stop(Color2.withAlpha(baseColor, 0.2f), 0.7778f),
                        ColorStops.stop(Color2.Transparent, 1.0f)
                    )
                }
                val widthBrush = j_2.o(widthStops.copyOf(), 0.0f, fadeWidth, 8)
                // Unlike mode 0's draw-behind, this decoration is registered as a with-content
                // draw.
                scope.onDrawWithContent(ItemDecoration(heightBrush, fadeStart, widthBrush, fadeWidth))
            }
        }
}
