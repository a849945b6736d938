package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Text and the typography local under the names the stream card (app/playback/StreamCardContent) calls them by.

/** material3 Text, called with named arguments. */
object g2_2 {
    @Composable
    fun b(text: String, color: Color, style: TextStyle, maxLines: Int = Int.MAX_VALUE, modifier: Modifier = Modifier) =
        androidx.compose.material3.Text(text = text, modifier = modifier, color = color, maxLines = maxLines, style = style)
}

/** `a.current` is the theme's material3 Typography, its styles under R8's letters (declaration order: h titleMedium, l bodySmall, o labelSmall). */
object i2_2 {
    class Styles(t: Typography) {
        val h = t.titleMedium
        val l = t.bodySmall
        val o = t.labelSmall
    }

    object a {
        val current: Styles
            @Composable get() = Styles(MaterialTheme.typography)
    }
}
