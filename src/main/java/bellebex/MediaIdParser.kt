package bellebex

// Written: the title page's play handlers (app.ui.detail2 StreamLauncher, VideoSelectionHandler) call it; no
// first-commit file holds it.

/** The season and episode a video id carries, for a video whose own numbers are missing. */
object MediaIdParser {

    /**
     * "tt0903747:2:5" (and "tmdb:1396:2:5") gives (2, 5); an anime id, "kitsu:1376:12", carries its episode
     * only, (null, 12); a bare id gives (null, null). A segment that is no number is null.
     */
    fun parse(id: String): Pair<Int?, Int?> {
        val parts = id.split(':')
        return when {
            parts.size >= 4 || parts.size == 3 && parts[0].startsWith("tt") ->
                parts[parts.size - 2].toIntOrNull() to parts.last().toIntOrNull()
            parts.size == 3 -> null to parts[2].toIntOrNull()
            else -> null to null
        }
    }

    /** [parse] under the name the episode handler calls it by. */
    fun parseSeasonEpisode(id: String): Pair<Int?, Int?> = parse(id)
}
