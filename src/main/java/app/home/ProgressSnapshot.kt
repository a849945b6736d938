/*
 * Groups continue-watching items, next-up seeds, and whether remote progress has loaded.
 */
package app.home

data class ProgressSnapshot(
    val items: List<ContinueWatchingItem>,
    val nextUpSeeds: List<ContinueWatchingItem>,
    val hasLoadedRemoteProgress: Boolean
)
