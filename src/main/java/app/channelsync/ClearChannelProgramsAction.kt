/*
 * Deletes every preview program the manager has collected for its channel from the TV provider,
 * then empties the manager's program ID cache; it does nothing when the manager is disabled or has
 * no channel ID.
 */
package app.channelsync

import android.content.ContentUris
import android.media.tv.TvContract
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

object ClearChannelProgramsAction {
    private const val TAG = "TvChannelSync"

    suspend fun clearAll(owner: ContinueWatchingManager) {
        if (!owner.isEnabled()) return
        try {
            val channelId = owner.channel.getChannelIdAsync()
            if (channelId == null) return

            val programIds = ContinueWatchingManager.collectProgramIds(owner, channelId)
                .values.flatten()

            var deleted = 0
            programIds.forEach { id ->
                owner.context.contentResolver.delete(
                    ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, id),
                    null,
                    null,
                )
                // Counts delete calls, not the rows the resolver reports as removed.
                deleted++
            }
            owner.programIds.clear()

            Log.d(TAG, "Cleared $deleted programs for channel $channelId")
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates; other failures are only logged and leave the ID
            // cache uncleared.
            throw e
        } catch (e: Throwable) {
            Log.w(TAG, "clearAll failed", e)
        }
    }
}
