package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** Settings of the debrid ("bellebex") services as one snapshot. */
data class BellebexSettings(
    val enabled: Boolean = false,
    val instantPlaybackEnabled: Boolean = true,
    val torboxApiKey: String = "",
    val premiumizeApiKey: String = "",
    val realBellebexApiKey: String = "",
    val allBellebexApiKey: String = "",
    val bellebexLinkApiKey: String = "",
    val selectedService: String = "",
    val instantPlaybackPreparationLimit: Int = DEFAULT_BELLEBEX_INSTANT_PLAYBACK_PREPARATION_LIMIT,
    val streamMaxResults: Int = DEFAULT_BELLEBEX_STREAM_MAX_RESULTS,
    val streamSortMode: BellebexStreamSortMode = BellebexStreamSortMode.DEFAULT,
    val streamMinimumQuality: BellebexStreamMinimumQuality = BellebexStreamMinimumQuality.ANY,
    val streamDolbyVisionFilter: BellebexStreamFeatureFilter = BellebexStreamFeatureFilter.ANY,
    val streamHdrFilter: BellebexStreamFeatureFilter = BellebexStreamFeatureFilter.ANY,
    val streamCodecFilter: BellebexStreamCodecFilter = BellebexStreamCodecFilter.ANY,
    val streamPreferences: BellebexStreamPreferences = BellebexStreamPreferences(),
    val streamNameTemplate: String = "",
    val streamDescriptionTemplate: String = "",
) {
    /** Key of a service by its id; unknown ids give "". */
    fun apiKeyFor(providerId: String): String = when (providerId) {
        "torbox" -> torboxApiKey
        "premiumize" -> premiumizeApiKey
        "realdebrid" -> realBellebexApiKey
        "alldebrid" -> allBellebexApiKey
        "debridlink" -> bellebexLinkApiKey
        else -> ""
    }
}

const val DEFAULT_BELLEBEX_STREAM_MAX_RESULTS = 10
const val DEFAULT_BELLEBEX_INSTANT_PLAYBACK_PREPARATION_LIMIT = 2

/** Stored count of debrid results, held to 1..100; 0 (unset) gives the default. */
fun normalizeBellebexStreamMaxResults(value: Int): Int =
    if (value <= 0) DEFAULT_BELLEBEX_STREAM_MAX_RESULTS else value.coerceAtMost(100)

/** How many streams are prepared ahead for instant playback, 0..5; negative gives the default. */
fun normalizeBellebexInstantPlaybackPreparationLimit(value: Int): Int =
    if (value < 0) DEFAULT_BELLEBEX_INSTANT_PLAYBACK_PREPARATION_LIMIT else value.coerceAtMost(5)

@Serializable
enum class BellebexStreamSortMode { DEFAULT, QUALITY_DESC, SIZE_DESC, SIZE_ASC }

/** Lowest resolution a debrid stream must have. */
@Serializable
enum class BellebexStreamMinimumQuality(val minResolution: Int) {
    ANY(0), P720(720), P1080(1080), P2160(2160)
}

@Serializable
enum class BellebexStreamFeatureFilter { ANY, EXCLUDE, ONLY }

@Serializable
enum class BellebexStreamCodecFilter { ANY, H264, HEVC, AV1 }

@Serializable
enum class BellebexStreamResolution(val value: Int, val label: String) {
    P2160(2160, "2160p"), P1440(1440, "1440p"), P1080(1080, "1080p"), P720(720, "720p"),
    P576(576, "576p"), P480(480, "480p"), P360(360, "360p"), UNKNOWN(0, "Unknown");

    companion object {
        /** Highest first. */
        @JvmStatic
        val defaultOrder: List<BellebexStreamResolution> = entries.toList()
    }
}

@Serializable
enum class BellebexStreamQuality(val label: String) {
    BLURAY_REMUX("BluRay REMUX"), BLURAY("BluRay"), WEB_DL("WEB-DL"), WEBRIP("WEBRip"),
    HDRIP("HDRip"), HDTV("HDTV"), DVDRIP("DVDRip"), CAM("CAM"), UNKNOWN("Unknown")
}

@Serializable
enum class BellebexStreamVisualTag(val label: String) {
    HDR_DV("HDR+DV"), DV("DV"), DV_ONLY("DV Only"), HDR10_PLUS("HDR10+"), HDR10("HDR10"),
    HDR("HDR"), HLG("HLG"), HDR_ONLY("HDR Only"), TEN_BIT("10bit"), IMAX("IMAX"), SDR("SDR")
}

@Serializable
enum class BellebexStreamAudioTag(val label: String) {
    ATMOS("Atmos"), DTS_X("DTS:X"), TRUEHD("TrueHD"), DTS_HD_MA("DTS-HD MA"), DTS_HD("DTS-HD"),
    DTS("DTS"), DD_PLUS("DD+"), DD("DD"), AAC("AAC"), OPUS("Opus"), FLAC("FLAC")
}

@Serializable
enum class BellebexStreamAudioChannel(val label: String) {
    CH_7_1("7.1"), CH_6_1("6.1"), CH_5_1("5.1"), CH_2_0("2.0")
}

@Serializable
enum class BellebexStreamEncode(val label: String) {
    AV1("AV1"), HEVC("HEVC"), AVC("AVC"), XVID("XviD")
}

@Serializable
enum class BellebexStreamLanguage(val code: String, val label: String) {
    ENGLISH("en", "English"), SPANISH("es", "Spanish"), FRENCH("fr", "French"),
    GERMAN("de", "German"), ITALIAN("it", "Italian"), PORTUGUESE("pt", "Portuguese"),
    JAPANESE("ja", "Japanese"), KOREAN("ko", "Korean"), MULTI("multi", "Multi")
}

@Serializable
enum class BellebexStreamSortKey {
    RESOLUTION, QUALITY, VISUAL_TAG, AUDIO_TAG, AUDIO_CHANNEL, ENCODE, SIZE, LANGUAGE, RELEASE_GROUP
}

@Serializable
enum class BellebexStreamSortDirection { ASC, DESC }

@Serializable
data class BellebexStreamSortCriterion(
    val key: BellebexStreamSortKey,
    val direction: BellebexStreamSortDirection = BellebexStreamSortDirection.DESC,
)

/** Filters and order applied to debrid results. */
@Serializable
data class BellebexStreamPreferences(
    val maxResults: Int = DEFAULT_BELLEBEX_STREAM_MAX_RESULTS,
    val requiredResolutions: List<BellebexStreamResolution> = emptyList(),
    val excludedResolutions: List<BellebexStreamResolution> = emptyList(),
    val requiredQualities: List<BellebexStreamQuality> = emptyList(),
    val excludedQualities: List<BellebexStreamQuality> = emptyList(),
    val requiredVisualTags: List<BellebexStreamVisualTag> = emptyList(),
    val excludedVisualTags: List<BellebexStreamVisualTag> = emptyList(),
    val requiredAudioTags: List<BellebexStreamAudioTag> = emptyList(),
    val excludedAudioTags: List<BellebexStreamAudioTag> = emptyList(),
    val requiredAudioChannels: List<BellebexStreamAudioChannel> = emptyList(),
    val requiredEncodes: List<BellebexStreamEncode> = emptyList(),
    val excludedEncodes: List<BellebexStreamEncode> = emptyList(),
    val requiredLanguages: List<BellebexStreamLanguage> = emptyList(),
    val sortCriteria: List<BellebexStreamSortCriterion> = emptyList(),
)
