/*
 * Reads the current profile id and the stored collections JSON, adds both with the service's item
 * filter to one parameter set, and sends it through the service's executeRpc. An exception at any
 * step is logged and returned as a failed Result rather than thrown, and a successful push is
 * logged with the profile id.
 */
package app.sync2

import android.util.Log
import app.browse.putNumber
import app.remote.putCollectionItems
import wd.c0_2
import wd.d_2
import wd.f_2
import wd.o_2

// Sends the current profile's collections (stored as JSON) to the remote side.
internal suspend fun pushCollectionsToRemote(collectionSyncService: CollectionSyncService): Result<Unit> {
    return try {
        val profileId: Int = collectionSyncService.profileRepository.profileId.value
        val collectionJson: String? = collectionSyncService.collectionsStore.readJson()
        // A null or blank stored string is not parsed; it becomes an empty f_2 list, so an empty
        // store still pushes an empty collection.
        val collectionsJson: o_2 = if (collectionJson != null && !collectionJson.isBlank()) {
            d_2.d.e(collectionJson)
        } else {
            f_2(emptyList())
        }
        val itemsFilter2 = c0_2()
        itemsFilter2.putNumber("p_profile_id", profileId)
        itemsFilter2.b("p_collections_json", collectionsJson)
        itemsFilter2.putCollectionItems(collectionSyncService.itemsFilter)
        val params = itemsFilter2.a()
        // The result of rpc is not inspected; only a thrown exception marks the push as failed.
        collectionSyncService.executeRpc { client -> client.rpc(params) }
        Log.d("CollectionSyncService", "Pushed collections to remote for profile " + profileId)
        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("CollectionSyncService", "Failed to push collections to remote", e)
        Result.failure(e)
    }
}
