package tmdb

import android.content.Context
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.TmdbApi

/** TMDB collections, companies and networks offered as catalog sources, in the language of [settingsStore]. */
class TmdbCollectionRepository(
    val context: Context,
    val api: TmdbApi,
    val settingsStore: TmdbSettingsStore,
)
