/*
 * Fetches one genre's items or search results from mangaService and writes them into mutableState.
 * Each function raises a busy flag first and lowers it after success or an ordinary failure.
 */
package app.manga

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun MangaHomeViewModel.loadGenre(genre: String) {
    mutableState.update { it.copy(isLoadingGenre = true) }
    try {
        val items = mangaService.fetchByGenre(genre)
        mutableState.update {
            // The first item becomes the spotlight, and an empty list keeps the current one.
            it.copy(
                genreItems = items,
                isLoadingGenre = false,
                spotlightManga = items.firstOrNull() ?: it.spotlightManga
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that the Exception catch below does not swallow cancellation.
        throw e
    } catch (e: Exception) {
        // On failure the earlier genreItems remain shown.
        mutableState.update { it.copy(isLoadingGenre = false) }
    }
}

/** Waits briefly before searching so that fast typing does not start a search per keystroke. */
suspend fun MangaHomeViewModel.searchAfterDelay(query: String) {
    delay(350L)
    mutableState.update { it.copy(isSearching = true) }
    try {
        // For example, a query of " abc " is sent as "abc".
        val results = mangaService.search(query.trim())
        mutableState.update {
            it.copy(
                spotlightManga = results.firstOrNull() ?: it.spotlightManga,
                isSearching = false,
                searchResults = results
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        mutableState.update { it.copy(isSearching = false) }
    }
}
