/*
 * Suspending block over a t4.b_2 that finds the first list entry whose readName result equals
 * readName(targetKey), ignoring case. It drops that entry and that key from the map, passes both
 * JSON-encoded to e under listKey and mapKey, and sets removed.
 */
package com.teltavan.tv.data.local

import kotlin.jvm.internal.Ref

class RemoveEntryLambda(
    private val repository: AddonPreferences,
    private val targetKey: String,
    private val removed: Ref.BooleanRef
) : suspend (t4.b_2) -> Unit {
    override suspend fun invoke(preferences: t4.b_2) {
        val list = AddonPreferences.readList(repository, preferences).toMutableList()
        val key = repository.readName(targetKey)
        val index = list.indexOfFirst { repository.readName(it).equals(key, ignoreCase = true) }
        // With no match, nothing is passed to e and removed keeps its value.
        if (index == -1) return
        list.removeAt(index)
        preferences.e(repository.listKey, repository.json.encode(list))
        val map = AddonPreferences.readMap(repository, preferences).toMutableMap()
        map.remove(key)
        preferences.e(repository.mapKey, repository.json.encode(map))
        removed.element = true
    }
}
