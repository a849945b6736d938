/*
 * Fills a settings list scope with the playback rows: invoke calls scope.item once per row with a
 * fixed string key, and reads the current playerSettings to decide which conditional rows to add.
 * Player-engine rows share playerEngineState as their focus index state, while autoplay rows get a
 * lambda that writes the focused index into that same state. Every change a row makes goes out
 * through the constructor's callbacks, so the class itself holds no mutable state. Rows are added
 * in call order: player options first, then the autoplay group, then the loading-status toggle.
 */
package app.settings

import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.ResolveOutcome
import kotlin.Unit

/**
 * Implements the function type (e0.i_2) -> Unit, so an instance can be passed wherever that lambda
 * is expected; visibility checks read playerSettings each time invoke runs, and because it is a
 * val, new settings need a new instance.
 */
class PlaybackSettingsContent(
    val playerSettings: PlayerSettings,
    val onShowModeDialog: () -> Unit,
    val onShowSourceDialog: () -> Unit,
    val onShowAddonSelectionDialog: () -> Unit,
    val onShowPluginSelectionDialog: () -> Unit,
    val onShowRegexDialog: () -> Unit,
    val onShowNextEpisodeThresholdModeDialog: () -> Unit,
    val onShowReuseLastLinkCacheDialog: () -> Unit,
    val onSetPostPlayRecommendationsEnabled: (Boolean) -> Unit,
    val onSetPostPlayMovieThresholdPercent: (Int) -> Unit,
    val onSetStreamAutoPlayNextEpisodeEnabled: (Boolean) -> Unit,
    val onSetStreamAutoPlayNextEpisodeFallbackEnabled: (Boolean) -> Unit,
    val onSetStreamAutoPlayPreferBingeGroupForNextEpisode: (Boolean) -> Unit,
    val onSetStreamAutoPlayReuseBingeGroup: (Boolean) -> Unit,
    val onSetNextEpisodeThresholdPercent: (Int) -> Unit,
    val onSetNextEpisodeThresholdMinutesBeforeEnd: (Int) -> Unit,
    val onSetStreamAutoPlayTimeoutSeconds: (Int) -> Unit,
    val onSetReuseLastLinkEnabled: (Boolean) -> Unit,
    val onSetStillWatchingEnabled: (Boolean) -> Unit,
    val onSetStillWatchingEpisodeThreshold: (Int) -> Unit,
    val engineSettings: AutoplayConfig,
    val onOpenPlayerPicker: () -> Unit,
    val playerEngineState: e1.l1_2<Int>,
    val onSetForwardSubtitles: (Boolean) -> Unit,
    val onSetSendSkipSegments: (Boolean) -> Unit,
    val onSetInternalPlayerEngine: () -> Unit,
    val onSetAutoSwitchOnError: (Boolean) -> Unit,
    val onSetShowLoadingStatus: (Boolean) -> Unit,
) : (e0.i_2) -> Unit {
    override fun invoke(scope: e0.i_2) {
        // The player choice row comes first and opens the picker through onOpenPlayerPicker rather
        // than changing a setting directly.
        scope.item(key = "stream_player_preference") {
            StreamPlayerChoiceItem(
                settings        = engineSettings,
                onOpenPicker    = onOpenPlayerPicker,
                focusIndexState = playerEngineState,
            )
        }

        // Both external-player toggles appear only when playerPreference is anything other than
        // ResolveOutcome.INTERNAL.
        if (playerSettings.playerPreference != ResolveOutcome.INTERNAL) {
            scope.item(
                key = "external_player_forward_subtitles"
            ) {
                ExternalPlayerForwardSubtitlesItem(
                    playerSettings = playerSettings,
                    onCheckedChange = onSetForwardSubtitles,
                    focusIndexState = playerEngineState,
                )
            }
            scope.item(
                key = "external_player_send_skip_segments"
            ) {
                ExternalPlayerSendSkipSegmentsItem(
                    playerSettings = playerSettings,
                    onCheckedChange = onSetSendSkipSegments,
                    focusIndexState = playerEngineState,
                )
            }
        }

        // The internal engine row is added whatever the preference, so it sits straight after the
        // player row when the external toggles are hidden.
        scope.item(key = "stream_internal_player_engine") {
            InternalPlayerEngineItem(
                settings        = engineSettings,
                onClick         = onSetInternalPlayerEngine,
                playerSettings  = playerSettings,
                focusIndexState = playerEngineState,
            )
        }

        scope.item(
            key = "stream_auto_switch_internal_player_on_error"
        ) {
            AutoSwitchOnErrorToggleItem(
                playerSettings = playerSettings,
                onCheckedChange = onSetAutoSwitchOnError,
                focusIndexState = playerEngineState,
            )
        }

        // ── AUTOPLAY section ───────────────────
        val onItemFocused: (Int) -> Unit = { index -> playerEngineState.value = index }
        // The mode is read once and drives three checks below: MANUAL adds the fallback row, any
        // other mode adds the source rows, and REGEX_MATCH also adds the regex row.
        val autoplayMode = playerSettings.streamAutoPlayMode
        // A plugin-only source scope is shown as the installed-addons scope.
        val effectiveAutoPlaySource = playerSettings.streamAutoPlaySource
            .takeUnless { it == PlaybackStreamState.ENABLED_PLUGINS_ONLY }
            ?: PlaybackStreamState.INSTALLED_ADDONS_ONLY

        // The reuse toggle is always present; its cache-duration row follows it only while reuse
        // is on.
        scope.item(key = "autoplay_reuse_last_link") {
            ReuseLastLinkItem(
                playerSettings = playerSettings,
                onCheckedChange = onSetReuseLastLinkEnabled,
                onItemFocused = onItemFocused,
            )
        }

        // Example: turning reuse off removes autoplay_reuse_cache_duration on the next invoke,
        // leaving the mode row directly after the toggle.
        if (playerSettings.streamReuseLastLinkEnabled) {
            scope.item(key = "autoplay_reuse_cache_duration") {
                ReuseLastLinkCacheItem(
                    playerSettings = playerSettings,
                    onClick = onShowReuseLastLinkCacheDialog,
                    onItemFocused = onItemFocused,
                )
            }
        }

        scope.item(key = "autoplay_mode") {
            AutoPlayModeItem(
                playerSettings = playerSettings,
                onClick = onShowModeDialog,
                onItemFocused = onItemFocused,
            )
        }

        // The timeout is passed on as a whole number of seconds through
        // onSetStreamAutoPlayTimeoutSeconds.
        scope.item(key = "autoplay_stream_timeout") {
            AutoPlayTimeoutItem(
                playerSettings = playerSettings,
                onValueChange = onSetStreamAutoPlayTimeoutSeconds,
                onItemFocused = onItemFocused,
            )
        }

        // The recommendations toggle always shows; its threshold row below depends on it.
        scope.item(key = "post_play_recommendations") {
            PostPlayRecommendationsItem(
                playerSettings = playerSettings,
                onCheckedChange = onSetPostPlayRecommendationsEnabled,
                onItemFocused = onItemFocused,
            )
        }

        // The movie threshold percent row depends on recommendations being enabled, mirroring the
        // reuse pair above.
        if (playerSettings.postPlayRecommendationsEnabled) {
            scope.item(key = "post_play_movie_threshold") {
                PostPlayMovieThresholdItem(
                    playerSettings = playerSettings,
                    onValueChange = onSetPostPlayMovieThresholdPercent,
                    onItemFocused = onItemFocused,
                )
            }
        }
        scope.item(
            key = "autoplay_next_episode"
        ) {
            // The next-episode toggle gates the fallback and still-watching rows that follow.
            AutoPlayNextEpisodeItem(
                playerSettings = playerSettings,
                onCheckedChange = onSetStreamAutoPlayNextEpisodeEnabled,
                onItemFocused = onItemFocused,
            )
        }

        // Rows nested here need next-episode autoplay on. Example: with it on, the mode not MANUAL
        // and still-watching off, only still_watching_enabled is added; switching still-watching
        // on adds its threshold row.
        if (playerSettings.streamAutoPlayNextEpisodeEnabled) {
            // The fallback toggle is offered only in MANUAL mode, the one mode that skips the
            // source-scope rows.
            if (autoplayMode == AutoPlayMode.MANUAL) {
                scope.item(
                    key = "autoplay_next_episode_fallback"
                ) {
                    AutoPlayNextEpisodeFallbackItem(
                        playerSettings = playerSettings,
                        onCheckedChange = onSetStreamAutoPlayNextEpisodeFallbackEnabled,
                        onItemFocused = onItemFocused,
                    )
                }
            }

            scope.item(
                key = "still_watching_enabled"
            ) {
                StillWatchingEnabledItem(
                    playerSettings = playerSettings,
                    onCheckedChange = onSetStillWatchingEnabled,
                    onItemFocused = onItemFocused,
                )
            }

            if (playerSettings.stillWatchingEnabled) {
                scope.item(
                    key = "still_watching_threshold"
                ) {
                    StillWatchingThresholdItem(
                        playerSettings = playerSettings,
                        onValueChange = onSetStillWatchingEpisodeThreshold,
                        onItemFocused = onItemFocused,
                    )
                }
            }
        }

        // Shown regardless of the autoplay mode.
        scope.item(
            key = "autoplay_next_episode_prefer_binge_group"
        ) {
            PreferBingeGroupItem(
                playerSettings = playerSettings,
                onCheckedChange = onSetStreamAutoPlayPreferBingeGroupForNextEpisode,
                onItemFocused = onItemFocused,
            )
        }

        // Reusing a binge group is only offered while preferring a binge group for the next
        // episode is on.
        if (playerSettings.streamAutoPlayPreferBingeGroupForNextEpisode) {
            scope.item(
                key = "autoplay_reuse_binge_group"
            ) {
                ReuseBingeGroupItem(
                    playerSettings = playerSettings,
                    onCheckedChange = onSetStreamAutoPlayReuseBingeGroup,
                    onItemFocused = onItemFocused,
                )
            }
        }

        // The threshold mode and value rows are added regardless of mode or toggles.
        scope.item(
            key = "autoplay_threshold_mode"
        ) {
            NextEpisodeThresholdModeItem(
                playerSettings = playerSettings,
                onClick = onShowNextEpisodeThresholdModeDialog,
                onItemFocused = onItemFocused,
            )
        }

        scope.item(
            key = "autoplay_threshold_value"
        ) {
            // Both setters are passed in, one taking a percent and one taking minutes before the
            // end.
            NextEpisodeThresholdValueItem(
                playerSettings = playerSettings,
                onSetPercent = onSetNextEpisodeThresholdPercent,
                onItemFocused = onItemFocused,
                onSetMinutesBeforeEnd = onSetNextEpisodeThresholdMinutesBeforeEnd,
            )
        }

        // Source rows are skipped in MANUAL mode. Example: in REGEX_MATCH mode the source scope,
        // allowed addons and regex pattern rows are all added.
        if (autoplayMode != AutoPlayMode.MANUAL) {
            scope.item(
                key = "autoplay_source_scope"
            ) {
                AutoPlaySourceScopeItem(
                    source = effectiveAutoPlaySource,
                    onClick = onShowSourceDialog,
                    onItemFocused = onItemFocused,
                )
            }

            // Example: a stored ENABLED_PLUGINS_ONLY reaches this check as INSTALLED_ADDONS_ONLY,
            // so the allowed-addons row is added.
            if (effectiveAutoPlaySource != PlaybackStreamState.ENABLED_PLUGINS_ONLY) {
                scope.item(
                    key = "autoplay_allowed_addons"
                ) {
                    AllowedAddonsItem(
                        playerSettings = playerSettings,
                        onClick = onShowAddonSelectionDialog,
                        onItemFocused = onItemFocused,
                    )
                }
            }

        }

        if (autoplayMode == AutoPlayMode.REGEX_MATCH) {
            scope.item(
                key = "autoplay_regex_pattern"
            ) {
                RegexPatternItem(
                    playerSettings = playerSettings,
                    onClick = onShowRegexDialog,
                    onItemFocused = onItemFocused,
                )
            }
        }

        // The loading-status toggle is always last and, like the player rows, uses
        // playerEngineState directly instead of onItemFocused.
        scope.item(key = "stream_show_loading_status") {
            ShowLoadingStatusToggleItem(
                settings        = playerSettings,
                onToggle        = onSetShowLoadingStatus,
                focusIndexState = playerEngineState,
            )
        }

    }
}
