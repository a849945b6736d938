package trakt.artwork

import android.content.Context
import app.trakt.ApiCallRunner
import com.teltavan.tv.data.remote.api.TraktApi

/** Resolves a public Trakt list's URL into a catalog source. */
class TraktPublicListSourceResolver(
    val context: Context,
    val api: TraktApi,
    val apiCallRunner: ApiCallRunner,
)
