/*
 * Builds a no-argument callback that switches P2P on in the view model's settings and clears the
 * P2P flag state. It then takes the pending stream out of its holder and hands it to
 * playPendingStream, together with the captured context, states, scope and play callback.
 */
package app.playback

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class P2pEnableAction(
    private val viewModel: StreamViewModel,
    private val p2pEnabledState: MutableState<Boolean>,
    private val pendingStateRef: MutableState<StreamPlaybackInfo?>,
    private val context: Context,
    private val autoPlay: Boolean,
    private val settingsState: State<Any?>,
    private val streamsState: State<Any?>,
    private val onPlay: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<*>,
    private val statusState: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        viewModel.p2pSettings.setP2pEnabled(true)
        p2pEnabledState.value = false
        // Throws if no pending stream is set. The holder is emptied before playing, so invoking
        // again without a new pending stream throws.
        val value = pendingStateRef.value!!
        pendingStateRef.value = null
        playPendingStream(
            context, autoPlay, settingsState, streamsState, pendingStateRef, p2pEnabledState, viewModel,
            onPlay, scope, loadingState, statusState, value
        )
    }
}
