/*
 * Optional external ids for one media item, which can be combined field by field.
 */
package tracking

data class TrackingExternalIds(
    val imdb: String? = null,
    val tmdb: Long? = null,
    val tvdb: String? = null,
    val trakt: Long? = null,
    val ixrivo: Long? = null,
    val mal: Long? = null,
    val anidb: Long? = null,
    val anilist: Long? = null,
    val kitsu: Long? = null,
) {
    /**
     * Each field keeps this object's value and uses other's only where this one is null; for
     * example, imdb "a" merged with imdb "b" keeps "a", while a null tmdb merged with tmdb 5
     * becomes 5.
     */
    fun merge(other: TrackingExternalIds) = TrackingExternalIds(
        imdb = imdb ?: other.imdb,
        tmdb = tmdb ?: other.tmdb,
        tvdb = tvdb ?: other.tvdb,
        trakt = trakt ?: other.trakt,
        ixrivo = ixrivo ?: other.ixrivo,
        mal = mal ?: other.mal,
        anidb = anidb ?: other.anidb,
        anilist = anilist ?: other.anilist,
        kitsu = kitsu ?: other.kitsu,
    )
}
