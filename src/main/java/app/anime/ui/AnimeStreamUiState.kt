package app.anime.ui

import com.teltavan.tv.domain.model.Video

/**
 * streams feeds the lazy list that StreamUiCallback builds in branch 0.
 */
data class AnimeStreamUiState(
    val animeId: Int,
    val rawAnimeId: String,
    val episodeNumber: Int,
    val title: String,
    val poster: String?,
    val backdrop: String?,
    val episodeTitle: String?,
    val totalEpisodes: Int,
    val isAdult: Boolean,
    val selectedCategoryFilter: String? = null,
    val isScraping: Boolean,
    val streams: List<Video>,
    // Why the list is empty ("No results found"); null while scraping or when streams were found.
    val err: String? = null,
)
