/*
 * Runs after a playback failure and decides whether to reload the stream or report the error. It
 * resets the error state and probes the resolved URL and response headers on the IO dispatcher. If
 * the probe finds a type that differs from the original, the stream is reloaded with finalUrl set
 * to that type; if the original is HLS, it is reloaded with finalUrl cleared. Otherwise
 * PlaybackRecovery is tried before the error is reported. Both reload branches release the player,
 * clear the request headers and keep a positive resume position before calling loadStream.
 */
package app.player

import android.util.Log
import app.util.log.LogFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class MimeTypeProbeAction(
    private val viewModel: PlayerViewModel2,
    private val originalMimeType: String,
    private val resumePosition: Long,
    private val autoPlay: Boolean,
    private val streamKey: String,
    private val isLive: Boolean,
    private val playbackError: androidx.media3.common.PlaybackException?
) {
    suspend operator fun invoke() {
        ErrorMapper.resetErrorState(viewModel)
        // Probe the stream to detect its actual MIME type
        val detectedMime = withContext(Dispatchers.IO) {
            UrlProbe(viewModel.resolvedUrl, viewModel.responseHeaders).probe()
        }
        val targetMime = originalMimeType
        val savedPosition = resumePosition
        // A null result means the probe found nothing, and a matching type gives no reason to
        // reload, so both fall through. Example: original video/mp4 and probed
        // application/x-mpegURL take this branch.
        if (detectedMime != null && detectedMime != targetMime) {
            Log.i(
                "PlayerViewModel",
                LogFormat.concat(
                    "Stream probe resolved mimeType=",
                    detectedMime,
                    " (was ",
                    targetMime,
                    "). Retrying playback..."
                )
            )
            viewModel.finalUrl = detectedMime
            viewModel.requestHeaders = emptyMap()
            PlayerTeardown.releasePlayerState(viewModel, resetLaunchEffect = false)
            // The position is written after the release and only when it is positive, so a zero
            // position starts from the beginning.
            if (savedPosition > 0L) {
                viewModel.playerStateFlow.update {
                    it.copy(
                        savedResumePosition = savedPosition
                    )
                }
            }
            PlayerHelpers.loadStream(
                vm = viewModel,
                url = viewModel.resolvedUrl,
                headers = viewModel.responseHeaders,
                subtitleUrl = null,
                forceRefresh = false,
                autoPlay = autoPlay
            )
        } else if (targetMime == "application/x-mpegURL") {
            viewModel.finalUrl = null
            viewModel.requestHeaders = emptyMap()
            PlayerTeardown.releasePlayerState(viewModel, resetLaunchEffect = false)
            if (savedPosition > 0L) {
                viewModel.playerStateFlow.update {
                    it.copy(
                        savedResumePosition = savedPosition
                    )
                }
            }
            PlayerHelpers.loadStream(
                vm = viewModel,
                url = viewModel.resolvedUrl,
                headers = viewModel.responseHeaders,
                subtitleUrl = null,
                forceRefresh = false,
                autoPlay = autoPlay
            )
        } else if (!PlaybackRecovery.tryRecover(viewModel, streamKey, isLive)) {
            val realNetworkError = ErrorMapper.handleNetworkError(viewModel, playbackError, streamKey)
            // When handleNetworkError returns false, the mapped message is shown and the loading
            // time and recovery attempts are set to zero.
            if (!realNetworkError) {
                val msg = ErrorMapper.toUserMessage(playbackError, viewModel.appContext)
                viewModel.playerStateFlow.update {
                    it.copy(
                        playbackError = msg,
                        isLoading = false,
                        loadingStartTimeMs = 0L,
                        recoveryAttempts = 0
                    )
                }
            }
        }
    }
}
