package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto

/** What a scrobble is about, a movie ([MovieKey]) or an episode ([EpisodeItem]); [key] tells repeats apart. */
sealed interface Keyed {
    val key: String
}

/** An episode as Trakt matches it: the show's ids with season and episode number. */
data class EpisodeItem(
    val showTitle: String?,
    val showYear: Int?,
    val showIds: TraktIdsDto,
    val season: Int,
    val episodeNumber: Int,
    val episodeTitle: String?,
) : Keyed {
    // Same id precedence as a movie's key, with season and episode, e.g. "episode:tt0903747:1:2".
    override val key: String
        get() = "episode:${showIds.imdb ?: showIds.tmdb ?: showIds.trakt ?: showTitle.orEmpty()}:$season:$episodeNumber"
}
