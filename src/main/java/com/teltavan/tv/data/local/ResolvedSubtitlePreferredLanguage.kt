/*
 * Holds a language code with a flag, and equality compares both fields.
 */
package com.teltavan.tv.data.local

data class ResolvedSubtitlePreferredLanguage(
    val languageCode: String,
    val isSystemDefault: Boolean
)
