/*
 * Runs inside a preferences edit to replace a profile's stored watched items with a remote list.
 * Entries are keyed by content id, season and episode, and remote entries win on clashes.
 * Local-only entries are kept when watched after lastPushMillis. The preserved ref is only ever
 * set to true here, so the caller can read it after the edit.
 */
package com.teltavan.tv.data.local

import android.util.Log
import com.teltavan.tv.domain.model.WatchedItem
import preferences.PreferencesEditor
import kotlin.jvm.internal.Ref

class WatchedItemsReplaceLambda(
    private val repository: WatchedItemsPreferences,
    private val profileId: Int,
    private val remoteItems: List<WatchedItem>,
    private val lastPushMillis: Long,
    private val preserved: Ref.BooleanRef,
) {
    suspend operator fun invoke(mutablePrefs: PreferencesEditor) {
        val key = repository.watchedKey
        val codec = repository.codec

        val current = mutablePrefs[key] ?: emptySet()
        Log.d(
            "WatchedItemsPrefs",
            "replaceWithRemoteItems: profile=$profileId " +
                "current=${current.size} remote=${remoteItems.size} lastPush=$lastPushMillis",
        )

        // An empty remote list leaves existing local data untouched. When both lists are empty,
        // execution falls through and writes an empty set.
        if (remoteItems.isEmpty() && current.isNotEmpty()) {
            Log.w(
                "WatchedItemsPrefs",
                "replaceWithRemoteItems: remote list empty while local has ${current.size} entries; preserving local watched items",
            )
            return
        }

        val remoteItemsByKey = linkedMapOf<Triple<String, Int?, Int?>, WatchedItem>()
        for (item in remoteItems) {
            val itemKey = Triple(item.contentId, item.season, item.episode)
            // If the remote list has duplicate keys, the last item wins but keeps the first one's
            // position in the linked map.
            remoteItemsByKey.put(itemKey, item)
        }

        var item: WatchedItem?
        val currentItems = ArrayList<WatchedItem>()
        for (raw in current) {
            // Stored strings that fail to decode are dropped and are not written back.
            item = runCatching { codec.decode(WatchedItem::class.java, raw) }.getOrNull()
            if (item != null) {
                currentItems.add(item)
            }
        }

        // Local items missing from the remote list survive only if watched after the last push.
        for (item in currentItems) {
            val itemKey = Triple(item.contentId, item.season, item.episode)
            if (itemKey in remoteItemsByKey) {
                continue
            }
            // The check is strict: with lastPush 1000, a local-only item with watchedAt 1500 is
            // kept, while one with watchedAt 1000 is discarded.
            if (item.watchedAt > lastPushMillis) {
                remoteItemsByKey.put(itemKey, item)
                preserved.element = true
                Log.d(
                    "WatchedItemsPrefs",
                    "replaceWithRemoteItems: preserved local item ${item.contentId} " +
                        "s${item.season}e${item.episode} (watchedAt=${item.watchedAt} > lastPush=$lastPushMillis)",
                )
            }
        }

        mutablePrefs[key] = remoteItemsByKey.values
            .map { itemValue -> codec.encode(itemValue) }
            .toSet()
        Log.d(
            "WatchedItemsPrefs",
            "replaceWithRemoteItems: profile=$profileId stored=${remoteItemsByKey.size} preservedLocal=${preserved.element}",
        )
    }
}
