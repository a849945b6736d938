/*
 * Immutable snapshot of the manga home screen, replaced as a whole through copy whenever loading,
 * genre, search or focus state changes.
 */
package app.manga

import app.manga.model.Manga

data class MangaHomeUiState(
    val isLoading: Boolean,
    val error: String?,
    val shelves: List<Any>,
    val continueReading: List<Any>,
    val genres: List<Any>,
    val selectedGenre: String,
    val genreItems: List<Any>,
    val isLoadingGenre: Boolean,
    val spotlightManga: Manga?,
    val focusedManga: Manga?,
    val isSearchMode: Boolean,
    val searchQuery: String,
    val isSearching: Boolean,
    val searchResults: List<Any>
)
