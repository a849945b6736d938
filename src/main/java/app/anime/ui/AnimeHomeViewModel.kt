/*
 * Keeps the anime home screen's state. The init block starts four collectors on viewModelScope:
 * three copy the popular, trending and top-rated lists from anilistService into one
 * AnimeHomeUiState, and the fourth sets animeSearchEnabled each time the settings store emits.
 * Separately, loadDetail resets a set of detail flows for one chosen title and starts its lookup.
 * The episode pager moves episodesPage within bounds taken from the current episode count.
 */
package app.anime.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.ui.screens.anime.loadDetail as lookUpDetail

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class AnimeHomeViewModel(
    val anilistService: AnilistService,
    val animeArabicService: AnimeArabicService,
    val animeSettingsDataStore: AnimeSettingsStore,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore
) : ViewModel() {

    /**
     * Every writer goes through update, which reapplies its copy if another collector changed the
     * value in the meantime, so one list's update never drops another's field.
     */
    val mutableState = MutableStateFlow(AnimeHomeUiState(true, false, null, null, emptyList(), true, 126))
    /**
     * Read-only view of mutableState that the UI observes.
     */
    val state: StateFlow<AnimeHomeUiState> = mutableState.asStateFlow()

    init {
        // Each source has its own coroutine, so a slow or silent flow doesn't hold up the others,
        // and all of them stop when viewModelScope is cancelled.
        viewModelScope.launch {
            // distinctUntilChanged drops a repeated equal list, so no redundant copy of the state
            // is made for it.
            anilistService.observePopular().distinctUntilChanged().collect { media ->
                mutableState.update { it.copy(popularToday = media) }
            }
        }
        viewModelScope.launch {
            anilistService.observeTrending().distinctUntilChanged().collect { media ->
                mutableState.update { it.copy(trending = media) }
            }
        }
        viewModelScope.launch {
            anilistService.observeTopRated().distinctUntilChanged().collect { media ->
                mutableState.update { it.copy(topRated = media) }
            }
        }
        viewModelScope.launch {
            animeSettingsDataStore.settings.distinctUntilChanged().collect { settings ->
                mutableState.update { it.copy(animeSearchEnabled = true) }
            }
        }
    }

    // The title loadDetail looks up, its episodes (shown a page at a time), related titles and the
    // series' first title; detailLoading holds until the lookups end.
    val selectedAnime = MutableStateFlow<AnimeMedia?>(null)
    val episodes = MutableStateFlow<List<AnimeEpisode>>(emptyList())
    val relations = MutableStateFlow<List<AnimeMedia>>(emptyList())
    val resolvedSeries = MutableStateFlow<AnimeMedia?>(null)
    val detailLoading = MutableStateFlow(false)
    val episodesPage = MutableStateFlow(0)

    /** Looks the card's title up (AnimeViewModelLoadDetail); what the last title showed is cleared first. */
    fun loadDetail(anime: AnimeMedia) {
        // Every detail flow is reset before the lookup starts, so the previous title's episodes,
        // relations or series never show against the new selection, and the pager goes back to the
        // first page.
        selectedAnime.value = anime
        episodes.value = emptyList()
        relations.value = emptyList()
        resolvedSeries.value = null
        episodesPage.value = 0
        detailLoading.value = true
        // The lookup runs on viewModelScope, so loadDetail returns at once.
        viewModelScope.launch { lookUpDetail(anime) }
    }

    fun prevEpisodePage() {
        // Clamped at 0, so calling it on the first page leaves the page unchanged.
        episodesPage.update { (it - 1).coerceAtLeast(0) }
    }

    fun nextEpisodePage() {
        // Last page index by integer division: 60 episodes give 59 / 25 = 2, so pages 0 to 2. An
        // empty list gives -1 / 25 = 0, which the clamp keeps at 0.
        val last = ((episodes.value.size - 1) / EPISODES_PER_PAGE).coerceAtLeast(0)
        // Clamped at the last page, so calling it there leaves the page unchanged.
        episodesPage.update { (it + 1).coerceAtMost(last) }
    }

    companion object {
        /**
         * Page size that sets the last page index in nextEpisodePage.
         */
        const val EPISODES_PER_PAGE = 25
    }
}
