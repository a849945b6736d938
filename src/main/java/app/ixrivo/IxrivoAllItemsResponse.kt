/*
 * Holds three optional lists of library entries, one per media kind, and hands out a per-kind copy
 * tagged with that kind; equality, hashing and toString cover all three lists.
 */
package app.ixrivo

import serializers.SerializerLambda

@rd.j_2
class IxrivoAllItemsResponse(
    val shows: List<IxrivoLibraryEntry>? = null,
    val movies: List<IxrivoLibraryEntry>? = null,
    val anime: List<IxrivoLibraryEntry>? = null,
) {
    // Deserialization constructor: a list whose bit in [seenMask] is unset stays null.
    constructor(
        seenMask: Int,
        shows: List<IxrivoLibraryEntry>?,
        movies: List<IxrivoLibraryEntry>?,
        anime: List<IxrivoLibraryEntry>?,
    ) : this(
        if (seenMask and 1 == 0) null else shows,
        if (seenMask and 2 == 0) null else movies,
        if (seenMask and 4 == 0) null else anime,
    )

    /**
     * A null list gives an empty result, and each entry is copied with mediaType set to type into
     * a new ArrayList, so edits to that list leave this response untouched; e.g. two movies give
     * two entries tagged MOVIE.
     */
    fun itemsFor(type: MediaType2): ArrayList<IxrivoLibraryEntry> =
        when (type) {
            MediaType2.TV -> shows
            MediaType2.MOVIE -> movies
            MediaType2.ANIME -> anime
        }.orEmpty().mapTo(ArrayList()) { it.copy(mediaType = type) }

    override fun equals(`other`: Any?): Boolean {
        if (this === `other`) return true

        if (`other` !is IxrivoAllItemsResponse) return false

        if (this.shows != `other`.shows) return false
        if (this.movies != `other`.movies) return false
        if (this.anime != `other`.anime) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int
        // A null list contributes 0, which matches equals, where two nulls compare equal.
        result = this.shows?.hashCode() ?: 0
        result = 31 * result + (this.movies?.hashCode() ?: 0)
        result = 31 * result + (this.anime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IxrivoAllItemsResponse(" +
               "shows=${this.shows}, " +
               "movies=${this.movies}, " +
               "anime=${this.anime})"
    }

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<*>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(5)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(6)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(7)),
        )
    }
}
