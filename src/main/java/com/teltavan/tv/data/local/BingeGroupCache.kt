/*
 * Reads and writes one string per caller key in a preferences store picked by the active profile
 * id, which is read again on every call, so switching profiles between calls switches stores.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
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
        val store = factory.storeFor(
            profileManager.activeProfileId.value, "binge_group_cache"
        )
        // first() takes one snapshot and does not keep watching for later edits.
        val snapshot = store.data.first()
        return snapshot[bingeKey(key)]
    }

    suspend fun saveBingeGroup(key: String, group: String) {
        factory.storeFor(profileManager.activeProfileId.value, "binge_group_cache").edit { it[bingeKey(key)] = group }
    }

    companion object {
        /**
         * The key gets the prefix bg_, so key "42" is stored as "bg_42", and both methods find the
         * same entry.
         */
        fun bingeKey(key: String) = stringPreferencesKey("bg_$key")
    }
}
