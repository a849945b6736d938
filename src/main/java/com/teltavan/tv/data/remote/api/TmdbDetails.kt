package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** A movie's or a series' details: movies fill title/releaseDate/runtime, series the name fields. */
data class TmdbDetailsResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "original_title") val originalTitle: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "original_name") val originalName: String? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
    @Json(name = "first_air_date") val firstAirDate: String? = null,
    @Json(name = "last_air_date") val lastAirDate: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "runtime") val runtime: Int? = null,
    @Json(name = "episode_run_time") val episodeRunTime: List<Int>? = null,
    @Json(name = "poster_path") val posterPath: String? = null,
    @Json(name = "backdrop_path") val backdropPath: String? = null,
    @Json(name = "overview") val overview: String? = null,
    @Json(name = "genres") val genres: List<TmdbGenre>? = null,
    @Json(name = "vote_average") val voteAverage: Double? = null,
    @Json(name = "original_language") val originalLanguage: String? = null,
    @Json(name = "origin_country") val originCountry: List<String>? = null,
    @Json(name = "production_countries") val productionCountries: List<TmdbCountry>? = null,
    // The companies behind a title and, for a series, its networks.
    @Json(name = "production_companies") val productionCompanies: List<TmdbCompanyRef>? = null,
    @Json(name = "networks") val networks: List<TmdbCompanyRef>? = null,
    // The collection a movie belongs to (its page's collection row).
    @Json(name = "belongs_to_collection") val belongsToCollection: TmdbCompanyRef? = null,
)

data class TmdbGenre(@Json(name = "id") val id: Int? = null, @Json(name = "name") val name: String? = null)

data class TmdbCountry(@Json(name = "iso_3166_1") val iso31661: String? = null, @Json(name = "name") val name: String? = null)

/** A company or network as a title's details name it. */
data class TmdbCompanyRef(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "logo_path") val logoPath: String? = null,
)

/** The titles TMDB holds under another site's id (find/{id}): a movie's or a series' TMDB id. */
data class TmdbFindResponse(
    @Json(name = "movie_results") val movieResults: List<TmdbFindResult>? = null,
    @Json(name = "tv_results") val tvResults: List<TmdbFindResult>? = null,
)

data class TmdbFindResult(@Json(name = "id") val id: Int? = null)

/** The other ids a TMDB title is known by. */
data class TmdbExternalIdsResponse(
    @Json(name = "imdb_id") val imdbId: String? = null,
    @Json(name = "tvdb_id") val tvdbId: Int? = null,
)

/** Other titles of a movie ([movieTitles]) or a series ([tvTitles]), by country. */
data class TmdbAlternativeTitlesResponse(
    @Json(name = "titles") val movieTitles: List<TmdbAlternativeTitle>? = null,
    @Json(name = "results") val tvTitles: List<TmdbAlternativeTitle>? = null,
)

data class TmdbAlternativeTitle(
    @Json(name = "title") val title: String? = null,
    @Json(name = "iso_3166_1") val iso31661: String? = null,
)

/** A title's pictures by kind. */
data class TmdbImagesResponse(
    @Json(name = "backdrops") val backdrops: List<TmdbImage>? = null,
    @Json(name = "posters") val posters: List<TmdbImage>? = null,
    @Json(name = "logos") val logos: List<TmdbImage>? = null,
)

data class TmdbImage(
    @Json(name = "file_path") val filePath: String? = null,
    @Json(name = "iso_639_1") val iso6391: String? = null,
    @Json(name = "vote_average") val voteAverage: Double? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
)

/** A series' age ratings by country. */
data class TmdbContentRatingsResponse(
    @Json(name = "results") val results: List<TmdbContentRating>? = null,
)

data class TmdbContentRating(
    @Json(name = "iso_3166_1") val iso31661: String? = null,
    @Json(name = "rating") val rating: String? = null,
)

/** A movie's release dates by country, each with its certification. */
data class TmdbReleaseDatesResponse(
    @Json(name = "results") val results: List<TmdbReleaseDatesCountry>? = null,
)

data class TmdbReleaseDatesCountry(
    @Json(name = "iso_3166_1") val iso31661: String? = null,
    @Json(name = "release_dates") val releaseDates: List<TmdbReleaseDate>? = null,
)

data class TmdbReleaseDate(
    @Json(name = "certification") val certification: String? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
)

/**
 * Cast and crew. A series' aggregate credits list every role and job of a person over all seasons
 * ([TmdbCastMember.roles], [TmdbCrewMember.jobs]) where a movie gives one character or job.
 */
data class TmdbCreditsResponse(
    @Json(name = "cast") val cast: List<TmdbCastMember>? = null,
    @Json(name = "crew") val crew: List<TmdbCrewMember>? = null,
)

data class TmdbCastMember(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "character") val character: String? = null,
    @Json(name = "roles") val roles: List<TmdbRole>? = null,
    @Json(name = "profile_path") val profilePath: String? = null,
    @Json(name = "order") val order: Int? = null,
)

data class TmdbRole(@Json(name = "character") val character: String? = null)

data class TmdbCrewMember(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "job") val job: String? = null,
    @Json(name = "jobs") val jobs: List<TmdbJob>? = null,
    @Json(name = "department") val department: String? = null,
    @Json(name = "profile_path") val profilePath: String? = null,
    @Json(name = "total_episode_count") val totalEpisodeCount: Int? = null,
)

data class TmdbJob(@Json(name = "job") val job: String? = null)

/** A collection, list, person, company or network: its name and picture. */
data class TmdbEntityDetails(
    @Json(name = "name") val name: String? = null,
    @Json(name = "poster_path") val posterPath: String? = null,
    @Json(name = "backdrop_path") val backdropPath: String? = null,
    @Json(name = "profile_path") val profilePath: String? = null,
    @Json(name = "logo_path") val logoPath: String? = null,
    // A person's facts (person/{id}).
    @Json(name = "biography") val biography: String? = null,
    @Json(name = "birthday") val birthday: String? = null,
    @Json(name = "deathday") val deathday: String? = null,
    @Json(name = "place_of_birth") val placeOfBirth: String? = null,
    // A company's or network's facts (company/{id}, network/{id}).
    @Json(name = "description") val description: String? = null,
    @Json(name = "headquarters") val headquarters: String? = null,
    @Json(name = "origin_country") val originCountry: String? = null,
    // A collection's movies (collection/{id}).
    @Json(name = "parts") val parts: List<TmdbCollectionPart>? = null,
)

data class TmdbCollectionPart(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
    @Json(name = "poster_path") val posterPath: String? = null,
)

/** A person's movie and series credits (person/{id}/combined_credits). */
data class TmdbPersonCredits(
    @Json(name = "cast") val cast: List<TmdbPersonCredit>? = null,
    @Json(name = "crew") val crew: List<TmdbPersonCredit>? = null,
)

/** One credit: a movie ([mediaType] "movie", [title], [releaseDate]) or a series ("tv", [name], [firstAirDate]). */
data class TmdbPersonCredit(
    @Json(name = "id") val id: Int,
    @Json(name = "media_type") val mediaType: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "poster_path") val posterPath: String? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
    @Json(name = "first_air_date") val firstAirDate: String? = null,
    @Json(name = "character") val character: String? = null,
    @Json(name = "job") val job: String? = null,
)
