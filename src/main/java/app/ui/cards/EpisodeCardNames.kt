package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.tv.material3.Icon
import app.theme2.ThemeWrapper
import app.ui8.cardDepth as ui8CardDepth
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface

// The card names app.ui.detail2's EpisodeCardContent calls in this package.

/** The continue-watching cards' one-line title, scrolling while [animate]. */
@Composable
fun MarqueeText(text: String, animate: Boolean, style: TextStyle, color: Color) = app.ui8.MarqueeText(text, animate, style, color)

/** The cards' depth edge; [minAlpha] is the edge the card's own scrim already gives, so it adds none. */
@Suppress("UNUSED_PARAMETER")
fun Modifier.cardDepth(shape: Shape, surface: CardDepthSurface, style: CardDepthStyle, minAlpha: Float): Modifier =
    ui8CardDepth(shape, surface, style)

/** A watched card's mark: a check in the theme's background colour on a disc of its focus colour, which is near white. */
@Composable
fun WatchedIndicator(modifier: Modifier, size: Dp, iconSize: Dp) {
    Box(modifier.size(size).background(ThemeWrapper.ColorsLocal.current.focus, CircleShape), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(iconSize), tint = ThemeWrapper.ColorsLocal.current.background)
    }
}
