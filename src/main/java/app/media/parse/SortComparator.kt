/*
 * Orders StreamCandidate values in mode 0 and TmdbVideoResult values in every other mode. Ties are
 * broken by score, official flag, size or publish date. Modes other than 0 and 1 take another
 * SortComparator as their delegate, so comparators can be chained, each adding one tie-breaker
 * below the one it wraps. The element casts run only on a tie, and a wrong type or a null element
 * then throws.
 */
package app.media.parse

import app.library.CompositeComparator
import app.library.EntrySortComparator
import com.teltavan.tv.data.remote.api.TmdbVideoResult

// Applies the delegate first; the mode picks the tie-breaker used when the delegate sees a tie.
class SortComparator(val delegate: Comparator<*>, val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                val result = (delegate as CompositeComparator).compare(a, b)
                // Higher score first
                return if (result == 0) {
                    compareValues((b as StreamCandidate).score, (a as StreamCandidate).score)
                } else {
                    result
                }
            }
            1 -> {
                var result = (delegate as EntrySortComparator).compare(a, b)
                // A null official counts the same as false, so it ranks after true.
                if (result == 0) {
                    // Official videos first
                    result = compareValues(
                        if ((a as TmdbVideoResult).official == true) 0 else 1,
                        if ((b as TmdbVideoResult).official == true) 0 else 1
                    )
                }
                return result
            }
            2 -> {
                var result = (delegate as SortComparator).compare(a, b)
                // A null size counts as 0: for sizes null and 1080, compareValues(1080, 0) is
                // positive, so the null one sorts after.
                if (result == 0) {
                    // Larger size first
                    result = compareValues((b as TmdbVideoResult).size ?: 0, (a as TmdbVideoResult).size ?: 0)
                }
                return result
            }
            else -> {
                val result = (delegate as SortComparator).compare(a, b)
                // Newest first
                return if (result == 0) {
                    compareValues(
                        DateParser.parseEpochMillis((b as TmdbVideoResult).publishedAt),
                        DateParser.parseEpochMillis((a as TmdbVideoResult).publishedAt)
                    )
                } else {
                    result
                }
            }
        }
    }
}
