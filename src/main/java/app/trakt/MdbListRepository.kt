package app.trakt

import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingRequestDto
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.flow.first
import com.teltavan.tv.data.remote.api.MDBListApi
import tmdb.TmdbService

/** A title's ratings from MDBList, for the user's MDBList key in [localStore]. */
class MdbListRepository(
    val api: MDBListApi,
    val localStore: LocalStore,
    val tmdbService: TmdbService,
) {
    /**
     * The MDBList ratings of title [id] ([meta]'s IMDb id when it has one), one call per source
     * the settings show; null with MDBList off, no key or no IMDb id.
     */
    suspend fun fetchRatings(meta: Meta, id: String, apiType: String): MDBListRatings? {
        val settings = localStore.mdbListSettingsFlow.first()
        if (!settings.enabled || settings.apiKey.isBlank()) return null
        val imdbId = listOf(meta.id, id).firstOrNull { it.startsWith("tt") } ?: return null
        val mediaType = if (apiType == "movie") "movie" else "show"
        suspend fun rating(source: String, shown: Boolean): Double? = if (!shown) null else
            api.getRating(mediaType, source, settings.apiKey, MDBListRatingRequestDto(listOf(imdbId), "imdb"))
                .body()?.ratings?.firstOrNull()?.rating
        return MDBListRatings(
            imdb = rating("imdb", settings.showImdb), tmdb = rating("tmdb", settings.showTmdb),
            trakt = rating("trakt", settings.showTrakt), letterboxd = rating("letterboxd", settings.showLetterboxd),
            tomatoes = rating("tomatoes", settings.showTomatoes), audience = rating("audience", settings.showAudience),
            metacritic = rating("metacritic", settings.showMetacritic),
        ).takeUnless { it.isEmpty() }
    }
}
