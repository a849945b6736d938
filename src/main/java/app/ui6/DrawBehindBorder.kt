/*
 * A draw-behind callback that paints one vertical line along the start padding edge, running from
 * the top padding down to the height minus the bottom padding. The stroke width and padding are
 * converted to pixels with the scope's density.
 */
package app.ui6

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class DrawBehindBorder(val strokeWidth: Dp, val padding: PaddingValues, val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val strokeWidthPx = strokeWidth.toPx()
            // The direction is fixed to Ltr, so the line sits on the left padding edge even in
            // right-to-left layouts.
            val layoutDirection = LayoutDirection.Ltr
            val start = Offset(
                padding.calculateStartPadding(layoutDirection).toPx(),
                padding.calculateTopPadding().toPx()
            )
            // For example, at density 1 with 8dp start, 4dp top and 4dp bottom padding on a 100px
            // tall area, the line runs from (8, 4) to (8, 96).
            val end = Offset(
                padding.calculateStartPadding(layoutDirection).toPx(),
                size.height - padding.calculateBottomPadding().toPx()
            )
            drawLine(color = color, start = start, end = end, strokeWidth = strokeWidthPx)
        }
    }
}
