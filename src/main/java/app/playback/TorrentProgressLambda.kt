/*
 * Turns each torrent state into screen state. Connecting shows a peer-connecting message and
 * clears progress. Streaming writes a status line and a 0–1 buffer fraction, and completes the
 * deferred once preloaded bytes reach bufferSize. Error fails the deferred, and Idle changes
 * nothing.
 */
package app.playback

import android.content.Context
import com.teltavan.tv.R
import com.teltavan.tv.core.torrent.TorrentState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update

/**
 * Mirrors torrent state into the screen state and completes [ready] once
 * [bufferSize] bytes are preloaded.
 */
class TorrentProgressLambda(
    val owner: StreamViewModel,
    val hideStatus: Boolean,
    val context: Context,
    val bufferSize: Long,
    val ready: CompletableDeferred<Unit>
) : suspend (TorrentState) -> Unit {
    override suspend fun invoke(state: TorrentState) {
        when (state) {
            is TorrentState.Idle -> Unit
            is TorrentState.Connecting -> {
                owner.stateFlow.update {
                    it.copy(
                        torrentStatus = context.getString(R.string.player_torrent_connecting_peers),
                        torrentProgress = null
                    )
                }
            }
            is TorrentState.Streaming -> {
                // With hideStatus set, the status text is null but progress is still written.
                val statusText: String? = if (hideStatus) {
                    null
                } else {
                    val downloadSpeed = state.downloadSpeed
                    // Speed uses the largest unit it reaches: 2,621,440 B/s gives "2.5" MB/s,
                    // 5,000 B/s gives "5" KB/s, and 800 B/s stays in bytes.
                    val speedText = if (downloadSpeed >= 1048576L) {
                        context.getString(R.string.unit_speed_mb_s, "%.1f".format(downloadSpeed / 1048576.0))
                    } else if (downloadSpeed >= 1024L) {
                        context.getString(R.string.unit_speed_kb_s, "%.0f".format(downloadSpeed / 1024.0))
                    } else {
                        context.getString(R.string.unit_speed_b_s, downloadSpeed)
                    }
                    val peerInfo = context.getString(R.string.player_torrent_peer_info, state.seeds, state.peers)
                    val bufferedText = context.getString(
                        R.string.unit_size_mb,
                        "%.1f".format(state.preloadedBytes / 1048576.0)
                    )
                    context.getString(R.string.player_torrent_buffered_status, bufferedText, peerInfo, speedText)
                }
                // Clamped fraction of the buffer target: 30 MB preloaded against a 20 MB
                // bufferSize gives 1.0.
                val progress = (state.preloadedBytes.toFloat() / bufferSize).coerceIn(0.0f, 1.0f)
                owner.stateFlow.update {
                    it.copy(torrentStatus = statusText, torrentProgress = progress)
                }
                // complete does nothing once the deferred is already completed, so later updates
                // past the threshold have no further effect.
                if (state.preloadedBytes >= bufferSize) {
                    ready.complete(Unit)
                }
            }
            is TorrentState.Error -> {
                // Error leaves the screen state untouched and fails the deferred with the state's
                // message.
                ready.completeExceptionally(Exception(state.message))
            }
        }
    }
}
