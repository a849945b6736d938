/*
 * Identifies a movie by its imdb, tmdb or trakt id, first non-null, else title, plus year or 0.
 */
package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto

data class MovieKey(
    val title: String?,
    val year: Int?,
    val ids: TraktIdsDto,
) : Keyed {
    override val key: String = "movie:${ids.imdb ?: ids.tmdb ?: ids.trakt ?: title.orEmpty()}:${year ?: 0}"

    override fun toString(): String = "Movie(title=$title, year=$year, ids=$ids)"
}
