/*
 * Suspend extensions on PlayerViewModel that run one-shot timers, long-lived flow collectors and
 * an addon subtitle fetch, all reporting through playerStateFlow. The timer functions read
 * playerStateFlow.value only after their delay, so they act on the state at the end of the wait.
 * The collectors suspend for as long as their source flow emits, so callers presumably launch each
 * one in its own coroutine.
 */
package app.player

import android.os.SystemClock
import android.util.Log
import androidx.media3.common.Player
import com.teltavan.tv.data.local.AuthNoticeFlow
import com.teltavan.tv.data.local.ModeSwitchFlow
import com.teltavan.tv.domain.model.Subtitle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * After 3 s, clears isAdBreak only if none of the eleven menu, panel, card or dialog flags is set;
 * if any is visible, the flag stays true.
 */
suspend fun PlayerViewModel.clearTransientFlags() {
    delay(3000)

    if (playerStateFlow.value.isAdBreak &&
        !(playerStateFlow.value.isSettingsMenuVisible
                || playerStateFlow.value.isSubtitleMenuVisible
                || playerStateFlow.value.isAudioMenuVisible
                || playerStateFlow.value.isSourcesPanelVisible
                || playerStateFlow.value.isEpisodesPanelVisible
                || playerStateFlow.value.isSpeedMenuVisible
                || playerStateFlow.value.isQualityMenuVisible
                || playerStateFlow.value.isInfoPanelVisible
                || playerStateFlow.value.isNextEpisodeCardVisible
                || playerStateFlow.value.isSkipIntroVisible
                || playerStateFlow.value.isExitDialogVisible)
    ) {
        playerStateFlow.update { state ->
            state.copy(
                isAdBreak = false
            )
        }
    }
}

/**
 * After 45 s, and only when playback has started, nothing is loading, no dialog is open and
 * prompts are enabled, sets isPiP and records a watch duration.
 */
suspend fun PlayerViewModel.watchAfterDelay() {
    delay(45000)
    val playerStateValue: PlayerState = playerStateFlow.value
    if (playerStateValue.hasStartedPlayback
        && !this.isLoading
        && playerStateValue.activeDialog == null && playerStateValue.isPromptEnabled
    ) {
        val totalTime = SystemClock.elapsedRealtime() - this.lastSeekPosition
        // The clamp keeps the duration from going negative, e.g. elapsedRealtime 100000 minus
        // lastSeekPosition 130000 gives -30000, stored as 0.
        val watchTime = totalTime.coerceAtLeast(0L)
        playerStateFlow.update { state ->

            state.copy(
                isPiP = true,
                watchDurationMs = watchTime
            )
        }
    }
}

suspend fun PlayerViewModel.observeAuthNotices(flow: AuthNoticeFlow) {
    // Each emission goes to a PlayerStateCollector built with 0, unlike the 1 and 2 used by
    // observeSettings and observeDistinctSources.
    flow.collect(PlayerStateCollector(this, 0))
}

suspend fun PlayerViewModel.observeSettings() {
    settingsStore.settings.collect(PlayerStateCollector(this, 1))
}

/**
 * Runs a single pass rather than a loop: it waits 5 s, returns if there is no player, and calls
 * updateState only when the player is STATE_READY and playing.
 */
suspend fun PlayerViewModel.pollPlayerState() {
    delay(5000)
    val playerCurrent = this.exoPlayer ?: return
    if (playerCurrent.playbackState == Player.STATE_READY && playerCurrent.isPlaying) {
        updateState(this)
    }
}

suspend fun PlayerViewModel.fetchAddonSubtitles() {
    // Show the cached subtitles (if any) while the addon request runs
    playerStateFlow.update { state ->
        state.copy(
            subtitleList = if (this.cachedAddonSubtitles.isNotEmpty()) this.filterSubtitlesByLanguage(this.cachedAddonSubtitles) else state.subtitleList,
            isLoadingSubtitles = true,
            playbackError = null
        )
    }
    try {
        // The fetched list is filtered by language before display, and the filtered list is also
        // the pool used to restore the persisted subtitle.
        val addonSubtitles = this.fetchStreams(SubtitleFetchCallback(this, 1))
        val visibleSubtitles = this.filterSubtitlesByLanguage(addonSubtitles)
        Log.d(
            "PlayerViewModel",
            "fetchAddonSubtitles done: ${addonSubtitles.size} subs, visible=${visibleSubtitles.size}, persistedPref=${this.trackPreference?.subtitle?.javaClass?.simpleName}"
        )
        playerStateFlow.update { state ->
            state.copy(
                subtitleList = visibleSubtitles,
                isLoadingSubtitles = false
            )
        }

        val persistedActiveSub: Subtitle? = this.activeSubtitle

        // Prefers an exact id match and falls back to a language match through IdKeys.matches;
        // null when there is no persisted subtitle.
        val resolvedAddonSubtitle = persistedActiveSub?.let { persisted ->
            visibleSubtitles.firstOrNull { addon -> addon.id == persisted.id }
                ?: visibleSubtitles.firstOrNull { addon -> IdKeys.matches(addon.lang, persisted.lang) }
        }

        if (resolvedAddonSubtitle != null) {
            this.isExpanded = true
            this.applySubtitle(resolvedAddonSubtitle)
            // The index is reset to -1 while the addon subtitle is recorded as selected.
            playerStateFlow.update { state ->
                state.copy(
                    selectedSubtitleTrackIndex = -1,
                    selectedSubtitle = resolvedAddonSubtitle
                )
            }
        } else {
            // With no match, subtitles are refreshed for the current season and episode, then
            // buildStreamQuery runs.
            this.refreshSubtitles(playerStateFlow.value.season, playerStateFlow.value.episode)

            this.buildStreamQuery()
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        val errorMessage = exception.message
        // On failure, shows the filtered cache if it is non-empty, otherwise keeps the current
        // list, and stores the message, which may be null.
        playerStateFlow.update { state ->

            state.copy(
                subtitleList = if (this.cachedAddonSubtitles.isNotEmpty()) this.filterSubtitlesByLanguage(this.cachedAddonSubtitles) else state.subtitleList,
                isLoadingSubtitles = false,
                playbackError = errorMessage
            )
        }
    }
}

suspend fun PlayerViewModel.trackStreamQuality() {
    // collectLatest cancels a still-running buildCloudProgress when a newer emission arrives.
    this.playbackController.playerUiFlowUpdates.collectLatest {

        this.buildCloudProgress()
    }
}

suspend fun PlayerViewModel.observeDistinctSources() {
    // Consecutive equal source values are dropped, so the collector runs only on a real change.
    repository.sources.distinctUntilChanged().collect(PlayerStateCollector(this, 2))
}

suspend fun PlayerViewModel.observeModeSwitches(flow: ModeSwitchFlow) {
    flow.collect(ModeSwitchCollector(this))
}

suspend fun PlayerViewModel.waitForIdleTimeout() {
    // After idleTimeoutMs, sets isLiveStream only when isAdBreak is already false, auto-hide is
    // on, no dialog is open and all eleven overlay flags are clear.
    delay(this.idleTimeoutMs)
    val playerStateValue: PlayerState = playerStateFlow.value
    if (!playerStateValue.isAdBreak && playerStateValue.isAutoHideEnabled && playerStateValue.activeDialog == null && !(playerStateValue.isSubtitleMenuVisible || playerStateValue.isAudioMenuVisible || playerStateValue.isSourcesPanelVisible || playerStateValue.isEpisodesPanelVisible || playerStateValue.isInfoPanelVisible || playerStateValue.isNextEpisodeCardVisible || playerStateValue.isSkipIntroVisible || playerStateValue.isSettingsMenuVisible || playerStateValue.isExitDialogVisible || playerStateValue.isQualityMenuVisible || playerStateValue.isSpeedMenuVisible)
    ) {
        playerStateFlow.update { state ->
            state.copy(
                isAdBreak = false,
                isLiveStream = true
            )
        }
    }
}

suspend fun PlayerViewModel.resolveAndPrepare() {
    this.resolveSeriesMetadata()
}
