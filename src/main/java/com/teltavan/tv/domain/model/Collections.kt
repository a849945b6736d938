package com.teltavan.tv.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a collection shows its folders. */
@Serializable
enum class FolderViewMode { TABBED_GRID, ROWS, FOLLOW_LAYOUT }

/** A user-made collection of folders, shown as a home row. */
@Serializable
data class Collection(
    val id: String,
    val title: String,
    val backdropImageUrl: String? = null,
    val pinToTop: Boolean = false,
    val focusGlowEnabled: Boolean = true,
    val viewMode: FolderViewMode = FolderViewMode.TABBED_GRID,
    val showAllTab: Boolean = true,
    val folders: List<CollectionFolder> = emptyList(),
)

/** One folder of a collection: a tile and the sources its items come from. */
@Serializable
data class CollectionFolder(
    val id: String,
    val title: String,
    val coverImageUrl: String? = null,
    val focusGifUrl: String? = null,
    val focusGifEnabled: Boolean = false,
    val coverEmoji: String? = null,
    val tileShape: PosterShape = PosterShape.POSTER,
    val hideTitle: Boolean = false,
    val sources: List<CollectionSource> = emptyList(),
    val heroBackdropUrl: String? = null,
    val titleLogoUrl: String? = null,
    val heroVideoUrl: String? = null,
)

/** Where a folder's items come from. */
@Serializable
sealed interface CollectionSource

/** An add-on catalog, optionally narrowed to one genre. */
@Serializable
@SerialName("addon")
data class AddonCatalogCollectionSource(
    val addonId: String,
    val type: String,
    val catalogId: String,
    val genre: String? = null,
) : CollectionSource

@Serializable
enum class TmdbCollectionMediaType(val value: String) { MOVIE("movie"), TV("tv") }

@Serializable
enum class TmdbCollectionSourceType {
    LIST, COLLECTION, COMPANY, PRODUCTION, NETWORK, PERSON, DIRECTOR, DISCOVER, MOVIE_BRANCHES, SERIES_BRANCHES
}

@Serializable
enum class TmdbCollectionSort(val value: String) {
    ORIGINAL("original"),
    POPULAR_DESC("popularity.desc"),
    VOTE_AVERAGE_DESC("vote_average.desc"),
    VOTE_COUNT_DESC("vote_count.desc"),
    RELEASE_DATE_DESC("primary_release_date.desc"),
    FIRST_AIR_DATE_DESC("first_air_date.desc"),
}

/** Discover filters of a TMDB source; null means not filtered. */
@Serializable
data class TmdbCollectionFilters(
    val withGenres: String? = null,
    val releaseYearFrom: Int? = null,
    val releaseYearTo: Int? = null,
    val minVoteAverage: Double? = null,
    val minVoteCount: Int? = null,
    val originalLanguage: String? = null,
)

/** A TMDB list, collection, company, network, person or discover query. */
@Serializable
@SerialName("tmdb")
data class TmdbCollectionSource(
    val type: TmdbCollectionSourceType,
    val title: String,
    val sourceId: Int? = null,
    val mediaType: TmdbCollectionMediaType = TmdbCollectionMediaType.MOVIE,
    val sortBy: String = TmdbCollectionSort.POPULAR_DESC.value,
    val filters: TmdbCollectionFilters = TmdbCollectionFilters(),
) : CollectionSource

/** A Trakt user's list. */
@Serializable
@SerialName("trakt")
data class TraktCollectionSource(
    val title: String,
    val listId: String,
    val mediaType: TmdbCollectionMediaType = TmdbCollectionMediaType.MOVIE,
    val sortBy: String = "rank",
    val sortHow: String = "asc",
) : CollectionSource
