package app.sync2

import android.util.Log
import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.CollectionsDataStore
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.put

/**
 * Keeps the active profile's home collections in step with the account: pulls them at sync time
 * and pushes local edits.
 */
class CollectionSyncService(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val collectionsStore: CollectionsDataStore,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Pushes the local collections in the background; callers don't wait for the server. */
    fun sync() {
        scope.launch { pushCollections() }
    }

    /**
     * Pulls the account's collections into the store. Local edits not yet pushed win: they are
     * pushed instead of being overwritten.
     */
    suspend fun syncCollections(): Result<Unit> {
        if (!authManager.isLoggedIn()) return Result.success(Unit)
        if (collectionsStore.pendingSync) return pushCollections()
        return try {
            val profileId = profileManager.activeProfileId.value
            val result = authManager.withAuthRetry {
                postgrest.rpc("sync_pull_collections", syncParams(profileId, identityStore))
            }
            val imported = collectionsStore.validateCollectionsJson(result.data)
            // An empty or unreadable remote list leaves the local collections alone.
            if (imported.isValid) {
                collectionsStore.replaceAllFromImport(imported)
                collectionsStore.setPendingSync(false)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to pull collections from remote", e)
            Result.failure(e)
        }
    }

    suspend fun pushCollections(): Result<Unit> {
        if (!authManager.isLoggedIn()) return Result.success(Unit)
        return try {
            val profileId = profileManager.activeProfileId.value
            val json = collectionsStore.jsonCodec.toJson(collectionsStore.collections.first())
            authManager.withAuthRetry {
                postgrest.rpc(
                    "sync_push_collections",
                    syncParams(profileId, identityStore) { put("p_collections_json", json) },
                )
            }
            collectionsStore.setPendingSync(false)
            Log.d(TAG, "Pushed collections to remote for profile $profileId")
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The pending flag stays set, so the next sync pushes again.
            collectionsStore.setPendingSync(true)
            Log.e(TAG, "Failed to push collections to remote", e)
            Result.failure(e)
        }
    }

    private companion object {
        const val TAG = "CollectionSyncService"
    }
}
