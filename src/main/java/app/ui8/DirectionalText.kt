/*
 * Renders one piece of text with a layout direction taken from the text itself rather than from
 * the surrounding layout. The direction is computed once for each distinct text and provided
 * through LocalLayoutDirection. The Text inside picks up that direction, and it is drawn bold only
 * when requested.
 */
package app.ui8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.tv.material3.Text

internal object DirectionalText {
    internal val defaultTextSize = 45f

    // Called as DirectionalText.drawText from restart lambdas in compiled form (TextLambda).
    @JvmStatic
    @JvmName("drawText")
    @Composable
    internal fun drawText(
        text: String,
        bold: Boolean,
        style: TextStyle,
        modifier: Modifier = Modifier,
        color: Color,
    ) {
        // The first strongly directional character decides the layout direction.
        val resolvedDirection =
            remember(text) {
                // If no character is strongly directional, the text keeps the Ltr default. This
                // covers digits only, punctuation only and the empty string.
                var dir = LayoutDirection.Ltr
                for (c in text) {
                    // In Java, directionality 1 and 2 are the right-to-left and Arabic
                    // right-to-left classes, and 0 is left-to-right. Weak and neutral classes
                    // match neither branch, so the scan moves on. For example, "12 שלום" skips the
                    // digits and the space, then returns Rtl.
                    when (java.lang.Character.getDirectionality(c).toInt()) {
                        1, 2 -> {
                            dir = LayoutDirection.Rtl
                            break
                        }
                        0 ->
                            break
                    }
                }
                dir
            }
        CompositionLocalProvider(LocalLayoutDirection provides resolvedDirection) {
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontWeight = if (bold) FontWeight.Bold else null,
                style = style,
            )
        }
    }
}
