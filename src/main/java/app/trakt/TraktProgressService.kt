package app.trakt

import android.content.Context
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktLastActivitiesDto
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
}
