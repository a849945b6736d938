/*
 * Turns each Preferences snapshot from a DataStore flow into a settings value and forwards it to
 * the wrapped FlowCollector, so collecting a Preferences flow with this emitter yields mapped
 * values instead of raw preferences. The mode given at construction picks the output: 0 gives a
 * tunneling Boolean, and every other value gives a full PlayerSettings. Key objects and the
 * helpers normalizeLanguage, deviceLanguage, coerceFloatSetting and isPerformanceModeEnabled come
 * from PlayerSettingsStore. The emitter keeps no state between snapshots, so each emission depends
 * only on the snapshot passed in and the device at that moment. Stored enum names that match no
 * constant fall back to defaults instead of raising an error.
 */
package com.teltavan.tv.data.local

import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps a Preferences DataStore snapshot to settings objects (mode 0 = tunneling flag, other = player). */
class SettingsEmitter(
    val collector: FlowCollector<Any>,
    val keys: PlayerSettingsStore,
    val mode: Int,
) : FlowCollector<Preferences> {

    /**
     * Each call emits exactly one value downstream, a Boolean in mode 0 or a PlayerSettings
     * otherwise, so a collector typed as Any must check which type it receives.
     */
    override suspend fun emit(value: Preferences) {
        // Only the exact value 0 selects the Boolean path; any other integer, including negative
        // ones, builds the full PlayerSettings.
        if (mode == 0) {
            // Tunneling is reported only on API 26 (O) and later, so a stored true on an older
            // device emits false; isTunnelingAllowed at the end uses the same gate, so both modes
            // agree.
            collector.emit(
                value[keys.tunneling] == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O,
            )
            // Returning here keeps mode 0 from falling through and also emitting a PlayerSettings,
            // which would give the downstream collector two values for one snapshot.
            return
        }
        // A missing boolean stored with "!= false" defaults to on, and one with "== true" defaults
        // off. Derived values work out like this: parallelConnections with performance mode off
        // defaults to 2 and a stored 8 becomes 4; with it on, a missing key gives 4 and a stored
        // 20 becomes 16. parallelChunkSizeKb takes the KB key, clamped 256..131072, when present;
        // otherwise the MB key (default 16) is clamped 8..128 and multiplied by 1024, so a missing
        // key gives 16384 and 200 gives 131072. When downmixEnabled is absent,
        // downmixEnabled is true if any of audioLanguage, maintainOriginalAudio or
        // downmixOff is stored. maintainOriginalAudio, when absent, is the inverse of downmixOff,
        // so true when both are missing.
        collector.emit(
            PlayerSettings(
                playerPreference =
                    value[keys.playerPreference]?.let { runCatching { ResolveOutcome.valueOf(it) }.getOrNull() }
                        ?: ResolveOutcome.INTERNAL,
                internalPlayerEngine =
                    value[keys.internalPlayerEngine]?.let { runCatching { PlaybackEngine.valueOf(it) }.getOrNull() }
                        ?: PlaybackEngine.EXOPLAYER,
                autoSwitchOnError = value[keys.autoSwitchOnError] == true,
                useLibass = value[keys.useLibass] == true,
                libassRenderType =
                    value[keys.libassRenderType]?.let {
                        // This try/catch works like the runCatching calls elsewhere. A stored name
                        // that is not a RenderType constant and a missing key both end up as
                        // OVERLAY_OPEN_GL, one through the catch and the other through the elvis.
                        try {
                            // valueOf needs the exact, case-sensitive constant name, so a
                            // lowercase "overlay_open_gl" is treated as unknown and falls back.
                            RenderType.valueOf(it)
                        } catch (e: Exception) {
                            RenderType.OVERLAY_OPEN_GL
                        }
                    } ?: RenderType.OVERLAY_OPEN_GL,
                subtitleStyle =
                    run {
                        // Null when the key is absent. The raw key is read and normalized again
                        // further down for useForcedSubtitles, so both places must stay consistent
                        // with normalizeLanguage.
                        val subtitleLanguage =
                            value[keys.subtitleLanguage]?.let { PlayerSettingsStore.normalizeLanguage(it) }
                        // There are three cases. Absent or "device" gives the device language
                        // marked as system default. Any other normalized value except "forced" is
                        // used as written and not marked as default. "forced" defers to the
                        // secondary language. Example: primary "forced" with secondary "none"
                        // gives the device language with isSystemDefault true.
                        val languageChoice =
                            if (subtitleLanguage == null || subtitleLanguage == "device") {
                                // deviceLanguage() is called during every emission, so the chosen
                                // language follows the device setting at the time each snapshot
                                // arrives, not when the value was stored.
                                SubtitleLanguageChoice(PlayerSettingsStore.deviceLanguage(), true)
                            } else if (subtitleLanguage != "forced") {
                                // Any other normalized value, including "none", is passed through
                                // as the preferred language with isSystemDefault false.
                                SubtitleLanguageChoice(subtitleLanguage, false)
                            } else {
                                // "forced" uses the secondary language, or the device language when none is usable
                                value[keys.secondarySubtitleLanguage]
                                    ?.let { PlayerSettingsStore.normalizeLanguage(it) }
                                    ?.takeUnless { it == "forced" || it == "none" }
                                    ?.let { SubtitleLanguageChoice(it, false) }
                                    ?: SubtitleLanguageChoice(PlayerSettingsStore.deviceLanguage(), true)
                            }
                        // secondaryPreferredLanguage drops only "forced" and keeps "none", unlike
                        // the forced branch above, which rejects both. useForcedSubtitles is true
                        // when the explicit flag is stored true or either language key normalizes
                        // to "forced", so choosing "forced" switches the language source and turns
                        // on forced subtitles together. bold uses "!= false", so it stays on until
                        // explicitly stored false.
                        SubtitleStyleSettings(
                            preferredLanguage = languageChoice.language,
                            isPreferredLanguageSystemDefault = languageChoice.isSystemDefault,
                            secondaryPreferredLanguage =
                                value[keys.secondarySubtitleLanguage]
                                    ?.let { PlayerSettingsStore.normalizeLanguage(it) }
                                    ?.takeUnless { it == "forced" },
                            useForcedSubtitles =
                                value[keys.forcedSubtitles] == true ||
                                    value[keys.subtitleLanguage]
                                        ?.let { PlayerSettingsStore.normalizeLanguage(it) } == "forced" ||
                                    value[keys.secondarySubtitleLanguage]
                                        ?.let { PlayerSettingsStore.normalizeLanguage(it) } == "forced",
                            showOnlyPreferredLanguages = value[keys.stereoMixFlag] == true,
                            stripSdh = value[keys.dvLayerAuto] == true,
                            size = value[keys.subtitleSize] ?: 100,
                            verticalOffset = value[keys.subtitleVerticalOffset] ?: 5,
                            outlineEnabled = value[keys.outlineEnabled] == true,
                            textColor =
                                value[keys.subtitleTextColor]
                                    ?: Color.White.toArgb(),
                            backgroundColor =
                                value[keys.subtitleBackgroundColor]
                                    ?: Color.Transparent.toArgb(),
                            bold = value[keys.subtitleBold] != false,
                            outlineColor = value[keys.outlineColor] ?: Color.DarkGray.toArgb(),
                            outlineWidth = value[keys.outlineWidth] ?: 2,
                        )
                    },
                bufferSettings =
                    BufferSettings(
                        value[keys.bufferMinMs] ?: 15000,
                        value[keys.bufferMaxMs] ?: 45000,
                        value[keys.retainBackBufferFromKeyframe] == true,
                        value[keys.bufferForPlaybackMs] ?: 5000,
                        value[keys.bufferForPlaybackAfterRebufferMs] ?: 3000,
                        (value[keys.targetBufferSizeMb] ?: 150).coerceAtLeast(0),
                        value[keys.backBufferDurationMs] ?: 15000,
                    ),
                audioDecoderPriority = value[keys.audioOutputChannels] ?: 1,
                downmixEnabled =
                    value[keys.downmixEnabled]
                        ?: (
                            value[keys.audioLanguage] != null ||
                                value[keys.maintainOriginalAudio] != null ||
                                value[keys.downmixOff] != null
                        ),
                audioOutputSettings =
                    AudioOutputSettings.all.find { it.code == value[keys.audioLanguage] }
                        ?: AudioOutputSettings.fallback,
                maintainOriginalAudio =
                    value[keys.maintainOriginalAudio] ?: !(value[keys.downmixOff] ?: false),
                audioPassthroughEnabled = value[keys.audioPassthrough] == true,
                forceOpticalPassthrough = value[keys.forceOpticalPassthrough] == true,
                skipSilence = value[keys.skipSilence] == true,
                audioAmplificationDb =
                    (value[keys.audioAmplificationDb] ?: 0).coerceIn(0, 10),
                centerMixLevelDb =
                    (value[keys.centerMixLevelDb] ?: 0).coerceIn(-10, 30),
                persistAudioAmplification = value[keys.persistAudioAmplification] == true,
                rememberAudioDelayPerDevice = value[keys.rememberAudioDelay] != false,
                preferredAudioLanguage =
                    PlayerSettingsStore.normalizeLanguage(
                        value[keys.preferredAudioLanguage] ?: "device",
                    ),
                secondaryAudioLanguage =
                    value[keys.secondaryAudioLanguage]?.let {
                        // Normalization runs only when the key exists, so a missing secondary
                        // audio language stays null. The preferred audio language above is instead
                        // substituted with "device" before normalizing. Earlier, the amplification
                        // and centre-mix values are clamped, so a stored 15 dB amplification
                        // becomes 10 and a centre mix of -20 becomes -10.
                        PlayerSettingsStore.normalizeLanguage(it)
                    },
                loadingOverlayEnabled = value[keys.loadingOverlayEnabled] != false,
                showPlayerLoadingStatus = value[keys.showPlayerLoadingStatus] != false,
                playbackIssueReports = value[keys.playbackIssueReports] == true,
                pauseOverlayEnabled = value[keys.pauseOverlay] != false,
                osdClockEnabled = value[keys.osdClock] != false,
                skipIntroEnabled = value[keys.skipIntro] != false,
                parentalGuideEnabled = value[keys.parentalGuide] != false,
                enabledProviders =
                    value[keys.enabledProviders]
                        ?.mapNotNull { provider -> ProviderType.fromValue(provider) }
                        ?.toSet()
                        ?: emptySet(),
                dv5ToDv81Enabled = value[keys.dv5ToDv81Enabled] == true,
                dv7ToDv81Mapping = value[keys.dv7ToDv81Mapping] == true,
                dv7HandlingMode =
                    if (value[keys.dv7HandlingMode] != null) {
                        // The key is checked for null first, which separates "never set" from "set
                        // to an unknown name". An unknown name such as "XYZ" gives AUTO without
                        // looking at the legacy flag, while a missing key falls back to
                        // hdr10BaseLayer. Example: no dv7HandlingMode and hdr10BaseLayer true
                        // gives HDR10_BASE_LAYER, but "XYZ" with the same flag gives AUTO.
                        when (value[keys.dv7HandlingMode]) {
                            "STRIP_DV" -> AudioDecoderType.STRIP_DV
                            "DV81_LIBDOVI" -> AudioDecoderType.DV81_LIBDOVI
                            "OFF" -> AudioDecoderType.OFF
                            "AUTO" -> AudioDecoderType.AUTO
                            "HDR10_BASE_LAYER" -> AudioDecoderType.HDR10_BASE_LAYER
                            else -> AudioDecoderType.AUTO
                        }
                    } else if (value[keys.hdr10BaseLayer] == true) {
                        // The legacy boolean is read only when the newer string key is absent, so
                        // once dv7HandlingMode is written, hdr10BaseLayer no longer has any
                        // effect.
                        AudioDecoderType.HDR10_BASE_LAYER
                    } else {
                        AudioDecoderType.AUTO
                    },
                dv7LibdoviMode =
                    (value[keys.dv7LibdoviMode] ?: -1).coerceIn(-1, 4),
                stripHdr10PlusSei = value[keys.stripHdr10PlusSei] == true,
                decoderMode =
                    when (value[keys.decoderMode]) {
                        "HARDWARE_COPY" -> AutoSafeMode.HARDWARE_COPY
                        "DISABLED" -> AutoSafeMode.DISABLED
                        "HARDWARE_DIRECT" -> AutoSafeMode.HARDWARE_DIRECT
                        "LEGACY_DIRECT_COPY" -> AutoSafeMode.LEGACY_DIRECT_COPY
                        else -> AutoSafeMode.AUTO_SAFE
                    },
                subtitleMode =
                    value[keys.subtitleMode]?.let {
                        // An unparseable name becomes null here, so the elvis falls back to the
                        // legacy boolean. This differs from dv7HandlingMode, where a bad string
                        // skips the legacy key. Example: "BOGUS" with legacySubtitleMode true
                        // gives START_STOP, and with it false or absent gives OFF.
                        runCatching { SubtitleMode.valueOf(it) }.getOrNull()
                    } ?: if (value[keys.legacySubtitleMode] == true) {
                        SubtitleMode.START_STOP
                    } else {
                        SubtitleMode.OFF
                    },
                streamAutoPlayNextEpisodeEnabled = value[keys.streamAutoPlayEnabled] == true,
                streamAutoPlayMode =
                    value[keys.autoPlayMode]?.let {
                        // An unknown or missing name gives MANUAL. The on/off switch for
                        // next-episode autoplay is the separate streamAutoPlayEnabled boolean, so
                        // the mode applies only alongside it.
                        runCatching { AutoPlayMode.valueOf(it) }.getOrNull()
                    } ?: AutoPlayMode.MANUAL,
                streamAutoPlaySource =
                    value[keys.streamSourceFilter]?.let {
                        // An unknown or missing name gives ALL. The addon, plugin and regex
                        // filters that follow default to empty sets and an empty string when not
                        // stored.
                        runCatching { PlaybackStreamState.valueOf(it) }.getOrNull()
                    } ?: PlaybackStreamState.ALL,
                streamAutoPlayAddons = value[keys.streamAutoPlayAddons] ?: emptySet(),
                streamAutoPlayPlugins = value[keys.streamAutoPlayPlugins] ?: emptySet(),
                streamAutoPlayRegex = value[keys.streamAutoPlayRegex] ?: "",
                postPlayRecommendationsEnabled = value[keys.postPlayRecommendations] != false,
                postPlayRecommendationThreshold =
                    (value[keys.postPlayThreshold] ?: 90).coerceIn(80, 100),
                stillWatchingEnabled = value[keys.stillWatching] == true,
                stillWatchingAtThresholdEnabled =
                    value[keys.stillWatchingThreshold] != false,
                nextEpisodeFallbackEnabled = value[keys.nextEpisodeFallback] != false,
                streamAutoPlayPreferBingeGroupForNextEpisode = value[keys.preferBingeGroup] != false,
                sourceCountLimit =
                    ValueMapper.nearestPreferredValue(value[keys.sourceCountLimit]),
                streamAutoPlayReuseBingeGroup = value[keys.reuseBingeGroup] == true,
                streamReuseLastLinkEnabled = value[keys.streamReuseLastLink] == true,
                streamAutoPlayTimeout =
                    value[keys.streamAutoPlayTimeout]?.coerceIn(2, 6) ?: 3,
                nextEpisodeThresholdMode =
                    value[keys.nextEpisodeThresholdMode]?.let {
                        // An unknown or missing name gives PERCENTAGE. The two float settings
                        // below then take the new float key first, then the legacy integer key
                        // converted to float, then a literal default, before coerceFloatSetting
                        // applies the given bounds.
                        runCatching { NextEpisodeThresholdMode.valueOf(it) }.getOrNull()
                    } ?: NextEpisodeThresholdMode.PERCENTAGE,
                // float settings fall back to the older integer keys
                movieThresholdPercent =
                    keys.coerceFloatSetting(
                        value[keys.movieThresholdPercent]
                            ?: value[keys.movieThresholdPercentLegacy]?.toFloat()
                            ?: 99.0f,
                        97.0f,
                        100.0f,
                    ),
                skipSegmentsPercent =
                    keys.coerceFloatSetting(
                        value[keys.skipSegmentsPercent]
                            ?: value[keys.skipSegmentsPercentLegacy]?.toFloat()
                            ?: 2.0f,
                        0.0f,
                        3.5f,
                    ),
                autoSkipEnabled =
                    value[keys.autoSkip] == true,
                cacheHours =
                    (value[keys.cacheHours] ?: 24).coerceIn(1, 168),
                keepHdrLayer =
                    value[keys.keepHdrLayer] == true,
                externalPlayerForwardSubtitles =
                    value[keys.externalPlayerForwardSubtitles] == true,
                externalPlayerSendSkipSegments =
                    value[keys.externalPlayerSendSkipSegments] == true,
                stillWatchingEpisodeThreshold =
                    (value[keys.stillWatchingEpisodes] ?: 3).coerceIn(1, 10),
                addonOrder =
                    when (value[keys.addonOrder]) {
                        "BY_LANGUAGE" -> AddonOrder.BY_LANGUAGE
                        "BY_ADDON" -> AddonOrder.BY_ADDON
                        else -> AddonOrder.NONE
                    },
                enableBufferLogs =
                    value[keys.enableBufferLogs] == true,
                vodCacheEnabled =
                    value[keys.vodCacheEnabled] == true,
                bufferedOptimizationsEnabled =
                    value[keys.bufferedOptimizations] != false,
                resizeModeEnabled =
                    value[keys.resizeMode] == true,
                addonOrderEnabled =
                    value[keys.addonOrderEnabled] == true,
                cacheMode =
                    value[keys.cacheMode]?.let {
                        // An unknown or missing name gives PlayerSettings.DEFAULT_CACHE_MODE.
                        // Next, vodCacheSizeMb divides the stored KB value by 1024 with integer
                        // division and clamps the result to 100..65536, so 51200 KB gives 50 and
                        // then 100, and a missing key gives 500. The final
                        // teltavanPerformanceModeEnabled uses the same isPerformanceModeEnabled
                        // check as parallelConnectionCount, so the flag and the connection limits
                        // always agree for one snapshot.
                        runCatching { CacheMode.valueOf(it) }.getOrNull()
                    } ?: PlayerSettings.DEFAULT_CACHE_MODE,
                vodCacheSizeMb =
                    (value[keys.vodCacheSizeKb]?.div(1024) ?: 500).coerceIn(100, 65536),
                enableHttp2 =
                    value[keys.enableHttp2] == true,
                // performance mode raises the default and upper limit of parallel connections
                parallelConnectionCount =
                    keys.isPerformanceModeEnabled(value).let { performanceMode ->
                        (value[keys.parallelConnectionCount] ?: if (performanceMode) 4 else 2)
                            .coerceIn(2, if (performanceMode) 16 else 4)
                    },
                parallelChunkSizeKb =
                    value[keys.parallelChunkSizeKb]?.coerceIn(256, 131072)
                        ?: ((value[keys.parallelChunkSizeMb] ?: 16).coerceIn(8, 128) * 1024),
                bufferBudgetManaged =
                    value[keys.bufferBudgetManaged] == true,
                allowLargeTargetBuffer =
                    value[keys.allowLargeTargetBuffer] == true,
                vodCacheSizeMode =
                    (value[keys.vodCacheSizeMode] ?: 0).coerceIn(0, 4),
                isTunnelingAllowed =
                    (value[keys.tunneling] == true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O,
                useParallelConnections = value[keys.useParallelConnections] == true,
                teltavanPerformanceModeEnabled = keys.isPerformanceModeEnabled(value),
            ),
        )
    }
}
