/*
 * Backs an anime's detail page: it takes the id from the navigation arguments, loads the title
 * from AniList, and exposes the details, episode list and selected batch in one state flow. As on
 * the search screen, init copies the Arabic-source flag and the poster layout settings into that
 * state, then starts the first load. A second flow follows saved watch progress for this title so
 * the episode list can show where each episode was left.
 */
package app.anime.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import app.library2.WatchProgressOps
import com.teltavan.tv.domain.model.WatchProgress
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

@HiltViewModel
class AnimeStreamViewModel @Inject constructor(
    private val anilistService: AnilistService,
    private val animeArabicService: AnimeArabicService,
    private val animeSettingsDataStore: AnimeSettingsStore,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    // Where the player keeps each episode's place (anime_<id>, season 1, the episode's number).
    private val progressRepository: WatchProgressOps,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The argument is used directly if it is a String; any other type is turned into text, and a
     * missing argument gives an empty id.
     */
    private val rawAnimeId: String = (savedStateHandle.get<Any?>("animeId") as? String)
        ?: savedStateHandle.get<Any?>("animeId")?.toString() ?: ""
    /**
     * A non-numeric or empty id becomes 0, and the AniList lookup receives that 0 as is.
     */
    private val animeIdInt: Int = rawAnimeId.toIntOrNull() ?: 0

    internal val streamState = MutableStateFlow(
        AnimeDetailsUiState(
            isLoading = true,
            anime = null,
            episodes = emptyList(),
            selectedBatchIndex = 0,
            focusedPosterBackdropExpandEnabled = true,
            posterCardWidthDp = 126,
            posterCardCornerRadiusDp = 12
        )
    )

    val uiState: StateFlow<AnimeDetailsUiState> = streamState.asStateFlow()

    /** The title's watched places by episode number, as the player saves them; the episode list marks them. */
    val episodeProgress: StateFlow<Map<Int, WatchProgress>> = progressRepository.observeProgressEntries()
        .map { all -> all.filter { it.contentId == "anime_$rawAnimeId" && it.episode != null }.associateBy { it.episode!! } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    init {
        viewModelScope.launch { animeSettingsDataStore.useArabicSource.collectLatest { v -> updateState { it.copy(isArabicAnime = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.focusedPosterBackdropExpandEnabled.collectLatest { v -> updateState { it.copy(focusedPosterBackdropExpandEnabled = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterWidthDpFlow.collectLatest { v -> updateState { it.copy(posterCardWidthDp = v) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterCornerRadiusDpFlow.collectLatest { v -> updateState { it.copy(posterCardCornerRadiusDp = v) } } }
        viewModelScope.launch { reload() }
    }

    /**
     * Loads the title from AniList and numbers its episodes from 1; the page's Retry runs it again
     * (AnimeHomeCallback kind 0). A failed lookup or an unknown id leaves an error and no episodes.
     */
    suspend fun reload() {
        updateState { it.copy(isLoading = true, error = null) }
        // Any failure becomes a null title, which the next step turns into the error message.
        val anime = runCatching { anilistService.fetchAnimeDetails(animeIdInt) }.getOrNull()
        updateState {
            it.copy(
                isLoading = false,
                anime = anime,
                episodes = (1..(anime?.episodes ?: 0)).map { n -> AnimeEpisodeInfo(n) },
                error = if (anime == null) "Couldn't load this anime" else null,
            )
        }
    }

    private fun updateState(block: (AnimeDetailsUiState) -> AnimeDetailsUiState) {
        streamState.update(block)
    }

    fun selectEpisode(batchIndex: Int) {
        // With batchCount 3, index 5 becomes 2 and -1 becomes 0; a batchCount of 0 still allows
        // index 0.
        val maxIdx = (streamState.value.batchCount - 1).coerceAtLeast(0)
        updateState { it.copy(selectedBatchIndex = batchIndex.coerceIn(0, maxIdx)) }
    }

}
