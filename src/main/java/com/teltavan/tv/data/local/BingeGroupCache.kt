package com.teltavan.tv.data.local

import app.home.CatalogHelpers
import app.home.DataHelpers
import app.profile.ProfileManager
import kotlinx.coroutines.flow.first

/**
 * Stores a binge group label per key in the active profile's
 * "binge_group_cache" preferences store.
 */
class BingeGroupCache(
    private val factory: DataStoreHolder,
    private val profileManager: ProfileManager
) {

    suspend fun getBingeGroup(key: String): String? {
        // The store is looked up on every call from the active profile, so after a profile switch,
        // reads and writes go to that profile's store.
        val store = factory.storeFor(
            profileManager.activeProfileId.value, "binge_group_cache"
        ) as CachedDataStore
        // Reads one snapshot only, so later edits are not observed.
        val snapshot = store.data.first()
        return snapshot.b(bingeKey(key))
    }

    suspend fun saveBingeGroup(key: String, group: String) {
        DataHelpers.editPreferences(
            factory.storeFor(profileManager.activeProfileId.value, "binge_group_cache"),
            LocalDataActionsLambda(group, this, key, null)
        )
    }

    companion object {
        fun bingeKey(key: String) = CatalogHelpers.subtitleKey("bg_$key")
    }
}
