/*
 * For a profile id, opens that profile's "plugin_settings" preferences store and re-emits
 * everything a SettingsFlowMapper produces from its data.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SettingsFlowLambda3(
    private val profileDataStores: ProfileDataStores,
    private val branch: Int,
) : suspend (FlowCollector<Any?>, Any) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, profileId: Any) {
        // The profile id must be a Number, or this cast throws.
        val dataStore = profileDataStores.dataStoreFactory.getDataStore((profileId as Number).toInt(), "plugin_settings") as CachedDataStore<Preferences>
        // Each lambda variant feeds a different mapper variant.
        val mapper = SettingsFlowMapper(
            dataStore.data,
            profileDataStores,
            when (branch) {
                // Branch 0 selects mapper variant 2, branch 1 selects 3, branch 2 selects 1, and
                // any other branch selects 0.
                0 -> 2
                1 -> 3
                2 -> 1
                else -> 0
            },
        )
        collector.emitAll(flow = mapper)
    }
}
