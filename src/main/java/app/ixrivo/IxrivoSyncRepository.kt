package app.ixrivo

import androidx.datastore.preferences.core.edit
import app.home.CatalogHelpers
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.SyncSnapshotEditor
import kotlinx.coroutines.flow.first

/**
 * Each profile id gets its own store named ixrivo_sync, which holds one snapshot string.
 */
class IxrivoSyncRepository(private val factory: DataStoreHolder) : ImageSize {

    companion object {
        private const val STORE_NAME = "ixrivo_sync"

        private val SNAPSHOT_KEY: t4.e_2<String> =
            CatalogHelpers.subtitleKey("snapshot")
    }

    /**
     * Takes only the first emission of the data flow, so later writes are not followed.
     */
    suspend fun readSnapshot(profileId: Int): String? =
        factory.dataStore(profileId, STORE_NAME).data.first().b(SNAPSHOT_KEY)

    suspend fun writeSnapshot(profileId: Int, snapshot: String) {
        factory.dataStore(profileId, STORE_NAME).edit(SyncSnapshotEditor(1, snapshot))
    }
}
