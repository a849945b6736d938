/*
 * Holds a title's metadata and its video list, and works out which episodes can be watched now and
 * when the next one is due. pendingEpisodes first removes whole seasons judged by their
 * lowest-numbered episode, then removes single episodes by the same availability and release
 * checks. nextReleaseMillis takes the earlier of two candidates: the nearest exact future release,
 * and a point one week before an upcoming season's first episode. Both results depend on how
 * DateParser reads the release strings.
 */
package app.home

import app.dates.DateParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

data class MetaSummary(
    val id: String, val name: String,
    val poster: String?, val backdropUrl: String?, val logo: String?,
    val description: String?, val genres: List<String>,
    val releaseInfo: String?, val imdbRating: Float?, val language: String?, val country: String?,
    val videos: ArrayList<CwVideoSummary>
) {
    /**
     * Available, already released episodes, leaving out every season whose
     * first episode is unavailable or not yet released.
     */
    fun pendingEpisodes(): ArrayList<CwVideoSummary> {
        // Season 0 and entries with no season or episode number are excluded here. The elvis
        // fallback never applies, because season is already checked for null.
        val allEpisodes = videos.filter {
            it.season != null && it.episode != null && (it.season ?: 0) > 0
        }
        val bySeason = allEpisodes.groupBy { it.season }
        // A season is judged only by its lowest-numbered episode. For example, if S2E1 is dated
        // next week, all of season 2 is dropped, even episodes already released.
        val unreleased = bySeason.filter { (_, eps) ->
            eps.minByOrNull { it.episode ?: Int.MAX_VALUE }?.let {
                (it.available == false) || DateParser.isPast(it.released) == false
            } ?: false
        }.keys
        return allEpisodes
            .filter { it.season !in unreleased }
            .filterTo(ArrayList()) { it.available != false && DateParser.isPast(it.released) != false }
    }

    override fun toString(): String =
        "CwMetaSummary(id=$id, name=$name, poster=$poster, backdropUrl=$backdropUrl, logo=$logo, " +
            "description=$description, genres=$genres, releaseInfo=$releaseInfo, imdbRating=$imdbRating, " +
            "language=$language, country=$country, videos=$videos)"

    companion object {
        /**
         * Pass 1 looks at every video, including season 0 and unnumbered ones, and skips dates
         * that DateParser cannot parse.
         */
        fun nextReleaseMillis(r: MetaSummary): Long? {
            val now = Instant.now()

            // PASS 1 — exact future dates
            val exactMs: Long? = r.videos
                .asSequence()
                .filter { it.released != null }
                .mapNotNull { it.released?.let { DateParser.parseInstantUtc(it) } }
                .filter { it.isAfter(now) }
                .minOrNull()
                ?.toEpochMilli()

            // PASS 2 — next season air date, one week ahead but never before now
            val today = LocalDate.now()
            // Only seasons above zero are considered here. For example, if a first episode airs
            // ten days out, this gives local midnight three days from now. If it airs three days
            // out, the clamp gives the current time.
            val seasonMs: Long? = r.videos
                .filter { (it.season ?: 0) > 0 }
                .groupBy { it.season }
                .mapNotNull { (_, eps) ->
                    val ep1 = eps.minByOrNull { it.episode ?: Int.MAX_VALUE } ?: return@mapNotNull null
                    if (ep1.available == false) return@mapNotNull null // first episode unavailable — skip
                    val d = ep1.released?.let { DateParser.parseLocalDate(it) } ?: return@mapNotNull null
                    if (d.isAfter(today)) maxOf(
                        d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 7L * 24 * 60 * 60 * 1000,
                        System.currentTimeMillis()
                    ) else null
                }
                .minOrNull()

            val candidates = listOfNotNull(exactMs, seasonMs)
            // Returns the earlier candidate, or null only when neither pass found one.
            return if (candidates.isEmpty()) null else candidates.min()
        }
    }
}
