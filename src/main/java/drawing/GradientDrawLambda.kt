package drawing

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Written from its one call (in no first-commit file; app.ui.detail2's GradientDrawLambda is another class):
 * kind 25 draws home's classic focus gradient (app.home.ArtworkBackgrounds), the resolved artwork colour
 * glowing from the top left and fading out across the screen, while [visible] reads true.
 */
class GradientDrawLambda(
    private val visible: Function0<*>?,
    private val color: State<Color>,
    private val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            25 -> {
                if (visible?.invoke() != true) return
                val tint = color.value
                scope.drawRect(
                    Brush.radialGradient(
                        listOf(tint.copy(alpha = tint.alpha * 0.55f), tint.copy(alpha = tint.alpha * 0.18f), Color.Transparent),
                        center = Offset(scope.size.width * 0.2f, 0f),
                        radius = scope.size.maxDimension * 0.85f,
                    ),
                )
            }
        }
    }
}
