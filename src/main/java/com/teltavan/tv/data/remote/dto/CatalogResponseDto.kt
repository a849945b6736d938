package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape

/** A catalog page as an add-on answers it. A missing "metas" is an empty page. */
data class CatalogResponseDto(
    @Json(name = "metas") val metas: List<MetaPreviewDto> = emptyList(),
)

/** One catalog item; add-ons send only id, type and name for sure. */
data class MetaPreviewDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "poster") val poster: String? = null,
    @Json(name = "posterShape") val posterShape: String? = null,
    @Json(name = "background") val background: String? = null,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "releaseInfo") val releaseInfo: String? = null,
    @Json(name = "imdbRating") val imdbRating: String? = null,
    @Json(name = "genres") val genres: List<String>? = null,
    @Json(name = "runtime") val runtime: String? = null,
    @Json(name = "imdb_id") val imdbId: String? = null,
) {
    /**
     * The item as a card. [defaultType] stands in for a missing type; [addon] is not kept on the
     * item, its row carries the add-on.
     */
    fun toCatalogItem(defaultType: String?, addon: String): MetaPreview {
        val apiType = defaultType?.takeIf { it.isNotBlank() } ?: type.orEmpty()
        return MetaPreview(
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
            imdbId = imdbId ?: id.takeIf { it.startsWith("tt") },
        )
    }
}
