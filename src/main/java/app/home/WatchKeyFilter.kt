/*
 * Membership predicate over keys: mode 0 reads a HomeRow's entry id, modes 1 and 2 read a string,
 * and any other mode reads a map entry of progress.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress

@Suppress("UNCHECKED_CAST")
class WatchKeyFilter(private val keys: Set<String>, private val mode: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        when (mode) {
            0 -> return (value as HomeRow).entry.id in keys
            1 -> return (value as String) in keys
            2 -> return (value as String) in keys
        }
        val (_, progress) = value as Map.Entry<String, WatchProgress>
        // Only trakt_playback progress that is not in progress and has both a season and an
        // episode reaches the key check.
        if (progress.source != "trakt_playback") return false
        if (progress.isInProgress() || progress.season == null || progress.episode == null) return false
        // For contentId tt1, season 2 and episode 5, the key is tt1_s2e5.
        return "${progress.contentId}_s${progress.season}e${progress.episode}" in keys
    }
}
