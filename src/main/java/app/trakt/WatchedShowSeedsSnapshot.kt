/*
 * Bundles watched-show seeds with update time, load and staleness flags.
 */
package app.trakt

data class WatchedShowSeedsSnapshot(
    val seeds: List<WatchedShowSeed>,
    val updatedAtMs: Long,
    val hasLoaded: Boolean,
    val stale: Boolean,
)
