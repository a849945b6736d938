package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import java.util.Locale

/**
 * The playback settings of each profile ("player_settings" store). [settingsFlow] maps every
 * snapshot through [SettingsEmitter]; the keys below are the ones it reads.
 */
class PlayerSettingsStore(
    val context: Context,
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(factory, activeProfileId, STORE_NAME)

    val addonOrder = stringPreferencesKey("addon_order")
    val addonOrderEnabled = booleanPreferencesKey("addon_order_enabled")
    val allowLargeTargetBuffer = booleanPreferencesKey("allow_large_target_buffer")
    val audioAmplificationDb = intPreferencesKey("audio_amplification_db")
    val audioLanguage = stringPreferencesKey("audio_language")
    val audioOutputChannels = intPreferencesKey("audio_output_channels")
    val audioPassthrough = booleanPreferencesKey("audio_passthrough")
    val autoPlayMode = stringPreferencesKey("auto_play_mode")
    val autoSkip = booleanPreferencesKey("auto_skip")
    val autoSwitchOnError = booleanPreferencesKey("auto_switch_on_error")
    val backBufferDurationMs = intPreferencesKey("back_buffer_duration_ms")
    val bufferBudgetManaged = booleanPreferencesKey("buffer_budget_managed")
    val bufferForPlaybackAfterRebufferMs = intPreferencesKey("buffer_for_playback_after_rebuffer_ms")
    val bufferForPlaybackMs = intPreferencesKey("buffer_for_playback_ms")
    val bufferMaxMs = intPreferencesKey("buffer_max_ms")
    val bufferMinMs = intPreferencesKey("buffer_min_ms")
    val bufferedOptimizations = booleanPreferencesKey("buffered_optimizations")
    val cacheHours = intPreferencesKey("cache_hours")
    val cacheMode = stringPreferencesKey("cache_mode")
    val centerMixLevelDb = intPreferencesKey("center_mix_level_db")
    val decoderMode = stringPreferencesKey("decoder_mode")
    val downmixEnabled = booleanPreferencesKey("downmix_enabled")
    val downmixOff = booleanPreferencesKey("downmix_off")
    val dv5ToDv81Enabled = booleanPreferencesKey("dv5_to_dv81_enabled")
    val dv7HandlingMode = stringPreferencesKey("dv7_handling_mode")
    val dv7LibdoviMode = intPreferencesKey("dv7_libdovi_mode")
    val dv7ToDv81Mapping = booleanPreferencesKey("dv7_to_dv81_mapping")
    val dvLayerAuto = booleanPreferencesKey("dv_layer_auto")
    val enableBufferLogs = booleanPreferencesKey("enable_buffer_logs")
    val enableHttp2 = booleanPreferencesKey("enable_http2")
    val enabledProviders = stringSetPreferencesKey("enabled_providers")
    val externalPlayerForwardSubtitles = booleanPreferencesKey("external_player_forward_subtitles")
    val forceOpticalPassthrough = booleanPreferencesKey("force_optical_passthrough")
    val forcedSubtitles = booleanPreferencesKey("forced_subtitles")
    val hdr10BaseLayer = booleanPreferencesKey("hdr10_base_layer")
    val internalPlayerEngine = stringPreferencesKey("internal_player_engine")
    val keepHdrLayer = booleanPreferencesKey("keep_hdr_layer")
    val legacySubtitleMode = booleanPreferencesKey("legacy_subtitle_mode")
    val libassRenderType = stringPreferencesKey("libass_render_type")
    val loadingOverlayEnabled = booleanPreferencesKey("loading_overlay_enabled")
    val maintainOriginalAudio = booleanPreferencesKey("maintain_original_audio")
    val movieThresholdPercent = floatPreferencesKey("movie_threshold_percent")
    val movieThresholdPercentLegacy = intPreferencesKey("movie_threshold")
    val nextEpisodeFallback = booleanPreferencesKey("next_episode_fallback")
    val nextEpisodeThresholdMode = stringPreferencesKey("next_episode_threshold_mode")
    val osdClock = booleanPreferencesKey("osd_clock")
    val outlineColor = intPreferencesKey("outline_color")
    val outlineEnabled = booleanPreferencesKey("outline_enabled")
    val outlineWidth = intPreferencesKey("outline_width")
    val parallelChunkSizeKb = intPreferencesKey("parallel_chunk_size_kb")
    val parallelChunkSizeMb = intPreferencesKey("parallel_chunk_size_mb")
    val parallelConnectionCount = intPreferencesKey("parallel_connection_count")
    val parentalGuide = booleanPreferencesKey("parental_guide")
    val pauseOverlay = booleanPreferencesKey("pause_overlay")
    val persistAudioAmplification = booleanPreferencesKey("persist_audio_amplification")
    val playbackIssueReports = booleanPreferencesKey("playback_issue_reports")
    val playerPreference = stringPreferencesKey("player_preference")
    val postPlayRecommendations = booleanPreferencesKey("post_play_recommendations")
    val postPlayThreshold = intPreferencesKey("post_play_threshold")
    val preferBingeGroup = booleanPreferencesKey("prefer_binge_group")
    val preferredAudioLanguage = stringPreferencesKey("preferred_audio_language")
    val rememberAudioDelay = booleanPreferencesKey("remember_audio_delay")
    val resizeMode = booleanPreferencesKey("resize_mode")
    val retainBackBufferFromKeyframe = booleanPreferencesKey("retain_back_buffer_from_keyframe")
    val reuseBingeGroup = booleanPreferencesKey("reuse_binge_group")
    val secondaryAudioLanguage = stringPreferencesKey("secondary_audio_language")
    val secondarySubtitleLanguage = stringPreferencesKey("secondary_subtitle_language")
    val showPlayerLoadingStatus = booleanPreferencesKey("show_player_loading_status")
    val skipIntro = booleanPreferencesKey("skip_intro")
    val skipSegmentsPercent = floatPreferencesKey("skip_segments_percent")
    val skipSegmentsPercentLegacy = intPreferencesKey("skip_segments_threshold")
    val skipSilence = booleanPreferencesKey("skip_silence")
    val sourceCountLimit = intPreferencesKey("source_count_limit")
    val stereoMixFlag = booleanPreferencesKey("stereo_mix_flag")
    val stillWatching = booleanPreferencesKey("still_watching")
    val stillWatchingThreshold = booleanPreferencesKey("still_watching_threshold")
    val streamAutoPlayAddons = stringSetPreferencesKey("stream_auto_play_addons")
    val streamAutoPlayEnabled = booleanPreferencesKey("stream_auto_play_enabled")
    val streamAutoPlayPlugins = stringSetPreferencesKey("stream_auto_play_plugins")
    val streamAutoPlayRegex = stringPreferencesKey("stream_auto_play_regex")
    val streamReuseLastLink = booleanPreferencesKey("stream_reuse_last_link")
    val streamAutoPlayTimeout = intPreferencesKey("stream_auto_play_timeout")
    val streamSourceFilter = stringPreferencesKey("stream_source_filter")
    val stripHdr10PlusSei = booleanPreferencesKey("strip_hdr10_plus_sei")
    val subtitleBackgroundColor = intPreferencesKey("subtitle_background_color")
    val subtitleBold = booleanPreferencesKey("subtitle_bold")
    val subtitleLanguage = stringPreferencesKey("subtitle_language")
    val subtitleMode = stringPreferencesKey("subtitle_mode")
    val subtitleSize = intPreferencesKey("subtitle_size")
    val subtitleTextColor = intPreferencesKey("subtitle_text_color")
    val subtitleVerticalOffset = intPreferencesKey("subtitle_vertical_offset")
    val targetBufferSizeMb = intPreferencesKey("target_buffer_size_mb")
    val tunneling = booleanPreferencesKey("tunneling")
    val useLibass = booleanPreferencesKey("use_libass")
    val vodCacheEnabled = booleanPreferencesKey("vod_cache_enabled")
    val vodCacheSizeKb = intPreferencesKey("vod_cache_size_kb")
    val vodCacheSizeMode = intPreferencesKey("vod_cache_size_mode")

    /** Raises the default and the ceiling of the parallel connection count. */
    val performanceMode = booleanPreferencesKey("performance_mode")
    val useParallelConnections = booleanPreferencesKey("use_parallel_connections")
    val rdOnlyMode = booleanPreferencesKey("rd_only_mode")
    val torrentBackend = stringPreferencesKey("torrent_backend")
    val streamFailureTimeoutMs = intPreferencesKey("stream_failure_timeout_ms")
    val showEngineStats = booleanPreferencesKey("show_engine_stats")
    val externalPlayerSendSkipSegments = booleanPreferencesKey("external_player_send_skip_segments")
    val stillWatchingEpisodes = intPreferencesKey("still_watching_episodes")

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val settingsFlow: Flow<PlayerSettings> = activeProfileId.flatMapLatest { id ->
        ModeSwitchFlow(factory.dataStore(id, STORE_NAME).data, this, 1) as Flow<PlayerSettings>
    }

    fun isPerformanceModeEnabled(preferences: Preferences): Boolean = preferences[performanceMode] == true

    /** A stored percentage kept within [min]..[max]; a NaN written by an old version reads as [min]. */
    fun coerceFloatSetting(value: Float, min: Float, max: Float): Float =
        if (value.isNaN()) min else value.coerceIn(min, max)

    suspend fun setSubtitleMode(mode: SubtitleMode) = prefs.set(subtitleMode, mode.name)

    /** The subtitle look the player's style rail sets, in one edit, each key as SettingsEmitter reads it back. */
    suspend fun setSubtitleStyle(style: SubtitleStyleSettings) = prefs.edit {
        it[subtitleSize] = style.size
        it[subtitleTextColor] = style.textColor
        it[subtitleBackgroundColor] = style.backgroundColor
        it[subtitleBold] = style.bold
        it[subtitleVerticalOffset] = style.verticalOffset
        it[outlineEnabled] = style.outlineEnabled
        it[outlineColor] = style.outlineColor
    }

    suspend fun setAutoPlayMode(mode: AutoPlayMode) = prefs.set(autoPlayMode, mode.name)

    /** Null goes back to the device language; "none" turns subtitles off. */
    suspend fun setSubtitleLanguage(language: String?) = prefs.edit {
        if (language == null) it.remove(subtitleLanguage) else it[subtitleLanguage] = language
    }

    suspend fun setForcedSubtitles(enabled: Boolean) = prefs.set(forcedSubtitles, enabled)

    suspend fun setAllowLargeTargetBuffer(allowed: Boolean) = prefs.set(allowLargeTargetBuffer, allowed)

    suspend fun setPlaybackReportsEnabled(enabled: Boolean) = prefs.set(playbackIssueReports, enabled)

    suspend fun setBufferLogsEnabled(enabled: Boolean) = prefs.set(enableBufferLogs, enabled)

    suspend fun setVideoBufferMb(sizeMb: Int) = prefs.set(targetBufferSizeMb, sizeMb)

    /** Back to the default target size (150 MB, as [SettingsEmitter] reads an absent size). */
    suspend fun clearVideoBuffer() = prefs.edit { it.remove(targetBufferSizeMb) }

    suspend fun setUseParallelConnections(enabled: Boolean) = prefs.set(useParallelConnections, enabled)

    suspend fun setTeltavanPerformanceMode(enabled: Boolean) = prefs.set(performanceMode, enabled)

    suspend fun setDolbyVisionMode(mode: AudioDecoderType) = prefs.set(dv7HandlingMode, mode.name)

    suspend fun setConnectionLimit(limit: Int) = prefs.set(dv7LibdoviMode, limit)

    suspend fun setRdOnlyMode(enabled: Boolean) = prefs.set(rdOnlyMode, enabled)

    suspend fun setTorrentBackend(backend: String) = prefs.set(torrentBackend, backend)

    suspend fun setStreamFailureTimeoutMs(timeoutMs: Int) = prefs.set(streamFailureTimeoutMs, timeoutMs)

    suspend fun setShowEngineStats(enabled: Boolean) = prefs.set(showEngineStats, enabled)

    /** Null goes back to the device language. */
    suspend fun setPlaytorioPrefAudioLanguage(language: String?) = prefs.edit {
        if (language == null) it.remove(preferredAudioLanguage) else it[preferredAudioLanguage] = language
    }

    /** Writes the buffer geometry in one edit, so a reader never sees half of a refit. Null leaves a value as it is. */
    suspend fun updateBufferSettings(
        newTargetMb: Int? = null,
        newChunkKb: Int? = null,
        newUseParallel: Boolean? = null,
        newParallelCount: Int? = null,
    ) = prefs.edit {
        newTargetMb?.let { mb -> it[targetBufferSizeMb] = mb }
        newUseParallel?.let { on -> it[useParallelConnections] = on }
        newParallelCount?.let { n -> it[parallelConnectionCount] = n.coerceIn(2, if (isPerformanceModeEnabled(it)) 16 else 4) }
        newChunkKb?.let { kb ->
            it[parallelChunkSizeKb] = kb.coerceIn(256, 131072)
            it.remove(parallelChunkSizeMb)
        }
    }

    // The settings hub's playback rows (app.settings.PlaybackSettingsContent), each as SettingsEmitter reads it back.
    suspend fun setPlayerPreference(type: PlayerType) = prefs.set(playerPreference, type.name)

    suspend fun setInternalPlayerEngine(engine: PlaybackEngine) = prefs.set(internalPlayerEngine, engine.name)

    suspend fun setAutoSwitchOnError(enabled: Boolean) = prefs.set(autoSwitchOnError, enabled)

    suspend fun setExternalPlayerForwardSubtitles(enabled: Boolean) = prefs.set(externalPlayerForwardSubtitles, enabled)

    suspend fun setExternalPlayerSendSkipSegments(enabled: Boolean) = prefs.set(externalPlayerSendSkipSegments, enabled)

    suspend fun setShowLoadingStatus(enabled: Boolean) = prefs.set(showPlayerLoadingStatus, enabled)

    suspend fun setStreamReuseLastLinkEnabled(enabled: Boolean) = prefs.set(streamReuseLastLink, enabled)

    suspend fun setStreamAutoPlayTimeout(seconds: Int) = prefs.set(streamAutoPlayTimeout, seconds.coerceIn(2, 6))

    suspend fun setPostPlayRecommendationsEnabled(enabled: Boolean) = prefs.set(postPlayRecommendations, enabled)

    suspend fun setPostPlayThreshold(percent: Int) = prefs.set(postPlayThreshold, percent.coerceIn(80, 100))

    suspend fun setStreamAutoPlayNextEpisodeEnabled(enabled: Boolean) = prefs.set(streamAutoPlayEnabled, enabled)

    suspend fun setNextEpisodeFallbackEnabled(enabled: Boolean) = prefs.set(nextEpisodeFallback, enabled)

    suspend fun setStillWatchingEnabled(enabled: Boolean) = prefs.set(stillWatching, enabled)

    suspend fun setStillWatchingEpisodeThreshold(episodes: Int) = prefs.set(stillWatchingEpisodes, episodes.coerceIn(1, 10))

    suspend fun setPreferBingeGroup(enabled: Boolean) = prefs.set(preferBingeGroup, enabled)

    suspend fun setReuseBingeGroup(enabled: Boolean) = prefs.set(reuseBingeGroup, enabled)

    suspend fun setNextEpisodeThresholdMode(mode: NextEpisodeThresholdMode) = prefs.set(nextEpisodeThresholdMode, mode.name)

    /** The percent and the minutes before the end come in half steps (195 is 97.5 %, 5 is 2.5 min). */
    suspend fun setNextEpisodeThresholdPercent(halfPercent: Int) = prefs.set(movieThresholdPercent, halfPercent / 2f)

    suspend fun setNextEpisodeThresholdMinutes(halfMinutes: Int) = prefs.set(skipSegmentsPercent, halfMinutes / 2f)

    suspend fun setStreamAutoPlaySource(source: PlaybackStreamState) = prefs.set(streamSourceFilter, source.name)

    /** Kept within 2..4, or 2..16 in performance mode, as [SettingsEmitter] reads it back. */
    suspend fun setParallelConnectionCount(count: Int) = prefs.edit {
        it[parallelConnectionCount] = count.coerceIn(2, if (isPerformanceModeEnabled(it)) 16 else 4)
    }

    /** Kept within 256..131072 KB; the older MB key no longer applies once a KB size is set. */
    suspend fun setParallelChunkSizeKb(sizeKb: Int) = prefs.edit {
        it[parallelChunkSizeKb] = sizeKb.coerceIn(256, 131072)
        it.remove(parallelChunkSizeMb)
    }

    companion object {
        const val STORE_NAME = "player_settings"

        /** Language codes are compared trimmed and in lower case ("EN " is "en"). */
        @JvmStatic
        fun normalizeLanguage(code: String): String = code.trim().lowercase(Locale.ROOT)

        @JvmStatic
        fun deviceLanguage(): String = Locale.getDefault().language.ifEmpty { "en" }
    }
}
