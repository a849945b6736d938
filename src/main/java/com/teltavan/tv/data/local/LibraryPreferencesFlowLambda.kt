/*
 * Turns a profile id into that profile's library_preferences store and forwards the store's data
 * to the collector, wrapped in MappedFlow together with this object.
 */
package com.teltavan.tv.data.local

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LibraryPreferencesFlowLambda(
    // 0 or 1, passed on to MappedFlow.
    val kind: Int,
    val two: LibraryPreferences
) {
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val profileId = (value as Number).toInt()
        val dataStore = (two.factory.dataStore(profileId, "library_preferences") as CachedDataStore)
        val baseFlow = dataStore.data
        
        // Any kind other than 0 is passed to MappedFlow as 1, so kind 3 gives MappedFlow(..., 1).
        if (kind == 0) {
            collector.emitAll(MappedFlow(baseFlow, two, 0))
        } else {
            collector.emitAll(MappedFlow(baseFlow, two, 1))
        }
    }
}
