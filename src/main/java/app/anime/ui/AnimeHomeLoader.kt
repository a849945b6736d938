package app.anime.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Mirrors the stored Arabic-anime preference into the state and reloads the home rows for it. */
public suspend fun AnimeHomeViewModel.collectArabicAnime() {
    preferences.isArabicAnime.collectLatest { isArabic ->
        _state.update { it.copy(isArabicAnime = isArabic) }
        // The refresh runs inside collectLatest, so a newer value cancels a refresh
        // already running.
        refreshAnimeHome(isArabic)
    }
}

public suspend fun AnimeHomeViewModel.collectPosterBackdropExpand() {
    settings.focusedPosterBackdropExpandEnabled.collectLatest { enabled ->
        _state.update { it.copy(focusedPosterBackdropExpandEnabled = enabled) }
    }
}

public suspend fun AnimeHomeViewModel.collectPosterCardWidth() {
    settings.posterCardWidthDp.collectLatest { widthDp ->
        _state.update { it.copy(posterCardWidthDp = widthDp) }
    }
}

public suspend fun AnimeHomeViewModel.collectPosterCardCornerRadius() {
    settings.posterCardCornerRadiusDp.collectLatest { radiusDp ->
        _state.update { it.copy(posterCardCornerRadiusDp = radiusDp) }
    }
}

/** Stores the opposite of the current Arabic-anime flag. */
public suspend fun AnimeHomeViewModel.toggleArabicAnime() {
    // This reads the state copy, which changes only when collectArabicAnime sees the stored value,
    // so quick repeated toggles can store the same value.
    preferences.setArabicAnime(!_state.value.isArabicAnime)
}
