/*
 * Stores the continue-watching toggle, and turning it off also clears the cache.
 */
package app.home

internal suspend fun HomeViewModel.setContinueWatchingEnabledInternal(enabled: Boolean) {
    continueWatchingEnabled = enabled
    if (!enabled) {
        continueWatchingCache.clear()
    }
}
