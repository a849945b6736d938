package app.settings

import com.teltavan.tv.data.local.MediaEntry
import com.teltavan.tv.data.local.MediaTitles

// Kinds 0 and 1 order media entries by their lower-cased title; any other kind orders pairs by their second value.
class TitleSortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        // Other kinds put null second values first; a wrong element type makes the cast throw.
        return when (kind) {
            // Lower-casing makes the order ignore case, so "apple" sorts before "Banana".
            0 -> compareValues(MediaTitles.displayTitle(a as MediaEntry).lowercase(), MediaTitles.displayTitle(b as MediaEntry).lowercase())
            1 -> compareValues(MediaTitles.displayTitle(a as MediaEntry).lowercase(), MediaTitles.displayTitle(b as MediaEntry).lowercase())
            else -> compareValues((a as Pair<*, *>).second as String?, (b as Pair<*, *>).second as String?)
        }
    }
}
