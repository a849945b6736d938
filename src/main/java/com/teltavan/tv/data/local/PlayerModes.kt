package com.teltavan.tv.data.local

/** How the next stream is picked when playback starts on its own. */
enum class AutoPlayMode { MANUAL, FIRST_STREAM, REGEX_MATCH }

/** Which sources auto-play may pick from. */
enum class PlaybackStreamState { ALL, INSTALLED_ADDONS_ONLY, ENABLED_PLUGINS_ONLY }

/** The player that plays streams. */
enum class PlaybackEngine { AUTO, EXOPLAYER, MVP_PLAYER }

/** Whether streams open in the app's player or in another app. */
enum class PlayerType { INTERNAL, EXTERNAL }

/** The player choice under the name the settings code stores it by. */
typealias ResolveOutcome = PlayerType

/** Dolby Vision handling of the video decoder (profile 7 streams). */
enum class AudioDecoderType { AUTO, OFF, STRIP_DV, DV81_LIBDOVI, HDR10_BASE_LAYER }

/** How decoded frames reach the screen when the device decoder is unreliable. */
enum class AutoSafeMode { AUTO_SAFE, HARDWARE_DIRECT, HARDWARE_COPY, LEGACY_DIRECT_COPY, DISABLED }

/** How styled subtitles are drawn. */
enum class RenderType { CUES, OVERLAY_CANVAS, OVERLAY_OPEN_GL, EFFECTS_CANVAS, EFFECTS_OPEN_GL }

/** When subtitle timing is adjusted automatically. */
enum class SubtitleMode { OFF, START_STOP }

/** Whether the stream cache size is chosen by the app or set by the user. */
enum class CacheMode { AUTO, MANUAL }

/** Kinds of skippable segments a provider reports; [value] is the name stored in the settings. */
enum class ProviderType {
    INTRO, RECAP, OUTRO;

    val value: String get() = name.lowercase()

    companion object {
        fun fromValue(value: String): ProviderType? = entries.firstOrNull { it.value == value }
    }
}

/** Whether the next-episode prompt threshold is a share of the runtime or minutes before the end. */
enum class NextEpisodeThresholdMode { PERCENTAGE, MINUTES }

/** How streams of several add-ons are ordered in the stream list. */
enum class AddonOrder { NONE, BY_LANGUAGE, BY_ADDON }

/** Whether the display's refresh rate follows the video's; this version stores no mode, so the player's is OFF. */
enum class FrameRateMatchingMode { OFF }
