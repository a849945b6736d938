package app.anime.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore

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
     * The flow starts with empty lists and the given flags until the first emissions arrive.
     */
    val mutableState = MutableStateFlow(AnimeHomeUiState(true, false, null, null, emptyList(), true, 126))
    val state: StateFlow<AnimeHomeUiState> = mutableState.asStateFlow()

    init {
        // Each source is collected in its own coroutine, so a slow stream never holds back the
        // others. All of them stop when the view model is cleared.
        viewModelScope.launch {
            // Repeated equal lists are dropped, and update applies each copy atomically against
            // concurrent writers.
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
}
