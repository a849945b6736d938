/*
 * Drives a person page. The navigation arguments give the person id, the name, and whether to list
 * crew credits instead of cast. retry loads the person and credits from TMDB into details, which
 * moves through Loading to SuccessState or ErrorState. Construction starts posterOptions in the
 * view model scope, runs the first load, and then launches two StateCollector jobs that run for
 * the life of the scope. Through those collectors, the content ids of watched items end up in
 * filters and the poster corner radius preference ends up in visibleCount. setCreditFilter writes
 * sortOrder and onCreditFocused writes the selection of posterOptions; neither one reloads.
 */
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
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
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

    /**
     * This is 0 when the "personId" argument is missing or is not an integer string, and every
     * TMDB request then uses 0.
     */
    var personId: Int
    val personName: String
    val preferCrew: Boolean

    /**
     * The value stays Initial until the first retry coroutine runs, and every retry passes through
     * Loading again.
     */
    private val mutableDetails = MutableStateFlow<ProviderId>(ProviderId.Initial)
    val details: StateFlow<ProviderId> = mutableDetails.asStateFlow()

    private val mutableSortOrder = MutableStateFlow<CatalogFilter>(CatalogFilter.ALL)
    val sortOrder: StateFlow<CatalogFilter> = mutableSortOrder.asStateFlow()

    internal val mutableFilters = MutableStateFlow<Set<*>>(emptySet<Any?>())
    val filters: StateFlow<Set<*>> = mutableFilters.asStateFlow()

    val watchedSeries: StateFlow<Any?> = watchedSeriesStateHolder.watchedFlow

    /**
     * Starts at 12 until the first value reaches it through StateEmitter.
     */
    internal val mutableVisibleCount = MutableStateFlow<Int>(12)
    val visibleCount: StateFlow<Int> = mutableVisibleCount.asStateFlow()

    init {
        val idStr = savedStateHandle.get<String>("personId")
        personId = idStr?.toIntOrNull() ?: 0
        val nameEncoded = savedStateHandle.get<String>("personName") ?: ""
        // The name is URL-decoded, so "A%20B" and "A+B" both become "A B". If decoding throws, the
        // raw string is kept.
        personName = nameEncoded.let { name ->
            runCatching { URLDecoder.decode(name, "UTF-8") }.getOrDefault(name)
        }
        val prefer = savedStateHandle.get<Boolean>("preferCrew")
        // A missing argument gives false, just as false does.
        preferCrew = prefer == true
        // posterOptions is started before the first load, so it already runs in the view model
        // scope when credits arrive.
        posterOptions.start(viewModelScope)
        retry()
        viewModelScope.launch(block = StateCollector(this, 1))
        viewModelScope.launch(block = StateCollector(this, 0))
    }

    /** Shows only movies, only series or all of the person's credits. */
    fun setCreditFilter(filter: CreditFilter) {
        mutableSortOrder.value = filter
    }

    /** The focused credit is the poster options' selection, so a long press acts on it. */
    fun onCreditFocused(credit: MetaPreview) {
        posterOptions.selectedPreview.value = credit
    }

    /**
     * Reads the person, in the TMDB artwork language, and their credits: the cast credits, or the
     * crew credits when the page was opened for a crew role. Each credit opens the title by its
     * IMDb id where TMDB knows one (the id the add-ons serve), else by its TMDB id.
     */
    fun retry() {
        viewModelScope.launch {
            mutableDetails.value = ProviderId.Loading
            // Any exception, including the error() raised for a missing person body, becomes an
            // ErrorState with the message, or with an empty string when the message is null.
            mutableDetails.value = runCatching {
                val language = tmdbSettingsDataStore.settingsFlow.first().language
                val api = tmdbMetadataService.api
                val body = api.getPersonDetails(personId, "YOUR_TMDB_API_KEY", language).body()
                    ?: error("person $personId not found")
                val credits = api.getPersonCombinedCredits(personId, "YOUR_TMDB_API_KEY", language).body()
                // If the credits response has no body, the credit list is empty, but the person
                // still loads.
                val listed = (if (preferCrew) credits?.crew else credits?.cast).orEmpty()
                val previews = listed.mapNotNull { credit ->
                    val movie = credit.mediaType == "movie"
                    // Only "movie" and "tv" credits are kept. Each kept credit makes one more
                    // external-ids request, and these run one after another.
                    if (!movie && credit.mediaType != "tv") return@mapNotNull null
                    val ids = if (movie) api.getMovieExternalIds(credit.id, "YOUR_TMDB_API_KEY") else api.getTvExternalIds(credit.id, "YOUR_TMDB_API_KEY")
                    val apiType = if (movie) "movie" else "series"
                    val date = if (movie) credit.releaseDate else credit.firstAirDate
                    MetaPreview(
                        id = ids.body()?.imdbId?.takeIf { it.isNotBlank() } ?: "tmdb:${credit.id}",
                        type = ContentType.fromString(apiType),
                        apiType = apiType,
                        name = (if (movie) credit.title else credit.name) ?: credit.id.toString(),
                        poster = TmdbCollectionRepository.imageUrl(credit.posterPath, "w342"),
                        releaseInfo = date?.take(4),
                        released = date,
                    )
                }
                // photos holds at most this one profile image.
                val photo = TmdbCollectionRepository.imageUrl(body.profilePath, "w500")
                SuccessState(
                    PersonDetail(
                        personId, body.name ?: personName, body.biography?.takeIf { it.isNotBlank() }, body.birthday, body.deathday,
                        body.placeOfBirth, profilePhoto = photo, photos = listOfNotNull(photo),
                        movieCredits = previews.filter { it.apiType == "movie" }, tvCredits = previews.filter { it.apiType == "series" },
                    ),
                )
            }.getOrElse { ErrorState(it.message.orEmpty()) }
        }
    }
}
