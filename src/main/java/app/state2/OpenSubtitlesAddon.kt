package app.state2

import app.trakt.SubtitleRepository
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Subtitle
import java.util.Locale

/**
 * The OpenSubtitles add-on as OpenSubtitlesSearch asks it: the add-on's subtitles resource for one
 * title (or episode), fetched through SubtitleRepository, kept to one language.
 */
class OpenSubtitlesAddon(private val repository: SubtitleRepository, private val addon: Addon) {
    suspend fun search(tmdbId: String?, lang: String, season: Int?, episode: Int?, imdbId: String?, fileSize: Long?): List<Subtitle> {
        // Add-ons key titles by IMDb id; "tmdb:<n>" is the app's id for a title without one.
        val id = imdbId?.takeIf { it.isNotBlank() } ?: tmdbId?.takeIf { it.isNotBlank() }?.let { "tmdb:$it" } ?: return emptyList()
        val episodeId = if (season != null && episode != null) "$id:$season:$episode" else null
        return repository.fetchSubtitles(addon, if (episodeId != null) "series" else "movie", id, episodeId, null, fileSize, null)
            .filter { sameLanguage(it.lang, lang) }
    }

    // Add-ons name languages in ISO 639-2 ("eng"), the settings in ISO 639-1 ("en").
    private fun sameLanguage(a: String, b: String) = a.equals(b, ignoreCase = true) ||
        runCatching { Locale(a).isO3Language.equals(Locale(b).isO3Language, ignoreCase = true) }.getOrDefault(false)
}
