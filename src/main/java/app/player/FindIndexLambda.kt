/*
 * Finds the currently playing channel in a list whose element type is chosen by variant, scrolls
 * the playback controller to that entry and then awaits the focus step.
 */
package app.player

import androidx.compose.ui.focus.FocusRequester
import app.channels.HardcodedChannel
import app.profileselect.PlaybackController
import app.ui.detail2.awaitCondition
import iptv.ChannelHit
import player2.Hardcoded

/** Scrolls to the entry matching the current channel, then runs the focus step with [focusRequester]. */
        internal class FindIndexLambda(
    private val variant: Int,
    private val channels: List<*>,
    private val iptvController: PlaybackController,
    private val focusRequester: FocusRequester,
    private val playerState: Hardcoded
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
                val items = channels
                // Variant 0 reads the list as HardcodedChannel and matches by id; any other value
                // reads it as ChannelHit and matches by stream URL, so callers must pass elements
                // of the matching type.
                val index = when (variant) {
                    0 -> (items as List<HardcodedChannel>).indexOfFirst { it.id == playerState.currentChannelId }
                    else -> (items as List<ChannelHit>).indexOfFirst { it.streamUrl == playerState.currentStreamUrl }
                }
                // indexOfFirst yields -1 when nothing matches, and then neither scrolling nor
                // focusing happens.
                if (index < 0) return
                iptvController.scrollToItem(index, 0)
                awaitCondition(2, focusRequester)
            }
}
