package app.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Pulsing ring stroke for a Canvas. Reads [pulseState] inside the draw
 * block, so only the drawing is redone on pulse changes.
 */
fun PulseGlow(pulseState: State<Float>, color: Color): DrawScope.() -> Unit = {
    val baseRadius = size.minDimension / 2f
    val pulse = pulseState.value
    val ringRadius = baseRadius * (1f + 0.35f * pulse)
    val ringAlpha = 0.25f + 0.25f * pulse
    drawCircle(
        color = color.copy(alpha = ringAlpha),
        radius = ringRadius,
        style = Stroke(width = 2.5f + 3f * pulse),
    )
}

/**
 * Fills the area with [color] at an alpha of 1 - [revealState], drawn only
 * while that alpha lies strictly between 0 and 1.
 */
fun RevealScrim(revealState: State<Float>, color: Color): DrawScope.() -> Unit = {
    val scrimAlpha = 1f - revealState.value
    if (scrimAlpha > 0f && scrimAlpha < 1f) {
        // For example, revealState 0.25 gives alpha 0.75. Values of exactly 0 or 1, or outside
        // that range, draw nothing.
        drawRect(color = color, alpha = scrimAlpha)
    }
}
