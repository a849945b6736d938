/*
 * A provider that applies scrobble actions to events; its capability is NONE unless overridden.
 */
package tracking

interface TrackingProvider4 {
    val provider: TrackingProvider

    val capability: ProviderCapability
        get() = ProviderCapability.NONE

    suspend fun applyMutation(action: ScrobbleAction, event: TrackingScrobbleEvent)
}
