package app.ui.detail2

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.resolveContentLanguage
import bellebex.MediaIdParser

/**
 * Resolves the clicked video id to a [Video] and hands its playback details to [onResolved].
 */
class StreamLauncher(
    private val video: Video?,
    private val meta: Meta,
    private val onResolved: (videoId: String, apiType: String, metaId: String, name: String, thumbnail: String?, backdropUrl: String?, logo: String?, season: Int?, episode: Int?, episodeTitle: String?, referer: String?, origin: String?, runtimeMinutes: Int?, contentLanguage: String?) -> Unit,
    private val referer: String,
    private val origin: String,
    private val fallbackVideos: e1.l1_2<DetailUiState>,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * A supplied [video] always wins, even over a different clicked id; the first video in the UI
     * state is used only when no meta video matches, so the result may not be the clicked one.
     */
    override fun invoke(videoId: String) {
        // Look up by id if not provided directly
        var vid: Video? = video ?: meta.videos.find { it.id == videoId }
        // Fallback: if still null, use the first video of the current UI state
        val v = vid ?: fallbackVideos.value.videos.firstOrNull()
        // Parsing uses the same id that is handed on, so parsed season and episode match the
        // reported video id.
        val rawId = v?.id ?: videoId
        val (parsedSeason, parsedEpisode) = MediaIdParser.parse(rawId)
        // A season or episode of 0 or null on the video falls back to the number parsed from the
        // id.
        val resolvedSeason = v?.season?.takeIf { it > 0 } ?: parsedSeason
        val resolvedEpisode = v?.episode?.takeIf { it > 0 } ?: parsedEpisode
        onResolved(
            v?.id ?: videoId,
            meta.apiType,
            meta.id,
            meta.name,
            v?.thumbnail ?: meta.poster,
            meta.backdropUrl,
            meta.logo,
            resolvedSeason,
            resolvedEpisode,
            v?.title,
            referer,
            origin,
            v?.runtime,
            meta.resolveContentLanguage()
        )
    }
}
