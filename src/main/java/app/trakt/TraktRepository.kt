package app.trakt

import android.content.Context
import app.profile.ProfileManager
import com.teltavan.tv.data.remote.api.TraktApi

/** The profile's Trakt library: watchlist and personal lists, read and edited through [api]. */
class TraktRepository(
    val context: Context,
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val profileManager: ProfileManager,
)
