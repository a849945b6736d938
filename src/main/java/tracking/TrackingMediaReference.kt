/*
 * Describes one piece of media for tracking and turns it into a string key, preferring an external
 * id and falling back to title and year.
 */
package tracking

data class TrackingMediaReference(
    val kind: MediaType2,
    val title: String?,
    val year: Int?,
    val ids: TrackingExternalIds,
    val episode: TrackingEpisode?,
    val catalog: TrackingCatalogReference? = null,
    val posterUrl: String? = null
) {
    fun hasAnyId(): Boolean {
        return listOf(
            ids.imdb,
            ids.tmdb,
            ids.tvdb,
            ids.trakt,
            ids.ixrivo,
            ids.mal,
            ids.anidb,
            ids.anilist,
            ids.kitsu
        ).any { it != null } || !title.isNullOrBlank()
    }

    /**
     * Takes the first id present in a fixed priority order, skipping blank imdb or tvdb strings.
     * With no id, the title is trimmed and lowercased and a missing year becomes 0, so title "
     * Dune " gives title:dune:0.
     */
    fun buildKey(): String {
        val stableId = ids.ixrivo?.let { "ixrivo:$it" }
            ?: ids.imdb?.takeIf { it.isNotBlank() }?.let { "imdb:$it" }
            ?: ids.tmdb?.let { "tmdb:$it" }
            ?: ids.tvdb?.takeIf { it.isNotBlank() }?.let { "tvdb:$it" }
            ?: ids.trakt?.let { "trakt:$it" }
            ?: ids.mal?.let { "mal:$it" }
            ?: ids.anidb?.let { "anidb:$it" }
            ?: ids.anilist?.let { "anilist:$it" }
            ?: ids.kitsu?.let { "kitsu:$it" }
            ?: "title:${(title ?: "").trim().lowercase()}:${year ?: 0}"
        return "${kind.name.lowercase()}:$stableId"
    }
}
