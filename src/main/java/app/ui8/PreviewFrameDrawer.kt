/*
 * Draws a placeholder preview of posters or cards into a DrawScope, with kind choosing the layout
 * and gap acting as a phase that shifts part of the picture. Every size comes from the canvas
 * width and height, so the drawing scales with any canvas. Kind 0 draws a five-column poster grid
 * moved up by gap times three row steps; any other kind draws three rows of cards where only the
 * middle row slides left by gap times two column steps. Shapes wholly outside the canvas are
 * skipped.
 */
package app.ui8

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color

class PreviewFrameDrawer(
    private val kind: Int,
    private val primaryColor: Color,
    private val gap: Float,
    private val secondaryColor: Color,
): Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> {
                // Poster grid of five columns whose rows are shifted vertically by the phase
                val width = scope.size.width
                val height = scope.size.height
                val spacing = width * 0.025f
                // Five posters and six gaps fill the width; at width 1000, spacing is 25 and each
                // poster is (1000 - 150) / 5 = 170 wide and 238 tall, giving a row step of 263.
                val posterWidth = (width - 6 * spacing) / 5
                val posterHeight = posterWidth * 1.4f
                val rowStep = posterHeight + spacing
                val radius = 0.015f * height
                val cornerRadius = CornerRadius(radius, radius)
                // At gap 1 the scroll is exactly three row steps, and since row colours repeat
                // every three rows the grid then lines up with the picture at gap 0.
                val scroll = gap * rowStep * 3.0f
                // Five rows beyond those that fit cover the rows scrolled out of view; at height
                // 600 and row step 263 that is 2 + 5 = 7, drawn as indices 0 through 7.
                val rowCount = (height / rowStep).toInt() + 5
                for (index in 0..rowCount) {
                    val top = index * rowStep + spacing - scroll
                    // Rows wholly above the top edge or below the bottom edge are skipped.
                    if (top + posterHeight > 0.0f && top < height) {
                        // Two rows in primaryColor, then one in secondaryColor.
                        val rowColor = if (index % 3 < 2) primaryColor else secondaryColor
                        for (posterIndex in 0 until 5) {
                            scope.drawRoundRect(
                                color = rowColor,
                                topLeft = Offset((posterWidth + spacing) * posterIndex + spacing, top),
                                size = Size(posterWidth, posterHeight),
                                cornerRadius = cornerRadius,
                            )
                        }
                    }
                }
            }
            else -> {
                // Three rows of cards; only the middle row is shifted horizontally by the phase
                val width = scope.size.width
                val height = scope.size.height
                val spacing = height * 0.04f
                // Three rows and four gaps fill the height; at height 600, spacing is 24, each row
                // slot is (600 - 96) / 3 = 168 and a card is 142.8 tall.
                val rowHeight = (height - 4 * spacing) / 3
                val cardWidth = width / 5.5f
                val cardHeight = rowHeight * 0.85f
                val frame = width / 40.0f
                val columnStep = cardWidth + frame
                val radius = height * 0.02f
                val cornerRadius = CornerRadius(radius, radius)
                // At width 1100, a card is 200 wide, frame is 27.5 and a column step is 227.5, so
                // gap 1 slides the middle row by 455, two whole columns.
                val extent = gap * columnStep * 2.0f
                val columnCount = (width / columnStep).toInt() + 4
                for (index in 0 until 3) {
                    // Centers the card in its row slot; at height 600, row 1 starts at 12.6 + 216
                    // = 228.6.
                    val top = (rowHeight - cardHeight) / 2.0f + ((rowHeight + spacing) * index + spacing)
                    if (index == 1) {
                        // Drawn through columnCount inclusive, so at width 1100 that is nine
                        // cards, enough to fill the width after sliding two columns.
                        for (posterIndex in 0..columnCount) {
                            val left = posterIndex * columnStep + 2 * frame - extent
                            if (left + cardWidth > 0.0f && left < width) {
                                scope.drawRoundRect(
                                    color = primaryColor,
                                    topLeft = Offset(left, top),
                                    size = Size(cardWidth, cardHeight),
                                    cornerRadius = cornerRadius,
                                )
                            }
                        }
                    } else {
                        // The fixed rows draw up to seven cards and skip only those starting at or
                        // past the right edge, so the last one may be cut off.
                        for (posterIndex in 0 until 7) {
                            val left = posterIndex * columnStep + 2 * frame
                            if (left < width) {
                                scope.drawRoundRect(
                                    color = secondaryColor,
                                    topLeft = Offset(left, top),
                                    size = Size(cardWidth, cardHeight),
                                    cornerRadius = cornerRadius,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
