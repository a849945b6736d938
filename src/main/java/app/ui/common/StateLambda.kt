package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * An episode card's artwork drawing (kind 23, the only one called): the image, a scrim rising from the foot
 * so the text over it reads, and a veil over it while [state] holds true (unwatched artwork hidden).
 */
class StateLambda(private val state: MutableState<*>, private val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(Brush.verticalGradient(0.35f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.85f)))
        if (state.value == true) scope.drawRect(Color.Black.copy(alpha = 0.6f))
    }
}
