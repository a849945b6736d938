/*
 * Runs the coroutine bodies the view model launches: collectors that feed state, settings and
 * torrent updates into it, timed resets that clear messages and throttle flags, a stall watchdog
 * and a delayed progress sync. Each worker reads and writes the owner's fields directly, so the
 * owner's state flow, throttle flags and key sets are shared between these workers and the view
 * model. A delay-based worker does its work only if its coroutine is still active when the delay
 * ends; cancelling it during the wait skips the reset.
 */
package app.player

import androidx.media3.common.Player
import app.coroutines.DispatchingCollector
import app.player.PlaybackDecisionPlanner.StallDecision
import app.player.PlaybackDecisionPlanner.StallInput
import app.player.PlaybackDecisionPlanner.WatchdogAction
import app.player.PlaybackDecisionPlanner.WatchdogInput
import app.ui8.ItemStatus
import com.teltavan.tv.data.local.CombinedFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// State observation, side-effects and various workers for [PlayerViewModel].
//
// Each function is the body of a coroutine launched by the view model.
class PlayerStateUpdater(private val owner: PlayerViewModel) {

    // ── State observation ────────────────────────────────────────────────────

    suspend fun observeStateChanges() {
        // Equal consecutive values are dropped before they reach the shared state collector.
        CombinedFlow(owner._state, 4)
            .distinctUntilChanged()
            .collect(PlayerFlowCollectors.stateCollector)
    }

    suspend fun observePlayerSettings() {
        // Equal consecutive settings are dropped, so the owner is only dispatched to when a value
        // actually changes.
        owner.playerSettings.values
            .distinctUntilChanged()
            .collect(DispatchingCollector(owner, 10))
    }

    suspend fun observeTorrentState() {
        // collectLatest cancels the handler for an older torrent state when a newer one arrives,
        // so only the newest state's handling is sure to finish.
        owner.torrentService.state.collectLatest { torrentState ->
            owner.onTorrentStateChanged(torrentState)
        }
    }

    suspend fun loadRequestedSource() {
        owner.loadSource(owner.sourceTitle, owner.sourceUrl)
    }

    // ── Delayed resets ───────────────────────────────────────────────────────

    suspend fun clearSeekIndicatorAfterDelay() {
        delay(1500)
        // update retries its compare-and-set until it wins, so a concurrent change to other fields
        // of the state is kept.
        owner._state.update { it.copy(showSeekIndicator = false) }
    }

    suspend fun clearTransientMessageAfterDelay() {
        delay(1500)
        owner._state.update { it.copy(transientMessage = null) }
    }

    suspend fun clearToastMessageAfterDelay() {
        delay(2200)
        owner._state.update { it.copy(toastMessage = null) }
    }

    suspend fun clearInfoMessageAfterDelay() {
        delay(2200)
        owner._state.update { it.copy(infoMessage = null) }
    }

    suspend fun clearBannerMessageAfterDelay() {
        delay(20_000)
        owner._state.update { it.copy(bannerMessage = null) }
    }

    suspend fun releaseSeekThrottle() {
        // The seek throttle's length comes from the owner, unlike the fixed 800 ms key throttle
        // and 2000 ms action throttle below.
        delay(owner.seekThrottleMs)
        owner.seekThrottled = false
    }

    suspend fun releaseKeyThrottle() {
        delay(800)
        owner.keyThrottled = false
    }

    suspend fun releaseActionThrottle() {
        delay(2000)
        owner.actionThrottled = false
    }

    // ── Failed stream removal ────────────────────────────────────────────────

    suspend fun removeFailedResolvedStreams() {
        delay(1600)
        // Failed entries stay visible for 1.6 s, then every entry with ERROR status is dropped
        // from the resolved list.
        owner._state.update { s ->
            s.copy(resolvedStreams = s.resolvedStreams.filter { stream -> stream.status != ItemStatus.ERROR })
        }
    }

    suspend fun removeFailedStreams() {
        delay(1600)
        owner._state.update { s ->
            s.copy(allStreams = s.allStreams.filter { stream -> stream.status != ItemStatus.ERROR })
        }
    }

    // ── Stuck-state watchdog ─────────────────────────────────────────────────

    suspend fun runStallWatchdog() {
        delay(12_000)
        val player = owner.player ?: return
        // This collection is checked below for the current key and added to when a stall is marked
        // failed.
        val failedKeys = owner.stallFailedKeys
        // After this guard the player is READY and not blocked, so the READY check inside the
        // decision below always passes.
        if (owner.isPlaybackBlocked || player.playbackState != Player.STATE_READY) return

        val watchdogInput = WatchdogInput(
            playbackState = player.playbackState,
            isPlaybackBlocked = owner.isPlaybackBlocked,
            autoPlayRequested = owner.autoPlayRequested,
            playWhenReady = player.playWhenReady,
            isUserPaused = owner.isUserPaused
        )
        // Force playback when the player is ready but was never told to play.
        val watchdogAction = if (!watchdogInput.isPlaybackBlocked && watchdogInput.autoPlayRequested) {
            if (watchdogInput.playbackState != Player.STATE_READY) {
                WatchdogAction.None
            } else if (!watchdogInput.playWhenReady && !watchdogInput.isUserPaused) {
                WatchdogAction.ForcePlayWhenReady
            } else {
                WatchdogAction.None
            }
        } else {
            WatchdogAction.None
        }
        if (watchdogAction == WatchdogAction.ForcePlayWhenReady) {
            player.playWhenReady = true
            player.play()
            return
        }
        // A player that is still not set to play, such as one paused by the user, is not treated
        // as stalled.
        if (!player.playWhenReady) return

        val currentPosition = player.currentPosition
        val stallInput = StallInput(
            playWhenReady = player.playWhenReady,
            autoSkipOnStall = owner.autoSkipOnStall,
            alreadyFailed = failedKeys.contains(owner.currentSourceKey),
            isStreamingSource = owner.isStreamingSource,
            firstStallHandled = owner.firstStallHandled,
            isOfflinePlayback = owner.isOfflinePlayback,
            secondStallHandled = owner.secondStallHandled
        )
        // playWhenReady is true by now, so the first arm always runs; its branches are checked in
        // order and the first match wins.
        val stallDecision: StallDecision = if (stallInput.playWhenReady) {
            // Example: auto-skip on and key not yet failed gives AutoMarkFailed, even for a
            // streaming source whose first stall is unhandled.
            if (stallInput.autoSkipOnStall && !stallInput.alreadyFailed) {
                StallDecision.AutoMarkFailed
            } else if (stallInput.isStreamingSource && !stallInput.firstStallHandled) {
                StallDecision.AutoDismiss
            } else if (
                stallInput.isStreamingSource &&
                !stallInput.isOfflinePlayback &&
                stallInput.firstStallHandled &&
                !stallInput.secondStallHandled
            ) {
                StallDecision.AutoBlocked
            } else {
                StallDecision.None
            }
        } else {
            StallDecision.None
        }

        when (stallDecision) {
            StallDecision.AutoMarkFailed -> {
                // Adding the key makes alreadyFailed true on the next run for this source, so the
                // cascade falls through to later branches.
                failedKeys.add(owner.currentSourceKey)
                // The position was read before any decision; only the failed case passes true.
                owner.setPlaybackPosition(currentPosition, true)
            }
            StallDecision.AutoDismiss -> {
                owner.stallDismissedKeys.add(owner.currentSourceKey)
                owner.setPlaybackPosition(currentPosition, false)
            }
            StallDecision.AutoBlocked -> {
                owner.stallBlockedKeys.add(owner.currentSourceKey)
                owner.setPlaybackPosition(currentPosition, false)
            }
            StallDecision.None -> Unit
        }
    }

    // ── Tracking progress sync ───────────────────────────────────────────────

    suspend fun syncTrackingProgressAfterDelay() {
        delay(owner.progressSyncDelayMs)
        // Progress is refreshed first so the percent below reflects the latest position.
        owner.updateProgress()
        val percent = owner.progressPercent()
        // Only synced while the watched share is between 1% and 80%.
        if (percent < 1f || percent >= 80f || owner.isProgressLocked()) return
        val trackingItem = owner.trackingItem
        if (trackingItem != null && owner.isTrackingEnabled) {
            // The sync runs in the owner's scope, so cancelling this worker afterwards does not
            // cancel it; for example 45% with tracking enabled launches a sync of 45.
            owner.scope.launch {
                owner.syncTrackingProgress(trackingItem, percent)
            }
        }
    }
}
