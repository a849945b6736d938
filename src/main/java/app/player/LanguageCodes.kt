package app.player

import com.teltavan.tv.domain.model.normalizeLanguageCode

/** Language codes as the subtitle filter compares them: "es", "spa" and "es-419" are one language. */
object LanguageCodes {
    fun normalize(code: String?): String = normalizeLanguageCode(code.orEmpty())

    /** Whether a subtitle in [lang] is in [language]; one without a language is in none. */
    fun matches(lang: String?, language: String): Boolean = !lang.isNullOrBlank() && normalize(lang) == normalize(language)
}

/** Which subtitles are one file for the merged list (mergeSubtitles): the same address. */
object SubtitleDedup {
    @Suppress("UNUSED_PARAMETER")
    fun key(c: PlayerViewModel2, subtitle: com.teltavan.tv.domain.model.Subtitle): String = subtitle.url
}
