package app.markdown

import app.trakt.ParsedContentIds

/** Shared helpers; also the base of the playback event singletons. */
abstract class MarkdownSupport {
    companion object {
        /**
         * Reads the outside ids out of a content id: "tt..." is an IMDb id, "tmdb:<n>", "trakt:<n>"
         * and "ixrivo:<n>" name the others. Anything after a further ':' (season, episode) is ignored.
         */
        @JvmStatic
        fun parseExternalIds(id: String): ParsedContentIds {
            val trimmed = id.trim()
            if (trimmed.startsWith("tt")) return ParsedContentIds(imdb = trimmed.substringBefore(':'))
            val value = trimmed.substringAfter(':', "").substringBefore(':')
            return when (trimmed.substringBefore(':').lowercase()) {
                "tmdb" -> ParsedContentIds(tmdb = value.toIntOrNull())
                "trakt" -> ParsedContentIds(trakt = value.toIntOrNull())
                "ixrivo" -> ParsedContentIds(ixrivo = value.toLongOrNull())
                "imdb" -> ParsedContentIds(imdb = value.takeIf { it.startsWith("tt") })
                else -> ParsedContentIds()
            }
        }
    }
}
