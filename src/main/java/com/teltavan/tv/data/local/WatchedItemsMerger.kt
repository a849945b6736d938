/*
 * Applies removals and then additions to the set of watched-item JSON strings in a
 * MutablePreferences, keying items by contentId, season and episode. It reports the raw set size
 * before the merge and the merged count after it through the two IntRefs.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.teltavan.tv.domain.model.WatchedItem
import kotlin.jvm.internal.Ref

class WatchedItemsMerger(
    private val source: WatchedItemsPreferences,
    private val beforeCount: Ref.IntRef,
    private val removals: List<Triple<String, Int?, Int?>>,
    private val additions: List<WatchedItem>,
    private val afterCount: Ref.IntRef,
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        val codec = source.codec
        val setKey = source.key
        val existingRaw = editor[setKey].orEmpty()
        beforeCount.element = existingRaw.size

        // Entries that fail to parse are skipped.
        val existing = existingRaw.mapNotNull { raw ->
            runCatching { codec.fromJson(raw, WatchedItem::class.java) }.getOrNull()
        }
        val keyed = existing.associateBy {
            Triple(it.contentId, it.season, it.episode)
        }.toMutableMap()

        // Removals run before additions, so an item that appears in both lists ends up present.
        removals.forEach { keyed.remove(it) }
        additions.forEach { item ->
            keyed[Triple(item.contentId, item.season, item.episode)] = item
        }

        // This replaces the whole set, so strings that failed to parse are lost even though
        // beforeCount counted them.
        editor[source.key] = keyed.values
            .map { item -> codec.toJson(item) }
            .toSet()
        afterCount.element = keyed.size
    }
}
