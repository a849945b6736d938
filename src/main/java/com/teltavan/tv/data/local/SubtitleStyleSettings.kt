package com.teltavan.tv.data.local

/**
 * A user's persisted subtitle language and style settings.
 */
data class SubtitleStyleSettings(
    val preferredLanguage: String = "en",
    val isPreferredLanguageSystemDefault: Boolean = true,
    val secondaryPreferredLanguage: String? = null,
    val useForcedSubtitles: Boolean = false,
    val showOnlyPreferredLanguages: Boolean = false,
    val stripSdh: Boolean = false,
    val size: Int = 120,
    val verticalOffset: Int = 5,
    val bold: Boolean = false,

    val textColor: Int = b2.g0_2.D(b2.z.e),
    val backgroundColor: Int = b2.g0_2.D(b2.z.l),
    val outlineEnabled: Boolean = true,
    val outlineColor: Int = b2.g0_2.D(b2.z.b),
    val outlineWidth: Int = 2,
)
