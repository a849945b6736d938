package app.util

import app.trakt.TraktMediaType
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktImagesDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSearchResultDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import trakt.artwork.TraktImageUrls
import traktids.getPreferredId

/**
 * Prefers the IMDb id, then the numeric Trakt id, then the slug. Blank strings count as missing.
 */
fun getExternalId(dto: TraktSearchResultDto, expectedType: TraktMediaType): String? {
    val ids = when (expectedType) {
        TraktMediaType.MOVIE -> dto.movie?.ids
        TraktMediaType.SHOW -> dto.show?.ids
    }

    return ids?.imdb?.takeIf { it.isNotBlank() }
        ?: ids?.trakt?.toString()
        ?: ids?.slug?.takeIf { it.isNotBlank() }
}

fun movieToMetaPreview(dto: TraktMovieDto, type: ContentType): MetaPreview? {
    return buildMetaPreview(
        title = dto.title ?: dto.originalTitle,
        year = dto.year,
        ids = dto.ids,
        overview = dto.overview,
        released = dto.released,
        runtime = dto.runtime,
        rating = dto.rating,
        genres = dto.genres,
        certification = dto.certification,
        languages = dto.languages,
        country = dto.country,
        status = dto.status,
        images = dto.images,
        type = type,
        typeName = "movie",
    )
}

fun showToMetaPreview(dto: TraktShowDto, type: ContentType): MetaPreview? {
    return buildMetaPreview(
        title = dto.title ?: dto.originalTitle,
        year = dto.year,
        ids = dto.ids,
        overview = dto.overview,
        released = dto.firstAired,
        runtime = dto.runtime,
        rating = dto.rating,
        genres = dto.genres,
        certification = dto.certification,
        languages = dto.languages,
        country = dto.country,
        status = dto.status,
        images = dto.images,
        type = type,
        typeName = "series",
    )
}

/**
 * Returns null when the title is blank or no id can be resolved. The Trakt numeric id is preferred
 * as "trakt:<n>", then the slug.
 */
fun buildMetaPreview(
    title: String?,
    year: Int?,
    ids: TraktIdsDto?,
    overview: String?,
    released: String?,
    runtime: Int?,
    rating: Double?,
    genres: List<String>?,
    certification: String?,
    languages: List<String>?,
    country: String?,
    status: String?,
    images: TraktImagesDto?,
    type: ContentType,
    typeName: String,
): MetaPreview? {
    val safeTitle = title?.trim()?.takeIf { it.isNotBlank() } ?: return null
    val idPreferred = when {
        ids?.trakt != null -> "trakt:${ids.trakt}"
        !ids?.slug.isNullOrBlank() -> ids!!.slug
        else -> null
    }
    val resolvedId = getPreferredId(idPreferred, ids).takeIf { it.isNotBlank() } ?: return null

    // Poster falls back in order: thumb, fanart, banner, then the dedicated poster URL.
    val poster = TraktImageUrls.firstNonBlankUrl(images?.thumb)
        ?: TraktImageUrls.firstNonBlankUrl(images?.fanart)
        ?: TraktImageUrls.firstNonBlankUrl(images?.banner)
        ?: TraktImageUrls.posterUrl(images)
    val background = TraktImageUrls.backdropUrl(images)
    val logo = TraktImageUrls.logoUrl(images)

    // Year wins. Otherwise the first four-digit run in released is used, for example "2019-05-03"
    // gives "2019".
    val releaseInfo = year?.toString()
        ?: released
            ?.takeIf { it.isNotBlank() }
            ?.let { raw ->
                Regex("(\\d{4})").find(raw)?.groupValues?.getOrNull(1)?.toIntOrNull()?.toString()
            }

    return MetaPreview(
        id = resolvedId,
        type = type,
        apiType = typeName,
        name = safeTitle,
        poster = poster,
        posterShape = PosterShape.LANDSCAPE,
        background = background,
        logo = logo,
        description = overview?.trim()?.takeIf { it.isNotBlank() },
        releaseInfo = releaseInfo,
        imdbRating = rating?.toFloat(),
        genres = genres.orEmpty(),
        runtime = runtime?.takeIf { it > 0 }?.let { "$it min" },
        status = status?.trim()?.takeIf { it.isNotBlank() },
        ageRating = certification?.trim()?.takeIf { it.isNotBlank() },
        language = languages.orEmpty().firstOrNull()?.takeIf { it.isNotBlank() },
        released = released?.trim()?.takeIf { it.isNotBlank() },
        country = country?.trim()?.takeIf { it.isNotBlank() },
        imdbId = ids?.imdb?.takeIf { it.isNotBlank() },
        slug = ids?.slug?.takeIf { it.isNotBlank() },
        rawBackgroundUrl = background,
        rawPosterUrl = poster,
    )
}
