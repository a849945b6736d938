package com.teltavan.tv.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The TMDB API, version 3 (api.themoviedb.org/3/): paths are relative to the versioned base URL.
 * Every call takes the API key; [language] and image languages are optional.
 */
interface TmdbApi {
    @GET("movie/{id}")
    suspend fun getMovieDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String? = null,
    ): Response<TmdbDetailsResponse>

    @GET("tv/{id}")
    suspend fun getTvDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String? = null,
    ): Response<TmdbDetailsResponse>

    @GET("movie/{id}/videos")
    suspend fun getMovieVideos(@Path("id") id: Int, @Query("api_key") apiKey: String, @Query("language") language: String? = null): Response<TmdbVideosResponse>

    @GET("tv/{id}/videos")
    suspend fun getTvVideos(@Path("id") id: Int, @Query("api_key") apiKey: String, @Query("language") language: String? = null): Response<TmdbVideosResponse>

    @GET("movie/{id}/external_ids")
    suspend fun getMovieExternalIds(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbExternalIdsResponse>

    @GET("tv/{id}/external_ids")
    suspend fun getTvExternalIds(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbExternalIdsResponse>

    @GET("movie/{id}/alternative_titles")
    suspend fun getMovieAlternativeTitles(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbAlternativeTitlesResponse>

    @GET("tv/{id}/alternative_titles")
    suspend fun getTvAlternativeTitles(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbAlternativeTitlesResponse>

    /** Pictures in [imageLanguages] (comma-separated, "null" for pictures without text). */
    @GET("movie/{id}/images")
    suspend fun getMovieImages(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("include_image_language") imageLanguages: String?,
    ): Response<TmdbImagesResponse>

    @GET("tv/{id}/images")
    suspend fun getTvImages(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("include_image_language") imageLanguages: String?,
    ): Response<TmdbImagesResponse>

    @GET("tv/{id}/content_ratings")
    suspend fun getTvContentRatings(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbContentRatingsResponse>

    @GET("movie/{id}/release_dates")
    suspend fun getMovieReleaseDates(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbReleaseDatesResponse>

    @GET("movie/{id}/credits")
    suspend fun getMovieCredits(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbCreditsResponse>

    @GET("tv/{id}/aggregate_credits")
    suspend fun getTvAggregateCredits(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbCreditsResponse>

    @GET("tv/{id}/season/{season}")
    suspend fun getTvSeasonDetails(
        @Path("id") id: Int,
        @Path("season") seasonNumber: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbSeasonResponse>

    @GET("collection/{id}")
    suspend fun getCollectionDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbEntityDetails>

    @GET("list/{id}")
    suspend fun getListDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
        @Query("page") page: Int,
    ): Response<TmdbEntityDetails>

    @GET("person/{id}")
    suspend fun getPersonDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbEntityDetails>

    @GET("person/{id}/combined_credits")
    suspend fun getPersonCombinedCredits(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
    ): Response<TmdbPersonCredits>

    @GET("company/{id}")
    suspend fun getCompanyDetails(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbEntityDetails>

    @GET("network/{id}")
    suspend fun getNetworkDetails(@Path("id") id: Int, @Query("api_key") apiKey: String): Response<TmdbEntityDetails>

    // with_companies or with_networks names the entity; the other stays null.
    @GET("discover/{type}")
    suspend fun discover(
        @Path("type") type: String,
        @Query("api_key") apiKey: String,
        @Query("language") language: String?,
        @Query("with_companies") companies: Int?,
        @Query("with_networks") networks: Int?,
        @Query("sort_by") sortBy: String,
        @Query("page") page: Int,
    ): Response<TmdbDiscoverPage>

    /** The TMDB titles behind another site's id ([source]: "imdb_id"). */
    @GET("find/{id}")
    suspend fun findByExternalId(
        @Path("id") id: String,
        @Query("api_key") apiKey: String,
        @Query("external_source") source: String,
    ): Response<TmdbFindResponse>

    @GET("search/company")
    suspend fun searchCompanies(@Query("query") query: String, @Query("api_key") apiKey: String): Response<TmdbCompanySearchPage>
}
