package app.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.state.bridge

/** Card text composables that code in compiled form calls (app.home.TextContent's restart of drawStyledText). */
object CardContent {
    /** [text] in [style], drawn in the packed [color]. */
    @JvmStatic
    fun drawStyledText(text: String, style: TextStyle, color: Long, composer: Composer, changed: Int) =
        bridge(composer) { Text(text, color = Color(color.toULong()), style = style) }
}
