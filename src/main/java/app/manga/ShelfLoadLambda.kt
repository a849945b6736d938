package app.manga

import app.coroutines.DispatchingCollector

/**
 * Shelf loaders only fetch and never touch state, so a failed request throws to the caller.
 */
suspend fun MangaHomeViewModel.loadActionShelf() = mangaService.fetchByGenre("Action")

suspend fun MangaHomeViewModel.loadFantasyShelf() = mangaService.fetchByGenre("Fantasy")

/** Loads manga without a genre filter. */
suspend fun MangaHomeViewModel.loadUnfilteredShelf() = mangaService.fetchByGenre(null)

suspend fun MangaHomeViewModel.loadRomanceShelf() = mangaService.fetchByGenre("Romance")

/** Follows reading-history changes for the lifetime of the caller; never returns. */
suspend fun MangaHomeViewModel.collectHistoryUpdates(): Nothing =
    historyRepository.updates.collect(DispatchingCollector(this, 9))
