/*
 * Pulls a watch-progress snapshot for one profile while holding the service's sync lock, so it
 * cannot run alongside other holders of that lock. With a tracking provider present it returns an
 * empty result; otherwise it fetches a delta cursor, then the snapshot, then applies the cursor to
 * the progress store. Exceptions become a failed Result instead of propagating.
 */
package app.sync2

import android.util.Log
import kotlinx.coroutines.sync.withLock

internal suspend fun syncSnapshotFromRemote(
    service: LibraryPuller,
    profileId: Int,
): Result<WatchProgressRemoteSyncResult?> =
    service.syncLock.withLock {
        try {
            if (service.hasTrackingProvider()) {
                Log.d(
                    "WatchProgressSyncService",
                    "Using tracking provider watch progress, skipping watch progress snapshot pull",
                )
                // Zero counts and both flags false, since no pull takes place.
                Result.success(
                    WatchProgressRemoteSyncResult(
                        0,
                        0,
                        false,
                        false
                    )
                )
            } else {
                // Without a delta cursor the snapshot is applied as if no cursor had been initialized.
                val cursor =
                    try {
                        service.fetchDeltaCursor(profileId)
                    } catch (error: Exception) {
                        Log.w(
                            "WatchProgressSyncService",
                            "syncSnapshotFromRemote: delta cursor unavailable, applying snapshot without initialized cursor for profile $profileId",
                            error,
                        )
                        // A cursor failure is downgraded to null, so the snapshot pull still
                        // proceeds.
                        null
                    }
                // The flag is true exactly when no cursor was obtained.
                val result = service.fetchSnapshot(profileId, cursor == null)
                // The store is updated only when a cursor exists; otherwise just the fetched
                // result is returned.
                if (cursor != null) service.progressStore.applySnapshot(cursor, true, profileId)
                Result.success(result)
            }
        } catch (error: Exception) {
            Log.e(
                "WatchProgressSyncService",
                "Failed to pull watch progress snapshot from remote",
                error
            )
            // Failures from fetchSnapshot or applySnapshot end up here.
            Result.failure(error)
        }
    }
