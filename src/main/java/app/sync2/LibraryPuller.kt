package app.sync2

import android.util.Log
import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tracking.SourceRegistry

/**
 * Pulls the account's watch progress into the local progress store. Skipped while a tracking
 * provider (Trakt, Ixrivo, ...) is the library source, since that provider supplies progress.
 */
class LibraryPuller(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val progressStore: WatchProgressStore,
    val sourceRegistry: SourceRegistry,
    val progressDao: ProgressDao,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
) {
    /** One pull at a time. */
    val syncLock = Mutex()

    suspend fun hasTrackingProvider(): Boolean = progressDao.sourceMode.first() != LibrarySourceMode.LOCAL

    suspend fun fetchDeltaCursor(profileId: Int): Long =
        authManager.withAuthRetry {
            postgrest.rpc("sync_get_watch_progress_delta_cursor", syncParams(profileId, identityStore))
        }.decodeAs()

    /** True when the pull ran to the end (also when there was nothing to pull). */
    suspend fun pull(profileId: Int): Boolean = syncLock.withLock {
        if (!authManager.isLoggedIn()) return false
        if (hasTrackingProvider()) {
            Log.d(TAG, "Using tracking provider watch progress, skipping pull for profile $profileId")
            return true
        }
        try {
            val remote = authManager.withAuthRetry {
                postgrest.rpc("sync_pull_watch_progress", syncParams(profileId, identityStore))
            }.decodeList<WatchProgress>()
            // The store keeps the newer of a local and a pulled entry, so local progress made
            // offline survives.
            if (remote.isNotEmpty() && profileManager.activeProfileId.value == profileId) {
                progressStore.save(*remote.filterNotNull().toTypedArray())
            }
            Log.d(TAG, "Pulled ${remote.size} watch progress entries for profile $profileId")
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to pull watch progress for profile $profileId", e)
            false
        }
    }

    private companion object {
        const val TAG = "WatchProgressSyncService"
    }
}
