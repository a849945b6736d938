/*
 * Resolves one stream to playback info through the view model. On success it marks the stream
 * handled, passes the info to onStreamClicked along with the screen's server, outcome, pending and
 * chooser state, and then consumes the auto-play request. A null result changes nothing.
 */
package app.playback

import android.content.Context
import app.playback.autoplay.OnAutoPlayConsumed
import app.state.MutableState
import app.state.State
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.CoroutineScope

class ResolveAndPlayLambda(
    private val viewModel: DetailViewModel,
    private val stream: Stream,
    private val handled: MutableState<Boolean>,
    private val context: Context,
    private val externalFlag: Boolean,
    private val isServerReady: State<Any?>,
    private val resolveOutcome: State<Any?>,
    private val pendingPlaybackInfo: MutableState<Any?>,
    private val waitingForServer: MutableState<Any?>,
    private val onPlay: (StreamPlaybackInfo) -> Unit,
    private val scope: CoroutineScope,
    private val chooserPlaybackInfo: MutableState<Any?>,
    private val showChooser: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val info = viewModel.resolvePlaybackInfo(stream)
        // When resolution gives null, no event is sent, so the auto-play request stays unconsumed
        // and handled keeps its value.
        if (info != null) {
            handled.value = true
            onStreamClicked(
                context, externalFlag, isServerReady, resolveOutcome, pendingPlaybackInfo, waitingForServer,
                viewModel, onPlay, scope, chooserPlaybackInfo, showChooser, info
            )
            // The request is consumed only after onStreamClicked has returned.
            viewModel.onEvent(OnAutoPlayConsumed)
        }
    }
}
