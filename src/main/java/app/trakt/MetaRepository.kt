package app.trakt

import android.content.Context
import app.library2.AddonLookup
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.AddonApi
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** A title's metadata, from the installed add-ons and TMDB. */
class MetaRepository(
    val context: Context,
    val addonApi: AddonApi,
    val addonLookup: AddonLookup,
    val tmdbService: TmdbService,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbSettingsStore: TmdbSettingsStore,
)
