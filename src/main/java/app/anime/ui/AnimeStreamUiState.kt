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
    val selectedCategoryFilter: String?,
    val isScraping: Boolean,
    val streams: List<Video>
)
