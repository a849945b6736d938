@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package f3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Compose's AnnotatedString, its style ranges and SpanStyle as app.ui8's ErrorStatePresentation builds them in compiled form.

@Suppress("UNCHECKED_CAST")
fun g_2(text: String, ranges: List<Any?>) = AnnotatedString(text, ranges as List<AnnotatedString.Range<out AnnotatedString.Annotation>>)

/** A style over start until end (mask 8: no tag). */
fun c_2(style: SpanStyle, start: Int, end: Int, default: Int) = AnnotatedString.Range(style, start, end)

/** SpanStyle in compiled form: colours and text units packed in longs; a set bit of [default] leaves that argument at its default. */
fun h0_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, default: Int,
): SpanStyle {
    fun given(bit: Int) = default and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) TextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = fontWeight,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
    )
}
