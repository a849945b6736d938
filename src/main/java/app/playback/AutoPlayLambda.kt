/*
 * Runs the screen's pending auto-play request. It drops cancelled requests, parks torrent requests
 * until the server is ready, and sends the rest to an external player, a chooser or internal
 * playback, depending on the resolved outcome. The cancel path and every dispatched branch end
 * with OnAutoPlayConsumed. The early returns for no request, no target, a waiting server or no
 * outcome leave the request unconsumed.
 */
package app.playback

import android.content.Context
import android.util.Log
import app.playback.autoplay.OnAutoPlayConsumed
import app.state.MutableState
import app.state.State
import app.util3.MiscHelpers
import com.teltavan.tv.data.local.ResolveOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AutoPlayLambda(
    private val viewModel: DetailViewModel,
    private val onBack: () -> Unit,
    private val onPlay: (StreamPlaybackInfo) -> Unit,
    private val uiState: MutableState<StreamScreenUiState>,
    private val isServerReady: State<Boolean>,
    private val pendingPlaybackInfo: MutableState<StreamPlaybackInfo?>,
    private val waitingForServer: MutableState<Boolean>,
    private val resolveOutcome: State<ResolveOutcome?>,
    private val externalFlag: Boolean,
    private val context: Context,
    private val chooserPlaybackInfo: MutableState<StreamPlaybackInfo?>,
    private val showChooser: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val info = uiState.value.autoPlayPlaybackInfo ?: return
        val infoHash = info.infoHash
        val url = info.url
        val isTorrent = info.isTorrent
        // On cancel, the shared auto-play state is reset to start time zero and inactive before
        // the request is consumed.
        if (viewModel.shouldCancelAutoPlay()) {
            val state = viewModel.autoPlayState
            state.startTime = 0L
            state.isActive = false
            viewModel.onEvent(OnAutoPlayConsumed)
            return
        }
        // A request needs a URL, or else must be a torrent with a hash. A non-torrent with no URL
        // stops here, while a torrent with a hash but no URL goes on.
        if (url == null && (!isTorrent || infoHash == null)) return

        // Torrents need the server first; remember the request until it is ready
        if (isTorrent && !isServerReady.value) {
            pendingPlaybackInfo.value = info
            waitingForServer.value = true
            return
        }

        val outcome = resolveOutcome.value ?: return

        // Ordinal 1 is handled as external playback, 2 opens the chooser, and any other ordinal
        // plays internally.
        when (outcome.ordinal) {
            1 -> {
                // External player: launch it, then pop the screen after a short delay
                val target = url ?: if (isTorrent) {
                    MiscHelpers.concatWithBuilder("torrent://", infoHash.orEmpty())
                } else null
                if (target != null) {
                    Log.d("StreamScreen", "autoPlayPlaybackInfo EXTERNAL: launching player, will pop after 800ms")
                    viewModel.launchExternalPlayer(info, target, externalFlag, context)
                }
                // The wait runs whether or not a player was launched, and the request is consumed
                // and the screen popped only after it.
                delay(1000L)
                Log.d("StreamScreen", "autoPlayPlaybackInfo EXTERNAL: popping now")
                viewModel.onEvent(OnAutoPlayConsumed)
                onBack()
            }

            2 -> {
                chooserPlaybackInfo.value = info
                setStateFlag(showChooser, true)
                viewModel.onEvent(OnAutoPlayConsumed)
            }

            else -> {
                // Internal playback is prepared on the view model before onPlay receives the info.
                viewModel.prepareInternalPlayback()
                onPlay(info)
                viewModel.onEvent(OnAutoPlayConsumed)
            }
        }
    }
}
