package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.trakt.TraktCreateOrUpdateListRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktDeviceCodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktLastActivitiesDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListItemDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListItemsMutationRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktCommentDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktPlaybackItemDto
import com.teltavan.tv.data.remote.dto.trakt.TraktReorderListsRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktScrobbleRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSearchResultDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowProgressDto
import com.teltavan.tv.data.remote.dto.trakt.TraktTokenResponseDto
import com.teltavan.tv.data.remote.dto.trakt.TraktUserSettingsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktUserStatsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktWatchedItemDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Trakt API (api.trakt.tv); every call carries the headers TraktHeadersInterceptor adds. Calls
 * on the user's data take the Authorization value as the caller builds it ("Bearer <token>").
 */
interface TraktApi {
    @GET("movies/{id}/related")
    suspend fun getRelatedMovies(
        @Path("id") movieId: String,
        @Query("limit") limit: Int,
        @Query("extended") extended: String = "full,images",
    ): Response<List<TraktMovieDto>>

    @GET("shows/{id}/related")
    suspend fun getRelatedShows(
        @Path("id") showId: String,
        @Query("limit") limit: Int,
        @Query("extended") extended: String = "full,images",
    ): Response<List<TraktShowDto>>

    /** Titles by an outside id, such as a TMDB id ([idType] "tmdb"). */
    /** A title's comments, [sort] "likes", "newest" ...; Trakt's pagination headers give the page count. */
    @GET("{kind}/{id}/comments/{sort}")
    suspend fun getComments(
        @Path("kind") kind: String,
        @Path("id") id: String,
        @Path("sort") sort: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<List<TraktCommentDto>>

    @GET("search/{idType}/{id}")
    suspend fun searchById(
        @Path("idType") idType: String,
        @Path("id") id: String,
        @Query("limit") limit: Int,
    ): Response<List<TraktSearchResultDto>>

    /** The same lookup for the signed-in user, narrowed to one [type] (movie, show). */
    @GET("search/{idType}/{id}")
    suspend fun searchById(
        @Header("Authorization") authorization: String,
        @Path("idType") idType: String,
        @Path("id") id: String,
        @Query("type") type: String,
    ): Response<List<TraktSearchResultDto>>

    @GET("shows/{id}/seasons")
    suspend fun getShowSeasons(
        @Header("Authorization") authorization: String,
        @Path("id") showId: String,
        @Query("extended") extended: String,
    ): Response<List<TraktSeasonDto>>

    @GET("shows/{id}/progress/watched")
    suspend fun getShowProgressWatched(
        @Header("Authorization") authorization: String,
        @Path("id") showId: String,
    ): Response<TraktShowProgressDto>

    @GET("sync/last_activities")
    suspend fun getLastActivities(
        @Header("Authorization") authorization: String,
    ): Response<TraktLastActivitiesDto>

    @POST("sync/history")
    suspend fun addHistory(
        @Header("Authorization") authorization: String,
        @Body body: TraktHistoryAddRequestDto,
    ): Response<ResponseBody>

    /** Takes the same body as [addHistory]: the plays of those movies, shows, seasons or episodes go. */
    @POST("sync/history/remove")
    suspend fun removeFromHistory(
        @Header("Authorization") authorization: String,
        @Body body: TraktHistoryAddRequestDto,
    ): Response<ResponseBody>

    /** Paused movies or episodes ([type] "movies", "episodes") with their progress in percent. */
    @GET("sync/playback/{type}")
    suspend fun getPlayback(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
    ): Response<List<TraktPlaybackItemDto>>

    /** Drops one paused item by its playback id. */
    @DELETE("sync/playback/{id}")
    suspend fun removePlaybackItem(
        @Header("Authorization") authorization: String,
        @Path("id") playbackId: Long,
    ): Response<ResponseBody>

    /** Every watched movie or show ([type] "movies", "shows"); paged only when [page] is given. */
    @GET("sync/watched/{type}")
    suspend fun getWatched(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
    ): Response<List<TraktWatchedItemDto>>

    /** [user] is "me" for the signed-in user; [type] "movies" or "shows"; [sort] such as "rank" or "added". */
    @GET("users/{user}/watchlist/{type}/{sort}")
    suspend fun getUserWatchlist(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("type") type: String,
        @Path("sort") sort: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
    ): Response<List<TraktListItemDto>>

    @POST("sync/watchlist")
    suspend fun addToWatchlist(
        @Header("Authorization") authorization: String,
        @Body body: TraktListItemsMutationRequestDto,
    ): Response<ResponseBody>

    @POST("sync/watchlist/remove")
    suspend fun removeFromWatchlist(
        @Header("Authorization") authorization: String,
        @Body body: TraktListItemsMutationRequestDto,
    ): Response<ResponseBody>

    /** [user] is "me" for the signed-in user. */
    @POST("users/{user}/lists")
    suspend fun createUserList(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Body body: TraktCreateOrUpdateListRequestDto,
    ): Response<ResponseBody>

    @DELETE("users/{user}/lists/{listId}")
    suspend fun deleteUserList(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("listId") listId: String,
    ): Response<ResponseBody>

    @POST("users/{user}/lists/reorder")
    suspend fun reorderUserLists(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Body body: TraktReorderListsRequestDto,
    ): Response<ResponseBody>

    @POST("scrobble/start")
    suspend fun scrobbleStart(
        @Body body: TraktScrobbleRequestDto,
        @Header("Authorization") token: String,
    ): Response<ResponseBody>

    @POST("scrobble/pause")
    suspend fun scrobblePause(
        @Body body: TraktScrobbleRequestDto,
        @Header("Authorization") token: String,
    ): Response<ResponseBody>

    /** A stop at 80 % or more counts as watched on Trakt's side. */
    @POST("scrobble/stop")
    suspend fun scrobbleStop(
        @Body body: TraktScrobbleRequestDto,
        @Header("Authorization") token: String,
    ): Response<ResponseBody>

    /** The user's watchlist, movies and shows together, in the user's rank order. */
    @GET("sync/watchlist")
    suspend fun getWatchlist(
        @Header("Authorization") authorization: String,
    ): Response<List<TraktListItemDto>>

    @GET("users/{user}/lists")
    suspend fun getUserLists(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
    ): Response<List<TraktListDto>>

    @GET("users/{user}/lists/{listId}/items")
    suspend fun getUserListItems(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("listId") listId: String,
    ): Response<List<TraktListItemDto>>

    @POST("users/{user}/lists/{listId}/items")
    suspend fun addUserListItems(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("listId") listId: String,
        @Body body: TraktListItemsMutationRequestDto,
    ): Response<ResponseBody>

    @POST("users/{user}/lists/{listId}/items/remove")
    suspend fun removeUserListItems(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("listId") listId: String,
        @Body body: TraktListItemsMutationRequestDto,
    ): Response<ResponseBody>

    /** New name, description or privacy for one of the user's lists. */
    @PUT("users/{user}/lists/{listId}")
    suspend fun updateUserList(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
        @Path("listId") listId: String,
        @Body body: TraktCreateOrUpdateListRequestDto,
    ): Response<ResponseBody>

    /** Starts a device-code sign-in; [body] carries client_id. */
    @POST("oauth/device/code")
    suspend fun requestDeviceCode(@Body body: Map<String, String>): Response<TraktDeviceCodeDto>

    /**
     * Asks whether the device code was entered ([body]: code, client_id, client_secret): 200 with
     * the tokens, 400 while pending, 404, 409, 410 or 418 when it can no longer be.
     */
    @POST("oauth/device/token")
    suspend fun requestDeviceToken(@Body body: Map<String, String>): Response<TraktTokenResponseDto>

    /** A new token for an old one ([body]: refresh_token, client_id, client_secret, redirect_uri, grant_type). */
    @POST("oauth/token")
    suspend fun refreshToken(@Body body: Map<String, String>): Response<TraktTokenResponseDto>

    @GET("users/settings")
    suspend fun getUserSettings(@Header("Authorization") authorization: String): Response<TraktUserSettingsDto>

    /** [user] is "me" for the signed-in user. */
    @GET("users/{user}/stats")
    suspend fun getUserStats(
        @Header("Authorization") authorization: String,
        @Path("user") user: String,
    ): Response<TraktUserStatsDto>
}
