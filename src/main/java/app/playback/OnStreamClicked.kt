package app.playback

import android.content.Context
import app.state.MutableState
import app.state.State
import com.teltavan.tv.data.local.ResolveOutcome
import kotlinx.coroutines.CoroutineScope

/**
 * Plays [info] as the stream screen's pick (ResolveAndPlayLambda hands it here): a torrent with no link waits
 * for the torrent server (the P2P consent, through [pendingPlaybackInfo] and [waitingForServer]); else the
 * player the settings choose ([resolveOutcome]) takes it: the external one, the chooser, or the app's own.
 */
fun onStreamClicked(
    context: Context,
    externalFlag: Boolean,
    isServerReady: State<Any?>,
    resolveOutcome: State<Any?>,
    pendingPlaybackInfo: MutableState<Any?>,
    waitingForServer: MutableState<Any?>,
    viewModel: DetailViewModel,
    onPlay: (StreamPlaybackInfo) -> Unit,
    scope: CoroutineScope,
    chooserPlaybackInfo: MutableState<Any?>,
    showChooser: MutableState<Any?>,
    info: StreamPlaybackInfo,
) {
    val url = info.url
    if (url == null && info.isTorrent && isServerReady.value != true) {
        pendingPlaybackInfo.value = info
        waitingForServer.value = true
        return
    }
    when ((resolveOutcome.value as? ResolveOutcome)?.ordinal) {
        1 -> viewModel.launchExternalPlayer(info, url ?: "torrent://${info.infoHash.orEmpty()}", externalFlag, context)
        2 -> {
            chooserPlaybackInfo.value = info
            showChooser.value = true
        }
        else -> {
            viewModel.prepareInternalPlayback()
            onPlay(info)
        }
    }
}
