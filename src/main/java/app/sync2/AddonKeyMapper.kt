/*
 * Turns one addon-name-to-position map into a membership test and a subtitle sort key, so
 * subtitles can be kept to known addons and ordered by position.
 */
package app.sync2

import com.teltavan.tv.domain.model.Subtitle
import kotlin.collections.IndexedValue

internal fun addonKeyFilter(addonIndexMap: LinkedHashMap<String, Int>): (String) -> Boolean =
    { addonIndexMap.containsKey(it) }

internal class AddonKeyMapper(private val addonIndexMap: LinkedHashMap<String, Int>) : Function1<IndexedValue<Subtitle>, Comparable<Int>> {
    /**
     * Example: positions 0 and 2 sort in that order.
     */
    override fun invoke(it: IndexedValue<Subtitle>): Int {
        val addonName = it.value.addonName
        // Subtitles whose addon is missing from the map sort last.
        return addonIndexMap[addonName] ?: Int.MAX_VALUE
    }
}
