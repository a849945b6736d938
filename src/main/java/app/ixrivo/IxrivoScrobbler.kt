/*
 * Handles a scrobble for this provider in stages. It stops early when the user is not
 * authenticated. Otherwise it refreshes the sync manager, resolves the event's media against the
 * synced account through IdParser, and sends the rebuilt event to the session repository. The
 * mutation result goes back to the sync manager for every action except START. Each stage logs
 * under one diagnostics tag so a single action can be followed.
 */
package app.ixrivo

import android.util.Log
import app.home.describeProgressKey
import tracking.ScrobbleAction
import tracking.TrackingProvider
import tracking.TrackingProvider4
import tracking.TrackingScrobbleEvent

/**
 * Receives scrobble actions for the IXRIVO provider and forwards them to the mutation service after
 * resolving media ids against the current account.
 */
internal class IxrivoScrobbler(
    private val authRepository: AuthRepository,
    private val syncRepository: IxrivoSyncManager,
    private val mutationService: IxrivoSessionRepository
) : TrackingProvider4 {
    override val provider: TrackingProvider = TrackingProvider.IXRIVO

    override suspend fun applyMutation(action: ScrobbleAction, event: TrackingScrobbleEvent) {
        val auth = authRepository.state.value
        Log.d("IxrivoScrobbleDiag", "ixrivo adapter received action=${action.value} authenticated=${auth.authenticated} ${describeProgressKey(event)}")
        if (!auth.authenticated) {
            Log.d("IxrivoScrobbleDiag", "ixrivo adapter skipped action=${action.value} reason=not_authenticated")
            return
        }

        // refresh is called before accessState is read, so the account passed to IdParser.resolve
        // comes from the latest refresh.
        syncRepository.refresh()
        val accessState = syncRepository.accessState.value
        val enrichedMedia = IdParser.toReference(IdParser.resolve(accessState.account, event.media))
        // The rebuilt event keeps the original progressPercent and swaps in the resolved media
        // reference.
        val enrichedEvent = TrackingScrobbleEvent(media = enrichedMedia, progressPercent = event.progressPercent)
        Log.d("IxrivoScrobbleDiag", "ixrivo adapter enriched action=${action.value} ${describeProgressKey(enrichedEvent)}")
        val result = mutationService.mutate(action, enrichedEvent)
        // A START result is not applied to sync state. Every other action's result is passed to
        // applyMutationResult.
        if (action != ScrobbleAction.START) {
            syncRepository.applyMutationResult(result)
        }
        Log.d("IxrivoScrobbleDiag", "ixrivo adapter complete action=${action.value} ${describeProgressKey(enrichedEvent)}")
    }
}
