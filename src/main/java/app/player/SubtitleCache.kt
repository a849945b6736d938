/*
 * Process-wide cache with a single entry, holding the subtitle list for one URL; a read for any
 * other URL returns an empty list.
 */
package app.player

object SubtitleCache {

    @Volatile
    var currentUrl: String? = null

    @Volatile
    var currentSubtitles: List<Any?> = emptyList()

    @Synchronized
    fun getSubtitles(url: String): List<Any?> =
        if (currentUrl == url) currentSubtitles else emptyList()

    @Synchronized
    fun setSubtitles(url: String?, subtitles: List<Any?>) {
        // A null or blank URL clears the cache and discards the given subtitles.
        val cleanUrl = url?.takeIf { it.isNotBlank() }
        currentUrl = cleanUrl
        currentSubtitles = if (cleanUrl == null) emptyList() else subtitles
    }
}
