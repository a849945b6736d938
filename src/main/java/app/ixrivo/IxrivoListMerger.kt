/*
 * Compares library entities across media types and combines lists of library entries with server
 * responses. The differs checks return true when there is no earlier entity or when any media type
 * changed; mergeWithDelta overlays a partial response on the current list, and
 * filterByAuthoritative prunes it to a full one.
 */
package app.ixrivo

object IxrivoListMerger {

    /**
     * Sorts by normalized title, then by movie and anime Ixrivo ids, with a missing id counting as
     * 0.
     */
    val ITEM_ORDER: Comparator<IxrivoLibraryEntry> = compareBy<IxrivoLibraryEntry> {
        it.normalizedTitle
    }.thenBy { it.movie?.ids?.ixrivo ?: 0 }
        .thenBy { it.anime?.ids?.ixrivo ?: 0 }

    /**
     * Checks six sync fields for each media type, and one mismatch in any type is enough to return
     * true.
     */
    fun differsInAnyField(before: EntityKind?, after: EntityKind): Boolean {
        if (before == null) return true
        return MediaType2.entries.any { type ->
            val b = before.syncFor(type)
            val a = after.syncFor(type)
            b.updated != a.updated ||
                b.watched != a.watched ||
                b.paused != a.paused ||
                b.dropped != a.dropped ||
                b.planned != a.planned ||
                b.completed != a.completed
        }
    }

    fun differsInEpisodeKey(prev: EntityKind?, current: EntityKind): Boolean {
        if (prev == null) return true
        return MediaType2.entries.any { type ->
            val previous = prev.syncFor(type).episodeKey
            val neu = current.syncFor(type).episodeKey
            previous != neu
        }
    }

    fun differsInStatus(prev: EntityKind?, current: EntityKind): Boolean {
        if (prev == null) return true
        return MediaType2.entries.any { type ->
            prev.syncFor(type).status != current.syncFor(type).status
        }
    }

    fun mergeWithDelta(
        current: List<IxrivoLibraryEntry>,
        delta: IxrivoAllItemsResponse
    ): List<IxrivoLibraryEntry> {
        // Current entries without a library key are dropped here and never reach the result.
        val byKey = current.mapNotNull { e -> e.libraryKey?.let { it to e } }.toMap().toMutableMap()
        val received = mutableListOf<IxrivoLibraryEntry>()
        val mediaTypes = mutableSetOf<MediaType2>()
        if (delta.shows != null) mediaTypes.add(MediaType2.SHOWS)
        if (delta.movies != null) mediaTypes.add(MediaType2.MOVIES)
        if (delta.anime != null) mediaTypes.add(MediaType2.ANIME)
        // A type whose list is null in the delta is skipped, so its current entries stay
        // untouched.
        mediaTypes.forEach { type ->
            delta.itemsFor(type).forEach { entry ->
                val key = entry.libraryKey
                // An entry with the same key replaces the current one. A received entry without a
                // key still takes part in the pass below but never enters the result.
                if (key != null) byKey[key] = entry
                received.add(entry)
            }
        }

        // Drop stale entries that the received ones supersede
        received.forEach { entry ->
            val show = entry.show ?: return@forEach
            // Matches on show ids rather than key and spares only the received instance itself.
            // For example, a current entry under another key with the same show ids is removed.
            byKey.entries.removeIf { (_, e) ->
                e.show?.ids == show.ids && e !== entry
            }
        }

        return byKey.values.sortedWith(ITEM_ORDER)
    }

    fun filterByAuthoritative(
        current: List<IxrivoLibraryEntry>,
        authoritative: IxrivoAllItemsResponse
    ): List<IxrivoLibraryEntry> {
        val authKeys = MediaType2.entries
            .flatMap { type -> authoritative.itemsFor(type) }
            .mapNotNull { it.libraryKey }
            .toSet()
        // Only current objects survive. Entries found only in the authoritative response are not
        // added, and keyless entries are always removed.
        return current.filter { it.libraryKey in authKeys }.sortedWith(ITEM_ORDER)
    }
}
