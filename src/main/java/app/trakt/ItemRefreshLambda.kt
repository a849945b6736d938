package app.trakt

import android.content.Context
import com.teltavan.tv.data.remote.api.TraktApi

/** Refreshes one title's Trakt data (ratings, comments) for the detail screen. */
class ItemRefreshLambda(
    val context: Context,
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
)
