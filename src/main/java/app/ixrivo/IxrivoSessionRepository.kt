package app.ixrivo

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import tracking.ScrobbleAction
import tracking.TrackingMediaReference
import tracking.TrackingScrobbleEvent

/** Ixrivo playback sessions and history edits, sent through [context] and applied to [syncManager]. */
class IxrivoSessionRepository(
    val context: ApiClientContext,
    val syncManager: IxrivoSyncManager,
) {
    /**
     * Sends [action] at the event's progress to Ixrivo's scrobble endpoint and returns what the
     * account recorded. A stop the account already counted (409) is a completion.
     */
    suspend fun mutate(action: ScrobbleAction, event: TrackingScrobbleEvent): IxrivoScrobbleResult {
        val sent = IdParser.resolve(syncManager.accessState.value.account, event.media)
            .copy(progress = event.progressPercent)
        val response = context.send(
            IxrivoApiRequest(
                method = HttpMethod2.POST,
                path = "/scrobble/${action.value}",
                body = IxrivoJson.encodeToString(IxrivoPlaybackSession.serializer(), sent),
                scrobbleStopConflictIsSuccess = action == ScrobbleAction.STOP,
            ),
            null,
        )
        if (response.isSoftSuccess) return IxrivoScrobbleResult(IxrivoWatchOutcome.COMPLETED, sent)
        val reply = IxrivoJson.parseToJsonElement(response.body) as JsonObject
        // The reply names what was recorded: "scrobble" is a play, anything else leaves a playback.
        val recorded = (reply["action"] as? JsonPrimitive)?.contentOrNull
        val session = IxrivoJson.decodeFromJsonElement(IxrivoPlaybackSession.serializer(), reply)
        // The reply may leave out the media; what was sent names it then.
        val merged = if (session.media == null) sent.copy(id = session.id, progress = session.progress) else session
        val outcome = if (recorded == "scrobble") IxrivoWatchOutcome.COMPLETED else IxrivoWatchOutcome.PAUSED
        return IxrivoScrobbleResult(outcome, merged)
    }

    /** Takes [media]'s plays off the account's watch history. */
    suspend fun removeHistory(media: TrackingMediaReference) {
        val sent = IdParser.resolve(syncManager.accessState.value.account, media)
        context.send(
            IxrivoApiRequest(HttpMethod2.POST, "/sync/history/remove", body = IxrivoJson.encodeToString(IxrivoPlaybackSession.serializer(), sent)),
            null,
        )
    }
}
