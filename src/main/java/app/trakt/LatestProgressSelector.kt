/*
 * Returns whichever progress entry for one episode of one title was watched most recently,
 * comparing the per-episode map entry against the newest matching list entry.
 */
package app.trakt

import app.sync2.EpisodeProgressAction
import com.teltavan.tv.domain.model.WatchProgress

internal class LatestProgressSelector(
    private val contentId: String,
    private val season: Int,
    private val episode: Int
) {

    operator fun invoke(
        episodeProgress: Map<Pair<Int, Int>, WatchProgress>,
        allProgress: List<WatchProgress>
    ): WatchProgress? {
        val local = allProgress
            .asSequence()
            .filter(
                EpisodeProgressAction(
                    contentId,
                    season,
                    episode,
                    1
                )
            )
            .maxByOrNull(WatchProgress::lastWatched)
        // Either source may be absent, so the result is null only when both are missing; on equal
        // lastWatched the map entry wins.
        return listOfNotNull(episodeProgress[season to episode], local)
            .maxByOrNull(WatchProgress::lastWatched)
    }
}
