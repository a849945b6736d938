/*
 * Applies a watchlist change to a library snapshot through the repository, as a function the
 * snapshot is passed to.
 */
package app.trakt

import com.teltavan.tv.domain.model.LibraryEntryInput

private class AutoPlayTask(
    private val repository: TraktRepository,
    private val action: Int,
    private val entry: LibraryEntryInput
) : (LibraryValues) -> Any? {
    override fun invoke(snapshot: LibraryValues): Any? {
        // Action 0 adds the entry; every other value removes it.
        return when (action) {
            0 -> with(repository) { snapshot.addToWatchlist(listName = "watchlist", input = entry) }
            else -> with(repository) { snapshot.removeFromWatchlist(listName = "watchlist", input = entry) }
        }
    }
}
