package util

import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto

/** Trakt can match an item by any one of its ids; a blank imdb id is none. */
val TraktIdsDto.hasAnyId: Boolean
    get() = trakt != null || !imdb.isNullOrBlank() || tmdb != null || tvdb != null

/** The id as the Int Trakt's ids are, or null when it is absent or does not fit. */
fun Long?.toIntIfInRange(): Int? = this?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
