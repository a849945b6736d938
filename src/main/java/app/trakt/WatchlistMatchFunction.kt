/*
 * Returns true when any tab is a WATCHLIST tab whose key is in the set. An empty tab list returns
 * false.
 */
package app.trakt

import com.teltavan.tv.domain.model.LibraryListTab

class WatchlistMatchFunction : suspend (Set<String>, List<LibraryListTab>) -> Boolean {
    override suspend fun invoke(watchlistKeys: Set<String>, tabs: List<LibraryListTab>): Boolean = tabs.any { tab ->
        tab.type == LibraryListTab.Type.WATCHLIST &&
            watchlistKeys.contains(tab.key)
    }
}
