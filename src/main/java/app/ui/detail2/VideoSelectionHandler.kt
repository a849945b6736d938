/*
 * Turns a chosen video, given either as a bare id or as a Video, into one call of a 14-argument
 * callback. The callback also receives the meta's fields, the source id and name, and the resolved
 * content language.
 */
package app.ui.detail2

import bellebex.MediaIdParser
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.resolveContentLanguage

class VideoSelectionHandler(
    private val callback: (
        String, String?, String?, String?, String?, String?, String?,
        Int?, Int?, String?, String?, String?, Int?, String?
    ) -> Unit,
    private val meta: Meta,
    private val sourceId: String?,
    private val sourceName: String?,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            // With only an id, the season, episode, title and runtime slots are passed as null.
            0 -> {
                val videoId = arg as String
                callback(
                    videoId, meta.apiType, meta.id, meta.name, meta.poster, meta.backdropUrl, meta.logo,
                    null, null, null, sourceId, sourceName, null, meta.resolveContentLanguage()
                )
            }
            else -> {
                val video = arg as Video
                // The parsed values are used only when the video's own season or episode is null
                // or not positive. For example, season 0 on the video makes parsedSeason win.
                val (parsedSeason, parsedEpisode) = MediaIdParser.parseSeasonEpisode(video.id)
                // The argument order is positional and must match the callback's parameter order.
                // The thumbnail falls back to the meta poster when it is null.
                callback(
                    video.id,
                    meta.apiType,
                    meta.id,
                    meta.name,
                    video.thumbnail ?: meta.poster,
                    meta.backdropUrl,
                    meta.logo,
                    // Non-positive numbers on the video fall back to the ones parsed from its id.
                    video.season?.takeIf { it > 0 } ?: parsedSeason,
                    video.episode?.takeIf { it > 0 } ?: parsedEpisode,
                    video.title,
                    sourceId,
                    sourceName,
                    video.runtime,
                    meta.resolveContentLanguage()
                )
            }
        }
    }
}
