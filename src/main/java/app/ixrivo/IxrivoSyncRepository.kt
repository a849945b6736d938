/*
 * Reads and writes one snapshot string per profile through the DataStore preferences store that
 * the factory returns for that profile and the ixrivo_sync name.
 */
package app.ixrivo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.data.local.DataStoreHolder
import kotlinx.coroutines.flow.first

/**
 * Each profile id gets its own store named ixrivo_sync, which holds one snapshot string.
 */
class IxrivoSyncRepository(private val factory: DataStoreHolder) : IxrivoCacheStore {

    companion object {
        private const val STORE_NAME = "ixrivo_sync"

        private val SNAPSHOT_KEY: Preferences.Key<String> =
            stringPreferencesKey("snapshot")
    }

    override suspend fun readSnapshot(profileId: Int): String? =
        factory.dataStore(profileId, STORE_NAME).data.first()[SNAPSHOT_KEY]

    override suspend fun writeSnapshot(profileId: Int, snapshot: String) {
        // edit replaces any earlier snapshot.
        factory.dataStore(profileId, STORE_NAME).edit { it[SNAPSHOT_KEY] = snapshot }
    }
}
