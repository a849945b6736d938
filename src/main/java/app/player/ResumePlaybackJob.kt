/*
 * Restarts playback for a PlayerViewModel: it clears any play error, waits 1.5 s, then either
 * re-prepares the existing player at the saved position or, when there is no player or usePlayer
 * is false, tears the state down and reloads the stream with the position kept in pendingResumeMs.
 */
package app.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ResumePlaybackJob(
    private val owner: PlayerViewModel,
    private val usePlayer: Boolean,
    private val positionMs: Long,
    private val playWhenReady: Boolean,
) {
    suspend fun run() {
        // playerReady is reset only when the existing player will be reused, so readiness has to
        // be reported again.
        owner.playerStateFlow.update { it.copy(
            playError = null,
            playerReady = if (usePlayer) false else it.playerReady,
        ) }
        delay(1500L)
        val seek = positionMs
        if (usePlayer) {
            val player = owner.exoPlayer
            if (player != null) {
                // Resumes one millisecond before the saved point, clamped at 0: 5000 becomes 4999
                // and 1 becomes 0; a position of 0 or less skips seeking.
                val resumeAt = if (seek > 0) (seek - 1L).coerceAtLeast(0L) else 0L
                if (seek > 0) player.seekTo(resumeAt)
                player.prepare()
                player.playWhenReady = playWhenReady
            } else {
                PlayerTeardown.releasePlayerState(owner, clearMediaItem = false)
                // With no player to seek, the position is stored before loadStream so the reload
                // can pick it up.
                if (seek > 0) {
                    owner.playerStateFlow.update { it.copy(pendingResumeMs = seek) }
                }
                PlayerHelpers.loadStream(owner, owner.resolvedUrl, owner.responseHeaders, playWhenReady = playWhenReady)
            }
        } else {
            PlayerTeardown.releasePlayerState(owner, clearMediaItem = false)
            if (seek > 0) {
                owner.playerStateFlow.update { it.copy(pendingResumeMs = seek) }
            }
            PlayerHelpers.loadStream(owner, owner.resolvedUrl, owner.responseHeaders, playWhenReady = playWhenReady)
        }
    }
}
