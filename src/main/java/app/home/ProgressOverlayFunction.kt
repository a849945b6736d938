/*
 * One MutableLongState is shared between writer instances and a drawing instance, so a countdown
 * stored through one is read by the other on its next draw.
 */
package app.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Color
import app.lambda.Color2
import app.lambda.withAlpha
/**
 * Kinds 0 and 1 store a new countdown value; any other kind draws the
 * content with a border whose colour depends on the remaining countdown.
 */
class ProgressOverlayFunction (
    private val progressSource: MutableLongState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // The arg must be a non-null Long, or the cast throws.
            0 -> progressSource.longValue = arg as Long
            1 -> progressSource.longValue = arg as Long
            else -> {
            val contentDrawScope: ContentDrawScope = arg as ContentDrawScope
            // The content is drawn first so the border lands on top of it.
            contentDrawScope.drawContent()
            val drawModifier: DrawScope = contentDrawScope
            val countdown = progressSource.longValue
            // A zero or negative countdown draws only the content. For 1 to 2 the colour is
            // urgent, for 3 to 5 it is soon, and above 5 it is calm, always at 0.6 alpha.
            if (countdown > 0L) {
                val overlayColor = when {
                    countdown <= 2 -> Color2.withAlpha(Color2.urgent, 0.6f)
                    countdown <= 5 -> Color2.withAlpha(Color2.soon, 0.6f)
                    else -> Color2.withAlpha(Color2.calm, 0.6f)
                }
                // The stroke is 5% of the shorter side, clamped to 2–12. For example, 100x400
                // gives 5, and 1000x1920 gives 50, clamped to 12.
                val detailLabel: Float = minOf(drawModifier.size.width, drawModifier.size.height) * 0.05f
                contentDrawScope.drawRect(
                    brush = SolidColor(overlayColor),
                    style = Stroke(width = detailLabel.coerceIn(2f, 12f))
                )
            }
        }
        }
    }
}
