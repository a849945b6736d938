package app.player

import androidx.media3.common.text.Cue

/**
 * The "Strip SDH tags" filter: removes what subtitles for the deaf and hard of hearing add to the
 * dialogue (sound descriptions in brackets or parentheses, music notes, upper-case speaker labels)
 * and drops cues that hold nothing else. Cues without text (bitmaps) pass unchanged.
 */
object SubtitleCleaner {
    private val bracketed = Regex("""\[[^\]]*]|\([^)]*\)""")
    private val musicNotes = Regex("[♪♫]")
    // "JOHN:" or "MAN 2:" at the start of a line; mixed-case words before a colon are dialogue.
    private val speakerLabel = Regex("""^\s*[-–]?\s*[\p{Lu}][\p{Lu}\d .'’-]*:\s*""")

    fun clean(cues: List<Cue>): List<Cue> {
        val result = ArrayList<Cue>(cues.size)
        for (cue in cues) {
            val text = cue.text
            if (text == null) {
                result.add(cue)
                continue
            }
            val cleaned = cleanText(text.toString())
            if (cleaned.isEmpty()) continue
            // Unchanged cues keep their styled text (spans).
            result.add(if (cleaned == text.toString()) cue else cue.buildUpon().setText(cleaned).build())
        }
        return result
    }

    private fun cleanText(text: String): String =
        text.split('\n')
            .map { line ->
                val stripped = musicNotes.replace(bracketed.replace(line, ""), "")
                speakerLabel.replace(stripped, "").trim()
            }
            // A dash left alone once its sound description is gone is no dialogue either.
            .filter { it.isNotEmpty() && it != "-" }
            .joinToString("\n")
}
