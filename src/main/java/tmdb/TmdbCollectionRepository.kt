package tmdb

import android.content.Context
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.TmdbApi

/** TMDB collections, companies, networks, lists and people offered as catalog sources, in the language of [settingsStore]. */
class TmdbCollectionRepository(
    val context: Context,
    val api: TmdbApi,
    val settingsStore: TmdbSettingsStore,
) {
    /** The loaders' error texts, in the app's language. */
    fun resolveString(resId: Int): String = context.getString(resId)

    companion object {
        /** TMDB's image URL of [path] at [size] (such as "w500"); null when there is no path. */
        fun imageUrl(path: String?, size: String): String? =
            path?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/$size$it" }
    }
}
