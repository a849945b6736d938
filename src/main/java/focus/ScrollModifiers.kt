package focus

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

/**
 * A scrolling list's focus: the list is one focus group, so focus coming back to it lands where it
 * left (the lazy list itself brings the focused child into view).
 */
fun Modifier.focusScrollBehavior(): Modifier = focusGroup()

/** Fades the content out over its top and bottom 24 px, so rows scrolled past the edge don't cut off. */
fun Modifier.screenEdgeFade(): Modifier = graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        val edge = 24f / size.height.coerceAtLeast(48f)
        drawRect(
            Brush.verticalGradient(0f to Color.Transparent, edge to Color.Black, 1f - edge to Color.Black, 1f to Color.Transparent),
            blendMode = BlendMode.DstIn,
        )
    }
