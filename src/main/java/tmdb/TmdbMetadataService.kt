package tmdb

import com.teltavan.tv.data.remote.api.TmdbApi

/** TMDB details, seasons and people for the browse, detail and person screens. */
class TmdbMetadataService(
    val api: TmdbApi,
)
