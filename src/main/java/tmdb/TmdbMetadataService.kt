package tmdb

import com.teltavan.tv.data.remote.api.TmdbApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** TMDB details, seasons and people for the browse, detail and person screens. */
class TmdbMetadataService(
    val api: TmdbApi,
) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Loaded entity pages by "kind:id:hint:language" (loadChannelContent fills it).
    val browseCache = ConcurrentHashMap<String, EntityBrowseData>()
}
