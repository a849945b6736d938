/*
 * For each emitted PlayerSettings, copies the values into PlayerViewModel2's fields,
 * playerStateFlow and uiState, then starts side effects only where a value actually changed. A
 * snapshot of the state is taken before any update, so the amplification and center-mix
 * comparisons see the values from before this emission. State is written in several separate
 * update blocks. Cache mode, preferred languages and subtitle preferences are pushed to the player
 * only when they differ and a player is active. The method ends with the sidebar refresh and the
 * external subtitle clearing or search.
 */
package app.player

import com.teltavan.tv.data.local.FrameRateMatchingMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.PlayerSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PlayerStateCollector(
    private val viewModel: PlayerViewModel2,
) : FlowCollector<PlayerSettings> {

    override suspend fun emit(settings: PlayerSettings) {
        viewModel.updateState(settings)
    }

    /**
     * Written as an extension so the view model's members can be read and assigned directly; it
     * runs once per emission, in collection order.
     */
    private suspend fun PlayerViewModel2.updateState(settings: PlayerSettings) {
        currentSettings = settings
        // This snapshot is never refreshed, so the checks further down compare new values against
        // the state from before this emission.
        val currentState = playerStateFlow.value
        // Compares the old style size with the new size converted to Float; the result decides
        // whether the subtitle list is filtered again further down.
        val wasSubtitleStyleChanged = currentState.subtitleStyle.size != settings.subtitleStyle.size.toFloat()
        // The previous flag is kept so restoreAudioDelay runs only when the setting goes from
        // false to true: previous false with the setting true restores, and a later emission that
        // is still true skips it.
        val wasAdvancing = isEpisodeAdvancing
        isEpisodeAdvancing = settings.rememberAudioDelayPerDevice

        // Precedence is engineOverride first, then activeEngine, and the settings engine only when
        // both are null.
        val engine = engineOverride ?: activeEngine ?: settings.internalPlayerEngine
        // The first emission only restores persisted levels; later ones keep the current level otherwise.
        val autoAmplification = if (!hasSkipIntro) {
            hasSkipIntro = true
            if (settings.persistAudioAmplification) settings.audioAmplificationDb else 0
        } else {
            if (settings.persistAudioAmplification) settings.audioAmplificationDb else currentState.audioAmplificationDb
        }
        // Same first-emission pattern as above, but with its own isCasting flag, so center mix
        // starts at 0 on the first emission unless persistAudioAmplification is set.
        val autoCenterMix = if (!isCasting) {
            isCasting = true
            if (settings.persistAudioAmplification) settings.centerMixLevelDb else 0
        } else {
            if (settings.persistAudioAmplification) settings.centerMixLevelDb else currentState.centerMixLevelDb
        }

        // loadingVisible is forced false when the sleep timer is off, forced true when
        // completeCount is false and playback is ready, and otherwise kept; tunneling is allowed
        // only for engines other than MVP_PLAYER.
        playerStateFlow.update { state ->
            state.copy(
                sleepTimerEnabled = settings.sleepTimerEnabled,
                showBriefStatus = settings.briefStatusEnabled,
                loadingOverlayEnabled = settings.loadingOverlayEnabled,
                loadingVisible = if (!settings.sleepTimerEnabled) false else if (!completeCount && state.playbackReady) true else state.loadingVisible,
                isNextEpisodeAvailable = if (settings.loadingOverlayEnabled) state.isNextEpisodeAvailable else false,
                osdClockEnabled = settings.osdClockEnabled,
                debugOverlayEnabled = settings.debugOverlayEnabled,
                audioAmplificationDb = autoAmplification,
                persistAudioAmplification = settings.persistAudioAmplification,
                centerMixLevelDb = autoCenterMix,
                subtitleStyle = settings.subtitleStyle,
                playbackEngine = engine,
                frameRateMatchingMode = settings.frameRateMatchingMode,
                isTunnelingEnabled = settings.isTunnelingAllowed && engine != PlaybackEngine.MVP_PLAYER,
            )
        }
        // Applies only on change: with persistence off and a current level of 0, the first
        // emission yields 0 and no call is made.
        if (autoAmplification != currentState.audioAmplificationDb) {
            applyAudioAmplification(autoAmplification)
        }
        if (autoCenterMix != currentState.centerMixLevelDb) {
            applyCenterMixLevel(autoCenterMix)
        }
        if (settings.rememberAudioDelayPerDevice && !wasAdvancing) {
            restoreAudioDelay()
        }

        // Turning matching OFF resets all four frame-rate switch fields, so no stale progress or
        // message remains.
        if (settings.frameRateMatchingMode == FrameRateMatchingMode.OFF) {
            playerStateFlow.update { state ->
                state.copy(
                    frameRateSwitchProgress = 0.0f,
                    frameRateMessage = null,
                    detectedFrameRate = 0.0f,
                    isFrameRateSwitching = false,
                )
            }
        }
        // The clock starts only if playback is not loading or minimized, no clock job exists, the
        // screen is active and completeCount is true.
        if (!settings.osdClockEnabled) {
            stopOsdClock()
        } else if (!playerStateFlow.value.isLoading && !playerStateFlow.value.isMinimized &&
            osdClockJob == null && isScreenActive && completeCount
        ) {
            startOsdClock()
        }

        autoResumeEnabled = settings.autoResumeEnabled
        preferredQuality = settings.preferredQuality
        currentEngine = engine
        autoPlayCountdownEnabled = settings.autoPlayCountdownEnabled
        // The autoplay settings are stored both as view-model fields and in the state flow.
        playerStateFlow.update { state ->
            state.copy(
                autoPlayMode = settings.autoPlayMode,
                autoPlayCountdownEnabled = settings.autoPlayCountdownEnabled,
                autoPlayPromptEnabled = settings.autoPlayPromptEnabled,
            )
        }
        autoSafeMode = settings.autoSafeMode
        autoSafeThreshold = settings.autoSafeThreshold
        autoSafeRetryCount = settings.autoSafeRetryCount
        skipIntroEnabled = settings.skipIntroEnabled
        skipOutroEnabled = settings.skipOutroEnabled
        // When applySubtitleMode is false, the controller keeps its current mode and delay.
        if (settings.applySubtitleMode) {
            subtitleController.mode = settings.subtitleMode
            subtitleController.delayMs = settings.subtitleDelayMs
        }

        // The new cache mode is always recorded, even with no player, but setCacheMode is called
        // only for an active player when the mode differs.
        val previousCacheMode = cacheMode
        cacheMode = settings.cacheMode
        if (hasActivePlayer()) {
            val newCacheMode = cacheMode
            if (previousCacheMode != newCacheMode) {
                player?.setCacheMode(newCacheMode)
            }
        }

        // The list is rebuilt on every emission, but tracks are reselected only when it differs
        // from the stored list and a player is active.
        val languages = buildPreferredLanguages(
            settings.preferredAudioLanguage,
            settings.secondaryAudioLanguage,
            deviceLanguage(),
            contentOriginalLanguage,
        )
        if (languages != preferredLanguages) {
            preferredLanguages = languages
            if (hasActivePlayer()) {
                player?.setPreferredLanguages(languages)
                reselectTracks()
            }
        }

        val style = settings.subtitleStyle
        applySubtitleStyle(style.fontScale, style.textColor)
        // Any change among language, secondary language or forced re-applies the preferences;
        // auto-selection is reset only when neither an external nor an embedded subtitle is
        // active.
        if (subtitleLanguage != settings.subtitlePreferences.language ||
            secondarySubtitleLanguage != settings.subtitlePreferences.secondaryLanguage ||
            forcedSubtitles != settings.subtitlePreferences.forced
        ) {
            if (!isExternalSubtitleActive() && !isEmbeddedSubtitleActive()) {
                subtitleAutoSelected = false
            }
            subtitleLanguage = settings.subtitlePreferences.language
            secondarySubtitleLanguage = settings.subtitlePreferences.secondaryLanguage
            forcedSubtitles = settings.subtitlePreferences.forced
            applySubtitlePreferences()
        }

        if (wasSubtitleStyleChanged) {
            if (settings.subtitlePreferences.filterByLanguage) {
                uiState.update { state ->
                    val filtered = filterSubtitles(state.subtitles)
                    val selected = state.selectedSubtitle
                    state.copy(
                        subtitles = filtered,
                        // Keep the selection only while the filtered list still contains it.
                        selectedSubtitle = if (selected != null && filtered.any { it.id == selected.id }) selected else null,
                    )
                }
            } else if (uiState.value.subtitles.isNotEmpty() || uiState.value.selectedSubtitle != null) {
                clearSubtitles()
            }
        }

        // The old value is captured before the update, so the search below can tell that the
        // feature was just switched on.
        val wasExternalSubtitlesEnabled = externalSubtitlesEnabled
        updateExternalSubtitlesEnabled(settings.externalSubtitlesEnabled)
        updateEpisodeSidebarEnabled(settings.episodeSidebarEnabled)
        updateShowCastInSidebar(settings.showCastInSidebar)
        refreshSidebarTabs()
        // Episodes load only when the sidebar is enabled and none are loaded yet.
        if (settings.episodeSidebarEnabled && uiState.value.sidebarEpisodes.isEmpty()) {
            loadSidebarEpisodes(contentId)
        }
        // When disabled, the list, selection, cache and state are cleared only if something
        // exists, and the search is marked finished; when enabled, a search runs if it was just
        // switched on or no query exists yet.
        if (!externalSubtitlesEnabled) {
            if (externalSubtitles.isNotEmpty() || uiState.value.selectedExternalSubtitle != null) {
                externalSubtitles = emptyList()
                resetExternalSubtitleSelection()
                externalSubtitleCache.clear()
                uiState.update { state ->
                    state.copy(
                        selectedExternalSubtitle = null,
                        externalSubtitlesSearchFinished = true,
                    )
                }
            }
        } else if (!wasExternalSubtitlesEnabled || externalSubtitleQuery == null) {
            // The search is marked unfinished before it starts, so the state shows it as pending.
            uiState.update { state ->
                state.copy(externalSubtitlesSearchFinished = false)
            }
            searchExternalSubtitles(contentId, seasonNumber, episodeNumber)
        }
    }
}
