package app.trakt

import android.content.Context
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.remote.api.TraktApi

/** Runs Trakt API calls with the signed-in profile's token from [authDataStore]. */
class ApiCallRunner(
    val context: Context,
    val api: TraktApi,
    val authDataStore: TraktAuthDataStore,
    val sessionNoticeDataStore: AuthSessionNoticeDataStore,
)
