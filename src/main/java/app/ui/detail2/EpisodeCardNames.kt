package app.ui.detail2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// What EpisodeCardContent calls in its own package that the first commit holds nowhere.

/** The sizes of an episode card, its marks and its text column. */
class EpisodeCardDimensions(
    val cardWidth: Dp = 280.dp,
    val cardHeight: Dp = 158.dp,
    val progressHeight: Dp = 4.dp,
    val labelVerticalPadding: Dp = 2.dp,
    val labelHorizontalPadding: Dp = 6.dp,
    val contentPadding: Dp = 12.dp,
    val contentBottomPadding: Dp = 16.dp,
    val overviewMaxLines: Int = 2,
    val metaIconSize: Dp = 12.dp,
    val secondaryIconWidth: Dp = 12.dp,
    val secondaryIconHeight: Dp = 12.dp,
    val markInset: Dp = 8.dp,
    val markSize: Dp = 20.dp,
    val markIconSize: Dp = 14.dp,
)

/** The episode card image's layer (kind 14, the only one called): drawn offscreen, so its scrim blends over the image alone. */
class DetailLambda(private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.compositingStrategy = CompositingStrategy.Offscreen
    }
}

/** A rounded progress bar: the track across the width, [progress] of it filled. */
class ProgressBarDrawer(
    private val cornerRadius: Dp,
    private val progress: Float,
    private val trackColor: Color,
    private val progressColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radius = CornerRadius(cornerRadius.toPx())
        drawRoundRect(trackColor, cornerRadius = radius)
        drawRoundRect(progressColor, size = Size(size.width * progress.coerceIn(0f, 1f), size.height), cornerRadius = radius)
    }
}

/** An unwatched episode's mark (kind 0, the only one called): a dashed ring inside the canvas. */
class DashedRingDrawer(private val kind: Int, private val color: Color, private val dashEffect: PathEffect) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val stroke = 1.5.dp.toPx()
        drawCircle(color, radius = (size.minDimension - stroke) / 2, style = Stroke(stroke, pathEffect = dashEffect))
    }
}
