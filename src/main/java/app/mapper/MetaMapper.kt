package app.mapper

import com.teltavan.tv.data.remote.dto.MetaDto
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.Video

/**
 * The add-on's meta as the app's [Meta]. An untitled episode is named "[episodeLabel] N" (the
 * caller passes the localized word).
 */
fun MetaDto.toDomain(episodeLabel: String): Meta {
    val apiType = type.orEmpty()
    return Meta(
        id = id,
        type = ContentType.fromString(apiType),
        apiType = apiType,
        name = name ?: id,
        poster = poster,
        posterShape = when (posterShape?.lowercase()) {
            "landscape" -> PosterShape.LANDSCAPE
            "square" -> PosterShape.SQUARE
            else -> PosterShape.POSTER
        },
        background = background,
        logo = logo,
        description = description,
        releaseInfo = releaseInfo,
        // Add-ons send the rating as text ("7.8"); anything else is no rating.
        imdbRating = imdbRating?.toFloatOrNull(),
        genres = genres.orEmpty(),
        runtime = runtime,
        released = released,
        director = director.orEmpty(),
        cast = cast.orEmpty(),
        // The extras' cast: a blank name is dropped, a blank character or photo is none.
        castMembers = appExtras?.cast.orEmpty().filter { it.name.isNotBlank() }.map {
            MetaCastMember(it.name.trim(), it.character?.takeIf { c -> c.isNotBlank() }, it.photo?.takeIf { p -> p.isNotBlank() }, it.tmdbId)
        },
        videos = videos.orEmpty().map { v ->
            Video(
                id = v.id,
                title = v.title ?: v.name ?: v.episode?.let { "$episodeLabel $it" },
                released = v.released,
                thumbnail = v.thumbnail,
                season = v.season,
                episode = v.episode,
                overview = v.overview,
            )
        },
        imdbId = imdbId ?: id.takeIf { it.startsWith("tt") },
        // The listed trailers (source is the YouTube id), then the trailer streams whose id none of them has.
        trailers = trailers.orEmpty().map {
            MetaTrailer(it.source?.takeIf(String::isNotBlank), it.type?.takeIf(String::isNotBlank), it.name?.takeIf(String::isNotBlank),
                (it.source ?: it.ytId)?.takeIf(String::isNotBlank), it.lang?.takeIf(String::isNotBlank))
        }.let { listed ->
            val known = listed.mapNotNull { it.ytId }.toSet()
            listed + trailerStreams.orEmpty().mapNotNull { s -> s.ytId?.takeIf { it.isNotBlank() && it !in known }?.let { MetaTrailer(ytId = it) } }
        },
    )
}
