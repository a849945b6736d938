package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme2.TeltaVanTextStyleTokens
import app.theme2.ThemeWrapper

// The theme's text styles and material3 Text in compiled form, under the names the player's season label takes them by
// (app/player SeasonCardContent).

typealias StorageModule = TeltaVanTextStyleTokens

val LocalTypography get() = ThemeWrapper.TypographyLocal

object ContentPanel {
    /**
     * [TextPanels.ContentPanel] with its colour as the label computes it: a Color, or a colour packed in a long as the
     * theme's extended colours hold it.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = TextPanels.ContentPanel(
        text, modifier, if (color is Color) color.value.toLong() else color as Long, fontSize, fontWeight, letterSpacing,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default,
    )
}
