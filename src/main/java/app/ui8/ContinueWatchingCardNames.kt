package app.ui8

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.dialog.TvDialog
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface

// The names ContinueWatchingCardKt calls in its own package, not in the build under them.

/** The depth edge on the surfaces the style turns it on for: a white edge as strong as the style says. */
fun Modifier.cardDepth(shape: Shape, surface: CardDepthSurface, style: CardDepthStyle): Modifier =
    if (style.isEnabledFor(surface)) {
        border(1.dp, Color.White.copy(alpha = style.edgeStrength.coerceIn(0, 100) / 100f), shape)
    } else {
        this
    }

/** One line of text that scrolls while [active] (the card focused) and ends in an ellipsis otherwise. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarqueeText(text: String, active: Boolean, style: TextStyle, color: Color) {
    Text(
        text,
        modifier = if (active) Modifier.basicMarquee() else Modifier,
        color = color,
        style = style,
        maxLines = 1,
        overflow = if (active) TextOverflow.Clip else TextOverflow.Ellipsis,
    )
}

/** Brings a card into view with the row's start padding kept before it (after it, right to left). */
@OptIn(ExperimentalFoundationApi::class)
class RowBringIntoViewSpec(
    private val parent: BringIntoViewSpec,
    private val isRtl: Boolean,
    private val startPaddingPx: Int,
) : BringIntoViewSpec {
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float =
        if (isRtl) {
            parent.calculateScrollDistance(offset, size + startPaddingPx, containerSize)
        } else {
            parent.calculateScrollDistance(offset - startPaddingPx, size + startPaddingPx, containerSize)
        }
}

/** A dialog with a title and a line under it, over the app's TV dialog. */
@Composable
fun ContentDialog(onDismiss: () -> Unit, title: String, subtitle: String, content: @Composable () -> Unit) {
    TvDialog(onDismiss, title, 480.dp, false) {
        Text(subtitle, color = Color.White.copy(alpha = 0.7f))
        content()
    }
}

// The card shape under the file facade's name the home's effects read it by (HeroUpdateLambda: ContinueWatchingCardKt.cardShape);
// the file ContinueWatchingCardKt.kt compiles to ContinueWatchingCardKtKt, so this name is free.
object ContinueWatchingCardKt { val cardShape get() = app.ui8.cardShape }

/** The depth edge from a style's percentages as the style holds them, whole numbers (CardDepthUtils.cardDepthModifier). */
fun Modifier.applyCardDepth(shape: Shape, edgeDepthStrength: Int, sheenIntensity: Int, edgeCoverage: Int): Modifier =
    with(CardDepthUtils) { applyCardDepth(shape, edgeDepthStrength.toFloat(), sheenIntensity.toFloat(), edgeCoverage.toFloat()) }
