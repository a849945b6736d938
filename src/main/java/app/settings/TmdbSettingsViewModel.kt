package app.settings

import androidx.lifecycle.ViewModel
import app.library2.SearchFlows
import app.media.parse.CacheHolder
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.TmdbSettingsStore

/** The TMDB settings page's view model: the TMDB settings, trailer cache, metadata and cache rows it works on. */
class TmdbSettingsViewModel(
    val tmdbSettingsStore: TmdbSettingsStore,
    val trailerCache: CacheHolder,
    val metaRepository: SearchFlows,
    val cacheDao: CacheDao,
) : ViewModel()
