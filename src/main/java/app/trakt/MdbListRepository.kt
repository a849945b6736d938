package app.trakt

import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.remote.api.MDBListApi
import tmdb.TmdbService

/** A title's ratings from MDBList, for the user's MDBList key in [localStore]. */
class MdbListRepository(
    val api: MDBListApi,
    val localStore: LocalStore,
    val tmdbService: TmdbService,
)
