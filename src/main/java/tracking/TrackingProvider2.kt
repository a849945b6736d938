package tracking

/**
 * Both calls take a requested status and an item batch, returning a sync result.
 */
interface TrackingProvider2 {
    val providerId: TrackingProvider

    suspend fun upsertItems(requestedStatus: Int, items: Collection<TrackingHistoryItem>): TrackingMutationResult

    suspend fun removeItems(requestedStatus: Int, items: Collection<TrackingHistoryItem>): TrackingMutationResult
}
