package traktids

import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto

/**
 * The [preferred] id when it is not blank, else the IMDb id, else "tmdb:<n>"; "" when there is none.
 */
fun getPreferredId(preferred: String?, ids: TraktIdsDto?): String =
    preferred?.takeIf { it.isNotBlank() }
        ?: ids?.imdb?.takeIf { it.isNotBlank() }
        ?: ids?.tmdb?.let { "tmdb:$it" }
        ?: ""
