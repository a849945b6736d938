package app.manga

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * Shelf loaders only fetch and never touch state, so a failed request throws to the caller.
 */
suspend fun MangaHomeViewModel.loadActionShelf() = mangaService.fetchByGenre("Action")

suspend fun MangaHomeViewModel.loadFantasyShelf() = mangaService.fetchByGenre("Fantasy")

/** Loads manga without a genre filter. */
suspend fun MangaHomeViewModel.loadUnfilteredShelf() = mangaService.fetchByGenre(null)

suspend fun MangaHomeViewModel.loadRomanceShelf() = mangaService.fetchByGenre("Romance")

// The history is the continue-reading row; collected here rather than through the app-wide
// DispatchingCollector, whose kind 9 wrote it to a field the home state does not have.
/** Follows reading-history changes for the lifetime of the caller; never returns. */
suspend fun MangaHomeViewModel.collectHistoryUpdates(): Nothing =
    historyRepository.updates.collect { list -> mutableState.update { it.copy(continueReading = list) } }

internal suspend fun loadMangaHome(
    scope: CoroutineScope,
    repo: MangaHomeViewModel
) {
    val state = repo.mutableState
    // Retries until the update lands on an unchanged value, so a concurrent state change is never
    // overwritten.
    while (true) {
        val s = state.value
        if (state.compareAndSet(s, s.copy(isLoading = true, error = null))) break
    }

    try {
        // Load all categories in parallel. coroutineScope hands a failure to the catch below;
        // asyncs started on the caller's scope would fail the caller as well.
        val (popular, action, fantasy, romance) = coroutineScope {
            val popularDef = async { repo.loadUnfilteredShelf() }
            val actionDef  = async { repo.loadActionShelf() }
            val fantasyDef = async { repo.loadFantasyShelf() }
            val romanceDef = async { repo.loadRomanceShelf() }
            listOf(popularDef.await(), actionDef.await(), fantasyDef.await(), romanceDef.await())
        }

        // Empty categories get no shelf; if all four are empty the list is empty.
        val shelves = buildList {
            if (popular.isNotEmpty()) add(MangaShelf("Popular Manga", popular))
            if (action.isNotEmpty())  add(MangaShelf("Trending Action", action))
            if (fantasy.isNotEmpty()) add(MangaShelf("Fantasy & Adventure", fantasy))
            if (romance.isNotEmpty()) add(MangaShelf("Romance & Drama", romance))
        }

        // Falls back to the first action title when popular is empty; null if both are empty.
        val spotlight = popular.firstOrNull() ?: action.firstOrNull()

        while (true) {
            val s = state.value
            if (state.compareAndSet(
                    s,
                    s.copy(
                        isLoading = false,
                        spotlightManga = spotlight,
                        shelves = shelves
                    )
                )
            ) break
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // On failure the shelves and spotlight are left as they were; only loading and error
        // change.
        while (true) {
            val s = state.value
            if (state.compareAndSet(
                    s,
                    s.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to load manga"
                    )
                )
            ) break
        }
    }
}
