/*
 * Immutable snapshot of everything the audiobook screen shows: feed rows, spotlight and focused
 * book, search input and results, loading flags and an error.
 */
package app.audiobook.ui

import app.audiobook.Audiobook

data class AudiobookUiState(
    val isLoading: Boolean = true,
    val rows: List<app.audiobook.AudiobookRow> = emptyList(),
    val spotlightBook: Audiobook? = null,
    val focusedBook: Audiobook? = null,
    val searchQuery: String = "",
    val isSearching: Boolean = false,
    val searchResults: List<Audiobook> = emptyList(),
    val isSearchMode: Boolean = false,
    val error: String? = null
)
