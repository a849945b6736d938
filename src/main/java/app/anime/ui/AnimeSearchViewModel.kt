/*
 * Holds the anime search screen's state in one flow and runs searches against either an Arabic
 * source or AniList. Settings flows collected in init copy the source choice and poster layout
 * values into that state. onQueryChanged stores the text and schedules a delayed search, while
 * refresh searches at once. Both go through runSearch, which reads a snapshot of the state, marks
 * it loading and writes back the results. Only one search job runs at a time, because each new
 * request cancels the one before it.
 */
package app.anime.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AnimeSearchViewModel @Inject constructor(
    private val anilistService: AnilistService,
    private val animeArabicService: AnimeArabicService,
    private val animeSettingsDataStore: AnimeSettingsStore,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore
) : ViewModel() {

    /**
     * Starts with no query and no filters, and with default poster layout values until the
     * collectors in init replace them.
     */
    val searchState =
        MutableStateFlow(
            SourceRowState(
                query = "",
                useArabic = false,
                includeAdult = false,
                genre = null,
                year = null,
                isLoading = false,
                results = emptyList(),
                focusedPosterBackdropExpandEnabled = true,
                posterCardWidthDp = 126,
                posterCardCornerRadiusDp = 12
            )
        )

    val uiState: StateFlow<SourceRowState> = searchState.asStateFlow()

    private var searchJob: Job? = null

    init {
        // A change of source only updates the flag and does not start a new search, so the next
        // search picks it up.
        viewModelScope.launch { animeSettingsDataStore.useArabicSource.collectLatest { v -> updateState { it.copy(useArabic = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.focusedPosterBackdropExpandEnabled.collectLatest { v -> updateState { it.copy(focusedPosterBackdropExpandEnabled = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterWidthDpFlow.collectLatest { v -> updateState { it.copy(posterCardWidthDp = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterCornerRadiusDpFlow.collectLatest { v -> updateState { it.copy(posterCardCornerRadiusDp = v) } } }
    }

    private fun updateState(block: (SourceRowState) -> SourceRowState) {
        searchState.update(block)
    }

    private suspend fun runSearch() {
        val current = searchState.value
        val query = current.query
        val genre = current.genre
        // Without a query or any filter there is nothing to search for.
        if (query.isBlank() && genre == null && current.year == null && !current.includeAdult) {
            updateState { it.copy(results = emptyList(), isLoading = false) }
            return
        }

        updateState { it.copy(isLoading = true) }
        val results = try {
            if (current.useArabic) {
                // The Arabic source takes a single string, so the query is used first and the
                // genre only when the query is blank; year and includeAdult are not sent.
                val arabicQuery = if (query.isNotBlank()) query else genre
                arabicQuery?.let { animeArabicService.search(it).map { card -> card.toAnimeMedia() } } ?: emptyList()
            } else {
                anilistService.searchAnime(
                    query = query,
                    genre = genre,
                    year = current.year,
                    sort = "TRENDING_DESC",
                    includeAdult = current.includeAdult,
                    perPage = 35
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing lets a cancelled search stop without writing its results over those of a
            // newer one.
            throw e
        } catch (_: Exception) {
            emptyList()
        }

        updateState { it.copy(isLoading = false, results = results) }
    }

    fun onQueryChanged(newQuery: String) {
        updateState { it.copy(query = newQuery) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // With typing "na" then "nar" within 350 ms, the first job is cancelled during its
            // delay, so only "nar" is searched.
            delay(350)
            runSearch()
        }
    }

    fun refresh() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { runSearch() }
    }
}
