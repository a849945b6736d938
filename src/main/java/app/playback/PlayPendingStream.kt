package app.playback

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.teltavan.tv.core.torrent.TorrentSettingsData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Plays [info], the stream chosen (or held back until P2P was allowed): a torrent without a link
 * through the torrent server, its preload shown on the stream screen and the player opened on the
 * server's link once the preload is done; any other stream at once. [loadingState] is true while
 * the torrent buffers; [statusState] takes the server's error. [settingsState] holds the torrent
 * settings (hidden stats keep the status text off).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun playPendingStream(
    context: Context,
    autoPlay: Boolean,
    settingsState: State<Any?>,
    streamsState: State<Any?>,
    pendingStateRef: MutableState<StreamPlaybackInfo?>,
    p2pEnabledState: MutableState<Boolean>,
    viewModel: StreamViewModel,
    onPlay: (Any?) -> Unit,
    scope: CoroutineScope,
    loadingState: MutableState<*>,
    statusState: MutableState<*>,
    info: StreamPlaybackInfo
) {
    val hash = info.infoHash
    if (!info.isTorrent || info.url != null || hash == null) return onPlay(info)
    val loading = loadingState as MutableState<Boolean>
    val status = statusState as MutableState<String?>
    val hideStats = (settingsState.value as? TorrentSettingsData)?.hideTorrentStats ?: false
    scope.launch(Dispatchers.Main) {
        loading.value = true
        status.value = null
        try {
            val (link, preload) = viewModel.session.startStream(hash, info.fileIdx, info.filename ?: info.title, info.sources)
            val ready = CompletableDeferred<Unit>()
            val progress = launch { combineItemsTransform(viewModel, hideStats, context, preload, ready) }
            try {
                ready.await()
            } finally {
                progress.cancel()
                viewModel.stateFlow.update { it.copy(torrentStatus = null, torrentProgress = null) }
            }
            onPlay(info.copy(url = link))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            status.value = e.message ?: e.toString()
        } finally {
            loading.value = false
        }
    }
}
