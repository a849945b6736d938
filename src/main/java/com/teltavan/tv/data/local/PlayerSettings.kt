package com.teltavan.tv.data.local

/**
 * The playback settings of a profile as [PlayerSettingsStore] reads them (see [SettingsEmitter]
 * for how each stored key becomes a field). The defaults are those of an empty store, except
 * [subtitleStyle]: an empty store reads the device language and SettingsEmitter's own style values.
 */
data class PlayerSettings(
    val playerPreference: ResolveOutcome = ResolveOutcome.INTERNAL,
    val internalPlayerEngine: PlaybackEngine = PlaybackEngine.EXOPLAYER,
    val autoSwitchOnError: Boolean = false,
    val useLibass: Boolean = false,
    val libassRenderType: RenderType = RenderType.OVERLAY_OPEN_GL,
    val subtitleStyle: SubtitleStyleSettings = SubtitleStyleSettings(),
    val bufferSettings: BufferSettings = BufferSettings(15000, 45000, false, 5000, 3000, 150, 15000),
    val audioDecoderPriority: Int = 1,
    val downmixEnabled: Boolean = false,
    val audioOutputSettings: AudioOutputSettings = AudioOutputSettings.fallback,
    val maintainOriginalAudio: Boolean = true,
    val audioPassthroughEnabled: Boolean = false,
    val forceOpticalPassthrough: Boolean = false,
    val skipSilence: Boolean = false,
    val audioAmplificationDb: Int = 0,
    val centerMixLevelDb: Int = 0,
    val persistAudioAmplification: Boolean = false,
    val rememberAudioDelayPerDevice: Boolean = true,
    val preferredAudioLanguage: String = "device",
    val secondaryAudioLanguage: String? = null,
    val loadingOverlayEnabled: Boolean = true,
    val showPlayerLoadingStatus: Boolean = true,
    val playbackIssueReports: Boolean = false,
    val pauseOverlayEnabled: Boolean = true,
    val osdClockEnabled: Boolean = true,
    val skipIntroEnabled: Boolean = true,
    val parentalGuideEnabled: Boolean = true,
    val enabledProviders: Set<ProviderType> = emptySet(),
    val dv5ToDv81Enabled: Boolean = false,
    val dv7ToDv81Mapping: Boolean = false,
    val dv7HandlingMode: AudioDecoderType = AudioDecoderType.AUTO,
    val dv7LibdoviMode: Int = -1,
    val stripHdr10PlusSei: Boolean = false,
    val decoderMode: AutoSafeMode = AutoSafeMode.AUTO_SAFE,
    val subtitleMode: SubtitleMode = SubtitleMode.OFF,
    val streamAutoPlayNextEpisodeEnabled: Boolean = false,
    val streamAutoPlayMode: AutoPlayMode = AutoPlayMode.MANUAL,
    val streamAutoPlaySource: PlaybackStreamState = PlaybackStreamState.ALL,
    val streamAutoPlayAddons: Set<String> = emptySet(),
    val streamAutoPlayPlugins: Set<String> = emptySet(),
    val streamAutoPlayRegex: String = "",
    val postPlayRecommendationsEnabled: Boolean = true,
    val postPlayRecommendationThreshold: Int = 90,
    val stillWatchingEnabled: Boolean = false,
    val stillWatchingAtThresholdEnabled: Boolean = true,
    val nextEpisodeFallbackEnabled: Boolean = true,
    val streamAutoPlayPreferBingeGroupForNextEpisode: Boolean = true,
    val sourceCountLimit: Int = 3,
    val streamAutoPlayReuseBingeGroup: Boolean = false,
    val streamReuseLastLinkEnabled: Boolean = false,
    val streamAutoPlayTimeout: Int = 3,
    val nextEpisodeThresholdMode: NextEpisodeThresholdMode = NextEpisodeThresholdMode.PERCENTAGE,
    val movieThresholdPercent: Float = 99.0f,
    val skipSegmentsPercent: Float = 2.0f,
    val autoSkipEnabled: Boolean = false,
    val cacheHours: Int = 24,
    val keepHdrLayer: Boolean = false,
    val externalPlayerForwardSubtitles: Boolean = false,
    val externalPlayerSendSkipSegments: Boolean = false,
    val stillWatchingEpisodeThreshold: Int = 3,
    val addonOrder: AddonOrder = AddonOrder.NONE,
    val enableBufferLogs: Boolean = false,
    val vodCacheEnabled: Boolean = false,
    val bufferedOptimizationsEnabled: Boolean = true,
    val resizeModeEnabled: Boolean = false,
    val addonOrderEnabled: Boolean = false,
    val cacheMode: CacheMode = DEFAULT_CACHE_MODE,
    val vodCacheSizeMb: Int = 500,
    val enableHttp2: Boolean = false,
    val parallelConnectionCount: Int = 2,
    val parallelChunkSizeKb: Int = 16384,
    val bufferBudgetManaged: Boolean = false,
    val allowLargeTargetBuffer: Boolean = false,
    val vodCacheSizeMode: Int = 0,
    val isTunnelingAllowed: Boolean = false,
    val useParallelConnections: Boolean = false,
    val teltavanPerformanceModeEnabled: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT_CACHE_MODE = CacheMode.AUTO

        /** Seconds the auto-play countdown may be set to: 0 is instant, Int.MAX_VALUE never. */
        @JvmField
        val selectableIntOptions: List<Int> = (0..10).toList() + Int.MAX_VALUE
    }
}

/** The subtitle language a stored choice resolves to, and whether it is the device's. */
data class SubtitleLanguageChoice(val language: String, val isSystemDefault: Boolean)

/**
 * A speaker layout the audio renderer downmixes or remaps to: [code] is what the settings store,
 * [outputChannelMap] (null keeps the decoder's order) and [outputChannelCount] go to the renderer.
 */
enum class AudioOutputSettings(val code: String, val outputChannelCount: Int, val outputChannelMap: IntArray?) {
    AUTO("auto", 0, null),
    STEREO("stereo", 2, null),
    SURROUND_5_1("5.1", 6, null),
    SURROUND_7_1("7.1", 8, null);

    companion object {
        val all: List<AudioOutputSettings> = entries
        val fallback: AudioOutputSettings = AUTO
    }
}
