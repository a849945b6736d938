package app.player

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.media3.common.text.Cue

/** Mojibake sequences and their intended characters */
val replacements = listOf(
    // Musical notes (UTF-8 → Latin-1 → UTF-8 double-encoded)
    "â™ª" to "♪",   // U+266A musical note
    "â™«" to "♫",   // U+266B beamed notes
    // Smart quotes / dashes (same double-encoding)
    "â€™" to "\u2019",   // U+2019 right single quote
    "â€˜" to "\u2018",   // U+2018 left single quote
    "â€œ" to "\u201C",   // U+201C left double quote
    "â€\u009D" to "\u201D",    // U+201D right double quote
    "â€\u009C" to "\u201C",   // U+201C left double quote, C1 control variant
    "â€\u0098" to "\u2018",   // U+2018 left single quote, C1 control variant
    "â€\u0099" to "\u2019",   // U+2019 right single quote, C1 control variant
    "â€\u201C" to "\u2013",   // U+2013 en dash
    "â€\u201D" to "\u2014",   // U+2014 em dash
    "â€¦" to "\u2026",   // U+2026 ellipsis
    // Latin-1 characters (double-encoded)
    "Â\u00A0" to " ",        // NBSP
    "Â¿" to "¿",
    "Â¡" to "¡",
    "Â«" to "«",
    "Â»" to "»",
    "Â " to " ",        // Â followed by a plain space
    // Fallback: truncated sequences
    "â™" to "♪",       // truncated musical note
    "â€" to "\u201D",    // truncated quote sequence
    "\uFFFD" to "",      // replacement character
)

fun fixMojibake(text: CharSequence): CharSequence {
    val hasMojibake = text.any { it == 'â' || it == 'Â' || it == '\uFFFD' }
    if (!hasMojibake) return text

    // Keep Spanned result for styled cues, otherwise return String
    if (text is Spanned) {
        val sb = SpannableStringBuilder(text)
        var anyChanged = false
        for ((bad, good) in replacements) {
            var start = sb.indexOf(bad, 0)
            while (start != -1) {
                sb.replace(start, start + bad.length, good)
                // Searching resumes after the inserted text, so a replacement is never matched
                // again.
                start = sb.indexOf(bad, start + good.length)
                anyChanged = true
            }
        }
        // Returning the original instance when nothing changed lets fixCue keep its Cue.
        if (anyChanged) return sb
    } else {
        var result = text.toString()
        var anyChanged = false
        for ((bad, good) in replacements) {
            // Checked first only to set anyChanged.
            if (result.contains(bad)) {
                result = result.replace(bad, good)
                anyChanged = true
            }
        }
        if (anyChanged) return result
    }
    return text
}

/**
 * Applies mojibake fix to a Cue's text.
 * Returns the same Cue if no fix needed, or a new Cue with fixed text.
 */
fun Cue.fixCue(): Cue {
    val cueText = text ?: return this
    val fixed = fixMojibake(cueText)
    // Either check keeps the original Cue, so an unchanged cue is not rebuilt.
    return if (fixed === cueText || fixed.contentEquals(cueText)) this
           else buildUpon().setText(fixed).build()
}
