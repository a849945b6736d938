/*
 * Turns a tapped library item into one call of the supplied callback with the content id, the
 * season, the episode and a flag that is true only for upcoming items. The variant picks a branch,
 * but every value, including any outside 0 to 2, takes the same steps. Each field is read from the
 * progress record of a ProgressLibraryItem or from the entry of an UpcomingLibraryItem.
 */
package app.home

/**
 * Acts as a plain (LibraryItem) -> Unit lambda, so it can be passed wherever a click handler of
 * that type is expected.
 */
class EpisodeActionInvoker(
    private val variant: Int,
    private val callback: (String, Int?, Int?, Boolean) -> Unit,
) : (LibraryItem) -> Unit {

    override fun invoke(item: LibraryItem) {
        when (variant) {
            0 -> {
                // The when has no else branch, so it must cover every LibraryItem subtype; a new
                // subtype would have to be added to every one of these expressions before this
                // compiles.
                val contentId = when (item) {
                    is ProgressLibraryItem -> item.progress.contentId
                    is UpcomingLibraryItem -> item.entry.contentId
                }
                // The season is passed on as Int?, matching the callback's parameter type, so a
                // missing season reaches the callback as null.
                val season = when (item) {
                    is ProgressLibraryItem -> item.progress.season
                    is UpcomingLibraryItem -> item.entry.season
                }
                val episode = when (item) {
                    is ProgressLibraryItem -> item.progress.episode
                    is UpcomingLibraryItem -> item.entry.episode
                }
                // The last argument is true for UpcomingLibraryItem and false for
                // ProgressLibraryItem, so the callback can tell a scheduled episode from one that
                // has progress.
                callback(contentId, season, episode, item is UpcomingLibraryItem)
            }
            1 -> {
                val contentId = when (item) {
                    is ProgressLibraryItem -> item.progress.contentId
                    is UpcomingLibraryItem -> item.entry.contentId
                }
                val season = when (item) {
                    is ProgressLibraryItem -> item.progress.season
                    is UpcomingLibraryItem -> item.entry.season
                }
                val episode = when (item) {
                    is ProgressLibraryItem -> item.progress.episode
                    is UpcomingLibraryItem -> item.entry.episode
                }
                callback(contentId, season, episode, item is UpcomingLibraryItem)
            }
            2 -> {
                val contentId = when (item) {
                    is ProgressLibraryItem -> item.progress.contentId
                    is UpcomingLibraryItem -> item.entry.contentId
                }
                val season = when (item) {
                    is ProgressLibraryItem -> item.progress.season
                    is UpcomingLibraryItem -> item.entry.season
                }
                val episode = when (item) {
                    is ProgressLibraryItem -> item.progress.episode
                    is UpcomingLibraryItem -> item.entry.episode
                }
                callback(contentId, season, episode, item is UpcomingLibraryItem)
            }
            else -> {
                val contentId = when (item) {
                    is ProgressLibraryItem -> item.progress.contentId
                    is UpcomingLibraryItem -> item.entry.contentId
                }
                val season = when (item) {
                    is ProgressLibraryItem -> item.progress.season
                    is UpcomingLibraryItem -> item.entry.season
                }
                val episode = when (item) {
                    is ProgressLibraryItem -> item.progress.episode
                    is UpcomingLibraryItem -> item.entry.episode
                }
                callback(contentId, season, episode, item is UpcomingLibraryItem)
            }
        }
    }
}
