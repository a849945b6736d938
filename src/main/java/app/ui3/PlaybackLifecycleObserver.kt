/*
 * Turns lifecycle events into actions on target, with kind picking the action. Kind 0 flags a
 * Boolean state on resume, kind 1 refreshes home catalogs on resume at most every 15 minutes, and
 * kind 2 reloads a catalog on resume. Any other kind drives a player: ON_PAUSE releases the media
 * session and halts whichever playback engine is active. ON_RESUME either restarts a pending saved
 * session at its position, or restores audio focus handling and rebuilds the media session. target
 * is cast per kind, so a mismatched target throws ClassCastException.
 */
package app.ui3

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaSession
import app.catalog.CatalogViewModel
import app.home.HomeViewModel
import app.home.refreshCatalogs
import app.player.DeviceKeepAlive
import app.player.LiveStreamChecks
import app.player.MediaSessionHelper
import app.player.PlaybackSession
import app.player.PlayerHost
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaybackLifecycleObserver(
    private val target: Any?,
    private val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val resumed = target as MutableState<Boolean>
                // Only sets the flag to true; this observer never resets it.
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumed.value = true
                }
            }

            1 -> {
                val homeViewModel = target as HomeViewModel
                // Nothing happens while rows is empty.
                if (event == Lifecycle.Event.ON_RESUME && !homeViewModel.rows.isEmpty()) {
                    // elapsedRealtime is monotonic and counts time spent asleep, so changing the
                    // wall clock does not affect the interval.
                    val now = SystemClock.elapsedRealtime()
                    // Refresh at most once every 15 minutes
                    if (now - homeViewModel.lastRefreshTime >= 900000L) {
                        // The timestamp is stored before refreshing, so another resume right after
                        // does not start a second refresh.
                        homeViewModel.lastRefreshTime = now
                        homeViewModel.refreshCatalogs(false)
                    }
                }
            }

            2 -> {
                val catalogViewModel = target as CatalogViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    // reload runs in viewModelScope, so it outlives this callback and is cancelled
                    // when the ViewModel is cleared.
                    catalogViewModel.viewModelScope.launch {
                        catalogViewModel.reload()
                    }
                }
            }

            else -> {
                val viewModel = (target as PlayerHost).viewModel
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        viewModel.isLifecyclePaused = true
                        try {
                            // If release throws, the next line is skipped and mediaSession stays
                            // set, so the resume branch does not rebuild it.
                            viewModel.mediaSession?.release()
                            viewModel.mediaSession = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        viewModel.userPaused = true
                        viewModel.isPlaying = false
                        DeviceKeepAlive.logEvent(viewModel, "lifecycle_pause", "userPaused=true")

                        // On the alternate engine, pausing also stops progress updates and
                        // auto-hide, saves progress and publishes isPlaying = false to the UI
                        // state.
                        if (LiveStreamChecks.usesAlternateEngine(viewModel)) {
                            viewModel.alternatePlayer?.setPaused(true)
                            DeviceKeepAlive.stopProgressUpdates(viewModel)
                            DeviceKeepAlive.cancelAutoHide(viewModel)
                            DeviceKeepAlive.saveProgress(viewModel)
                            viewModel.uiStateFlow.update { it.copy(isPlaying = false) }
                        } else {
                            viewModel.exoPlayer?.apply {
                                // Passing false as handleAudioFocus keeps the same attributes but
                                // makes ExoPlayer stop managing audio focus while paused.
                                setAudioAttributes(audioAttributes, false)
                                setPlayWhenReady(false)
                                pause()
                            }
                        }
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        viewModel.isLifecyclePaused = false

                        // A pending restore is used once: the flag and saved position are cleared
                        // before playback starts, so a later resume does not replay it.
                        if (viewModel.pendingSessionRestore) {
                            viewModel.pendingSessionRestore = false
                            val savedPos = viewModel.pendingRestorePositionMs
                            viewModel.pendingRestorePositionMs = 0L
                            // A saved position of 0 counts as none and is not pushed to the UI
                            // state.
                            if (savedPos > 0L) {
                                viewModel.uiStateFlow.update { it.copy(restorePositionMs = savedPos) }
                            }
                            // Playback restarts only when a stream URL is known; otherwise the
                            // restore just ends.
                            if (viewModel.currentStreamUrl.isNotEmpty()) {
                                PlaybackSession.startPlayback(
                                    viewModel,
                                    viewModel.currentStreamUrl,
                                    viewModel.currentStreamName,
                                    isRestore = true
                                )
                            }
                        } else {
                            val player = viewModel.exoPlayer
                            if (player != null && !LiveStreamChecks.usesAlternateEngine(viewModel)) {
                                // Passing true turns audio focus handling back on, reversing the
                                // pause branch; this is done only for ExoPlayer, not the alternate
                                // engine.
                                player.setAudioAttributes(player.audioAttributes, true)
                                // The session is rebuilt only if pause released it. A failed build
                                // is logged and leaves it null, so the next resume tries again.
                                if (viewModel.mediaSession == null) {
                                    try {
                                        viewModel.mediaSession = MediaSession.Builder(viewModel.context, player).build()
                                        MediaSessionHelper.registerCallbacks(viewModel)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
