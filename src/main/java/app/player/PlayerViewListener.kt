/*
 * Turns player callbacks into view updates. Size changes store an aspect ratio on
 * PlayerViewModel2, and size, first-frame and track events each post a PlayerViewStateRunnable
 * with mode 4, 3 or 2 to run later on the view's queue.
 */
package app.player

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView

class PlayerViewListener(
    @JvmField val state: PlayerViewModel2,
    @JvmField val playerView: PlayerView,
    @JvmField val frameReadyState: e1.l1_2,
    @JvmField val tracksState: e1.l1_2,
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // For example, 1440x1080 with pixel ratio 1.333 gives 1920/1080 ≈ 1.78; a zero width or
        // height stores 0f.
        state.videoAspectRatio = if (videoSize.width > 0 && videoSize.height > 0) {
            (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
        } else {
            0f
        }
        playerView.post(PlayerViewStateRunnable(playerView, frameReadyState, 4))
    }

    override fun onRenderedFirstFrame() {
        playerView.post(PlayerViewStateRunnable(playerView, frameReadyState, 3))
    }

    override fun onTracksChanged(tracks: Tracks) {
        playerView.post(PlayerViewStateRunnable(playerView, tracksState, 2))
    }
}
