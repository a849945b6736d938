@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

// The names the HTTP providers' built-in card (ProviderCardContent) calls in its own package.

/** material3 Text with its colour packed in a long (ui.theme.Text). */
object g2_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ui.theme.Text.render(
        text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )
}

/** The theme's typography, read by its local's compiled name (ui.theme.i2_2.a). */
internal fun Composer.j(local: ui.theme.i2_2.a): Typography = consume(ui.theme.TypographyLocal.local)

/** TextStyle.copy in compiled form; the mask's clear bits are the arguments given (here the weight, bit 2). */
internal fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
    background: Long, fontFamily: Any?, textAlign: Int, textDirection: Int, lineHeight: Long, decoration: Any?,
    shadow: Any?, mask: Int,
): TextStyle = if (mask and 4 == 0) style.copy(fontWeight = fontWeight) else style

/** The cards' corner (theme.AppDimens.corner) as a raw dp value. */
internal val theme.AppDimens.DEFAULT: theme.AppDimensValues get() = theme.AppDimensValues(corner.value)
