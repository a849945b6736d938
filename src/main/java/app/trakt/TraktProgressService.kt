package app.trakt

import android.content.Context
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktLastActivitiesDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.domain.model.WatchProgress
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tmdb.TmdbService

/** The profile's Trakt watch progress and history, read and written through [traktApi]. */
class TraktProgressService(
    val context: Context,
    val traktApi: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val searchFlows: SearchFlows,
    val tmdbService: TmdbService,
    val progressDao: ProgressDao,
    val layoutPreferences: LayoutPreferenceDataStore,
    val episodeMapping: FeatureFlags,
    val profileManager: ProfileManager,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
) {
    /** How long what was read from Trakt counts as fresh. */
    val refreshIntervalMs = 5 * 60_000L

    @Volatile private var lastRefreshMs = 0L

    private val activities = MutableStateFlow<TraktLastActivitiesDto?>(null)

    /** When each part of the account last changed on Trakt, as last read. */
    val lastActivities: StateFlow<TraktLastActivitiesDto?> = activities.asStateFlow()

    /**
     * Reads the account's last activities again once [refreshIntervalMs] has passed since the
     * last read; signed out, or offline, it keeps what it has.
     */
    suspend fun refreshIfStale() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshMs < refreshIntervalMs) return
        lastRefreshMs = now
        val response = try {
            apiCallRunner.executeAuthorized { auth -> traktApi.getLastActivities(auth) }
        } catch (e: IOException) {
            null
        }
        // A failed read leaves the time unmoved, so the next call tries again.
        if (response?.isSuccessful != true) lastRefreshMs = 0L else activities.value = response.body()
    }

    /** Adds a fully watched movie, or one episode of a show, to the history. */
    suspend fun markAsWatched(progress: WatchProgress, title: String?) {
        val season = progress.season
        val episode = progress.episode
        val body = if (progress.contentType == "movie" || season == null || episode == null) {
            TraktHistoryAddRequestDto(movies = listOf(TraktMovieDto(title, ids = idsOf(progress.contentId))))
        } else {
            showBody(progress.contentId, title, listOf(season to episode))
        }
        sendHistory(add = true, body)
    }

    /** Adds several episodes of one show ([group] shares a contentId) in one call. */
    suspend fun markSeasonWatchedBatch(group: List<WatchProgress>) {
        val first = group.first()
        sendHistory(add = true, showBody(first.contentId, first.name, group.map { it.season!! to it.episode!! }))
    }

    /** Removes episodes ([episodes] as season to number) of the show [identity] from the history. */
    suspend fun removeFromHistory(identity: String, episodes: ArrayList<Pair<Int, Int>>) =
        sendHistory(add = false, showBody(identity, null, episodes))

    /**
     * Removes one episode, or with no season and number the whole title; the identity alone does
     * not say movie or show, so it is named as both and Trakt matches the one it is.
     */
    suspend fun removeFromHistory(identity: String, videoId: String?, season: Int?, episode: Int?) {
        val body = if (season != null && episode != null) {
            showBody(identity, null, listOf(season to episode))
        } else {
            TraktHistoryAddRequestDto(movies = listOf(TraktMovieDto(ids = idsOf(identity))), shows = listOf(TraktShowDto(ids = idsOf(identity))))
        }
        sendHistory(add = false, body)
    }

    private fun showBody(identity: String, title: String?, episodes: List<Pair<Int, Int>>) =
        TraktHistoryAddRequestDto(shows = listOf(TraktShowDto(title, ids = idsOf(identity),
            seasons = episodes.groupBy({ it.first }, { it.second }).map { (season, numbers) ->
                TraktSeasonDto(season, numbers.map { TraktEpisodeDto(number = it) })
            })))

    // An identity is an IMDb id, "tmdb:N", "trakt:N", "tvdb:N" or a bare title (no ids).
    private fun idsOf(identity: String): TraktIdsDto {
        val value = identity.substringAfter(':').substringBefore(':').toIntOrNull()
        return when {
            identity.startsWith("tt") -> TraktIdsDto(imdb = identity.substringBefore(':'))
            identity.startsWith("tmdb:") -> TraktIdsDto(tmdb = value)
            identity.startsWith("trakt:") -> TraktIdsDto(trakt = value)
            identity.startsWith("tvdb:") -> TraktIdsDto(tvdb = value)
            else -> TraktIdsDto()
        }
    }

    // Offline or signed out, nothing is sent; a sent change makes the next refresh read again.
    private suspend fun sendHistory(add: Boolean, body: TraktHistoryAddRequestDto) {
        val response = try {
            apiCallRunner.executeAuthorized { auth ->
                if (add) traktApi.addHistory(auth, body) else traktApi.removeFromHistory(auth, body)
            }
        } catch (e: IOException) {
            null
        }
        if (response?.isSuccessful == true) lastRefreshMs = 0L
    }
}
