/*
 * Draws into a d2.d_2 scope, tinted by color and chosen by kind. Kind 0 draws one horizontal line
 * whose thickness is j0 of scale. Any other kind draws a translucent base shape and then a row of
 * evenly spaced shapes that scale shifts left.
 */
package app.ui2

class ScaledShimmerDraw(
    val kind: Int,
    val color: Long,
    val scale: Float,
) : (d2.d_2) -> Unit {
    override fun invoke(scope: d2.d_2) {
        with(scope) {
            // d() packs width into its high 32 bits and height into its low 32 bits, the layout
            // packFloats also writes.
            val width = Float.fromBits((d() shr 32).toInt())
            val height = Float.fromBits((d() and 0xffffffffL).toInt())
            when (kind) {
                0 -> {
                    val strokeWidth = j0(scale)
                    // The line runs from x 0 to width at a y of half its thickness.
                    val start = packFloats(0f, j0(scale) / 2f)
                    val end = packFloats(width, j0(scale) / 2f)
                    d2.d_2.z0(this, color, start, end, strokeWidth, 0, 496)
                }

                else -> {
                    val top = width * 0.05f
                    val leftW = 0.06f * height
                    val rightW = 0.62f * height
                    val barH = 0.05f * height
                    val barY = leftW + rightW + barH
                    val handleW = height * 0.24f
                    val handleX = handleW * 1.45f
                    d2.d_2.T(
                        this,
                        b2.z.c(color, 0.38f),
                        packFloats(top, leftW),
                        packFloats(width - 2f * top, rightW),
                        packFloats(barH, barH),
                        null,
                        240,
                    )
                    val stride = handleX + width * 0.03f
                    val lineW = height * 0.03f
                    val corner = packFloats(lineW, lineW)
                    // faceW shifts each shape left by three strides per unit of scale. For width
                    // 100 and height 50, stride is 20.4: scale 0 draws indexes 0 to 4, and scale 1
                    // draws indexes 2 to 7.
                    val faceW = scale * stride * 3f
                    var index = 0
                    // The loop covers 0 through (width / stride).toInt() + 6, which is 11
                    // iterations in that example. The extra indexes leave room for the leftward
                    // shift.
                    while (index <= (width / stride).toInt() + 6) {
                        val slashTop = top + (index * stride) - faceW
                        // Only draw slashes that are at least partly visible.
                        if (slashTop + handleX > 0f && slashTop < width) {
                            // Shapes where index % 3 == 1 use alpha 0.46, and all the others use
                            // 0.28.
                            d2.d_2.T(
                                this,
                                if (index % 3 == 1) b2.z.c(color, 0.46f) else b2.z.c(color, 0.28f),
                                packFloats(slashTop, barY),
                                packFloats(handleX, handleW),
                                corner,
                                null,
                                240,
                            )
                        }
                        if (index == (width / stride).toInt() + 6) break
                        index++
                    }
                }
            }
        }
    }
}

// Packs two floats into one long, first value in the high 32 bits.
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
