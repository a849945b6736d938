/*
 * Runs the play action for the stream selected in the UI state. It chooses between restarting
 * direct auto-play, opening the stream externally, showing a torrent overlay, or handing the
 * stream to a player. It resolves the stream through the view model, waits for any running load
 * job, then branches on the current player type and the autoPlay flag. Several exits call
 * markAutoPlayConsumed with OnAutoPlayConsumed.
 */
package app.playback

import android.content.Context
import com.teltavan.tv.data.local.PlayerType
import com.teltavan.tv.domain.model.Stream
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.home.LaunchPlaybackLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import autonext.PlaybackController

class PlayStreamLambda(
	private val viewModel: StreamViewModel,
	private val uiState: MutableState<StreamUiState>,
	private val onResolved: Function1<ResolvedStream, Unit>,
	private val context: Context,
	private val allowExternal: Boolean,
	private val autoPlayEnabled: State<Boolean>,
	private val pendingInfo: MutableState<ResolvedStream?>,
	private val showOverlay: MutableState<Boolean>,
	private val playerType: State<PlayerType?>,
	private val scope: CoroutineScope,
	private val onDismissed: Function0<Unit>,
	private val selectedInfo: MutableState<ResolvedStream?>,
	private val resetState: MutableState<Boolean>,
	private val loadingState: MutableState<Boolean>,
	private val onPlayerChosen: Function1<ResolvedStream, Unit>
):
	suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(p1: CoroutineScope) {
		// Ends with no effect when no stream is selected.
		val stream: Stream = uiState.value.selectedStream ?: return
		// Direct auto-play skips resolving and restarts the controller at position 0, unpaused.
		if (viewModel.isDirectAutoPlay())
		{
			val playbackController: PlaybackController = viewModel.playbackController
			playbackController.position = 0L
			playbackController.paused = false
			viewModel.markAutoPlayConsumed(OnAutoPlayConsumed)
			return
		}
		// A failed resolve still marks auto-play as consumed before returning.
		val info: ResolvedStream = viewModel.resolve(stream) ?: run {
			viewModel.markAutoPlayConsumed(OnAutoPlayConsumed)
			return
		}
		// Playback needs either a URL or a torrent with an infoHash; a torrent with neither a URL
		// nor a hash stops here.
		if (info.url == null && (!info.isTorrent || info.infoHash == null)) return
		// Suspends until any running load job finishes, so the following steps start only after it
		// completes; a null job is skipped.
		viewModel.loadJob?.join()
		if (tryOpenExternally(context, allowExternal, info))
		{
			viewModel.markAutoPlayConsumed(OnAutoPlayConsumed)
		}
		else if (info.isTorrent && !autoPlayEnabled.value)
		{
			pendingInfo.value = info
			showOverlay.value = true
		}
		else
		{
			val playerType: PlayerType? = playerType.value
			// A null player type leaves the stream unplayed.
			if (playerType != null)
			{
				if (uiState.value.autoPlay)
				{
					val url: String? = when (playerType.ordinal)
					{
						// Ordinal 2 stores the info in selectedInfo and sets resetState instead of
						// launching anything here.
						2 ->
						{
							selectedInfo.value = info
							setStateValue(resetState, true)
							viewModel.markAutoPlayConsumed(OnAutoPlayConsumed)
							return
						}

						1 ->
						{
							if (info.url == null)
								(if (info.isTorrent) "torrent://" + info.infoHash else null)
							else
								info.url
						}

						else ->
						{
							// Any other ordinal stops current playback before handing the info to
							// onResolved.
							viewModel.stopPlayback()
							onResolved.invoke(info)
							return
						}
					}
					// A null URL launches nothing.
					if (url != null)
						scope.launch(
							block = LaunchPlaybackLambda(
								streamViewModel = viewModel,
								info = info,
								url = url,
								allowExternal = allowExternal,
								context = context,
								onDismissed = onDismissed
							)
						)
				}
				else
				{
					loadingState.value = true
					// Passes the playerType state field, not the local value that shadows its
					// name.
					onStreamClicked(
						context = context,
						allowExternal = allowExternal,
						playerType = this.playerType,
						autoPlayEnabled = autoPlayEnabled,
						pendingInfo = pendingInfo,
						showOverlay = showOverlay,
						streamViewModel = viewModel,
						onPlayerChosen = onPlayerChosen,
						scope = scope,
						selectedInfo = selectedInfo,
						resetState = resetState,
						stream = info
					)
					viewModel.markAutoPlayConsumed(OnAutoPlayConsumed)
				}
			}
		}
	}
}
