package tracking

/**
 * Writes watch history to one provider for a profile, returning a sync result.
 */
interface ProgressWriter {
    val providerId: TrackingProvider

    suspend fun upsertItems(profileId: Int, items: Collection<TrackingHistoryItem>): TrackingMutationResult

    suspend fun removeItems(profileId: Int, items: Collection<TrackingMediaReference>): TrackingMutationResult
}
