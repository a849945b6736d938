/*
 * Keys a watched item by content id plus an optional season and episode.
 */
package app.trakt

internal data class WatchedItemSyncKey(
    val contentId: String,
    val season: Int?,
    val episode: Int?
)
