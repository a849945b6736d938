package app.util3

import android.content.Context

/** The episode's line the sources sheet shows after its season and episode numbers (SourcesSheet). */
object EpisodeInfoFormatter {
    // "S01E02 - ", "1x02: " and the like: the numbers the line already starts with.
    private val episodeCode = Regex("""^\s*(?:S\d{1,3}\s*E\d{1,4}|\d{1,3}x\d{1,4})\s*[-:.•|]*\s*""", RegexOption.IGNORE_CASE)

    /** [info] without an episode code it leads with, as the numbers stand before it; the code alone stays as it is. */
    fun format(context: Context, info: String): String = info.replace(episodeCode, "").trim().ifEmpty { info.trim() }
}
