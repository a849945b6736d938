package app.ui.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.PersonDetail
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tmdb.TmdbCollectionRepository
import tmdb.TmdbMetadataService

class PersonDetailViewModel(
    val context: Context,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbSettingsDataStore: TmdbSettingsStore,
    val watchProgressRepository: WatchProgressOps,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val posterOptions: LibraryDetailViewModel,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var personId: Int
    val personName: String
    val preferCrew: Boolean

    private val mutableDetails = MutableStateFlow<ProviderId>(ProviderId.Initial)
    val details: StateFlow<ProviderId> = mutableDetails.asStateFlow()

    /**
     * The sort order starts at ALL.
     */
    private val mutableSortOrder = MutableStateFlow<CatalogFilter>(CatalogFilter.ALL)
    val sortOrder: StateFlow<CatalogFilter> = mutableSortOrder.asStateFlow()

    internal val mutableFilters = MutableStateFlow<Set<*>>(emptySet<Any?>())
    val filters: StateFlow<Set<*>> = mutableFilters.asStateFlow()

    val watchedSeries: StateFlow<Any?> = watchedSeriesStateHolder.watchedFlow

    /**
     * This stays 12 until the layout preference flow emits.
     */
    internal val mutableVisibleCount = MutableStateFlow<Int>(12)
    val visibleCount: StateFlow<Int> = mutableVisibleCount.asStateFlow()

    init {
        // If the id is missing or not an integer, it becomes 0.
        val idStr = savedStateHandle.get<String>("personId")
        personId = idStr?.toIntOrNull() ?: 0
        val nameEncoded = savedStateHandle.get<String>("personName") ?: ""
        personName = nameEncoded.let { name ->
            runCatching { URLDecoder.decode(name, "UTF-8") }.getOrDefault(name)
        }
        val prefer = savedStateHandle.get<Boolean>("preferCrew")
        // This is true only when the saved key holds Boolean true; a missing key gives false.
        preferCrew = prefer == true
        // posterOptions is attached to this scope before the loaders start, so it is cancelled
        // with this ViewModel.
        posterOptions.start(viewModelScope)
        // The three launches run independently, and all of them end when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            // The person is read once, in the TMDB artwork language.
            mutableDetails.value = ProviderId.Loading
            mutableDetails.value = runCatching {
                val language = tmdbSettingsDataStore.settingsFlow.first().language
                val body = tmdbMetadataService.api.getPersonDetails(personId, "YOUR_TMDB_API_KEY", language).body()
                    ?: error("person $personId not found")
                val photo = TmdbCollectionRepository.imageUrl(body.profilePath, "w500")
                ProviderId.Loaded(PersonDetail(personId, body.name ?: personName, profilePhoto = photo))
            }.getOrElse { ProviderId.Failed(it.message.orEmpty()) }
        }
        viewModelScope.launch(block = StateCollector(this, 1))
        viewModelScope.launch(block = StateCollector(this, 0))
    }
}
