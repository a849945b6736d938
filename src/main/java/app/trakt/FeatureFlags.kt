package app.trakt

import app.library2.SearchFlows
import com.teltavan.tv.data.remote.api.TraktApi

/** Maps an add-on's season and episode numbers to Trakt's for scrobbles and history. */
class FeatureFlags(
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val searchFlows: SearchFlows,
)
