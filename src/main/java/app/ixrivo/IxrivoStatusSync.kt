package app.ixrivo

import app.profile.ProfileManager
import tracking.ProgressWriter
import tracking.ScrobbleAction
import tracking.TrackingHistoryItem
import tracking.TrackingMediaReference
import tracking.TrackingMutationResult
import tracking.TrackingProvider
import tracking.TrackingScrobbleEvent

/** Writes watch status to the Ixrivo account of the active profile. */
class IxrivoStatusSync(
    val sessionRepository: IxrivoSessionRepository,
    val syncManager: IxrivoSyncManager,
    val profileManager: ProfileManager,
) : ProgressWriter {
    override val providerId = TrackingProvider.IXRIVO

    /** Marks each item watched: a stop at 100 % is a play on the account. Other profiles change nothing. */
    override suspend fun upsertItems(profileId: Int, items: Collection<TrackingHistoryItem>): TrackingMutationResult {
        if (profileId != profileManager.activeProfileId.value) return TrackingMutationResult(0)
        items.forEach { syncManager.applyMutationResult(sessionRepository.mutate(ScrobbleAction.STOP, TrackingScrobbleEvent(it.media, 100.0))) }
        return TrackingMutationResult(items.size)
    }

    /** Takes each item's plays off the account's history, then reads the account again. */
    override suspend fun removeItems(profileId: Int, items: Collection<TrackingMediaReference>): TrackingMutationResult {
        if (profileId != profileManager.activeProfileId.value) return TrackingMutationResult(0)
        items.forEach { sessionRepository.removeHistory(it) }
        syncManager.refresh()
        return TrackingMutationResult(items.size)
    }
}
