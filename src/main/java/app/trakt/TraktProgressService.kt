package app.trakt

import android.content.Context
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TraktApi
import tmdb.TmdbService

/** The profile's Trakt watch progress and history, read and written through [api]. */
class TraktProgressService(
    val context: Context,
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val searchFlows: SearchFlows,
    val tmdbService: TmdbService,
    val progressDao: ProgressDao,
    val layoutPreferences: LayoutPreferenceDataStore,
    val episodeMapping: FeatureFlags,
    val profileManager: ProfileManager,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
)
