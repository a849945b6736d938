/*
 * Holds error text together with inclusive index ranges and turns them into an AnnotatedString via
 * f3.g_2. Each range gets its own style span built with ArgbColors.white.
 */
package app.ui8

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.theme2.ArgbColors

internal data class ErrorStatePresentation(
    val text: String,
    val boldRanges: List<IntRange>
) {
    fun toAnnotatedString(): AnnotatedString {
        val builder = StringBuilder(16)
        ArrayList<Any?>()
        val styles = ArrayList<AnnotatedString.Range<SpanStyle>>()
        ArrayList<Any?>()
        builder.append(text)
        boldRanges.forEach { range ->
            val style = f3.h0_2(
                ArgbColors.white, 0L, j3.t_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530
            )
            // IntRange is inclusive but the span end is exclusive, so 2..5 becomes start 2, end 6.
            // An empty range like 5..4 becomes start 5, end 5.
            styles.add(f3.c_2(style, range.first, range.last + 1, 8))
        }
        val string = builder.toString()
        val ranges = ArrayList<Any?>(styles.size)
        val size = styles.size
        for (i in 0 until size) {
            ranges.add(styles[i])
        }
        return f3.g_2(string, ranges)
    }
}
