package app.player

import android.util.Log
import androidx.compose.runtime.MutableState

// The language overlay's focus moves between its language rail and its option rail, as FocusLanguageRailAction and
// LanguageSelectionAction call them (in no first-commit file).

/** Back to the language rail: it shows, and its card takes focus where the rail lists [selectedLanguage]. */
internal fun moveFocusToLanguageRail(
    languages: List<String>,
    languageFocused: MutableState<Boolean>,
    railVisible: MutableState<Boolean>,
    selectedLanguage: String,
) {
    railVisible.value = true
    languageFocused.value = selectedLanguage in languages
}

/**
 * From the language rail to its options: the options rail shows, scrolled to [languageKey]'s entry (else the default
 * language's, else [fallback]'s, else the first), and takes focus from the language rail; [mode] names the move in the log.
 */
internal fun focusOptionRail(
    options: List<String>,
    defaultLanguage: MutableState<String?>,
    railFocus: MutableState<Boolean>,
    optionFocus: MutableState<Boolean>,
    scrollState: MutableState<Int>,
    dismissState: MutableState<Boolean>,
    visibility: MutableState<Boolean>,
    languageKey: String?,
    fallback: String?,
    mode: String,
) {
    scrollState.value = listOf(languageKey, defaultLanguage.value, fallback).map { options.indexOf(it) }.firstOrNull { it >= 0 } ?: 0
    dismissState.value = false
    visibility.value = true
    railFocus.value = false
    optionFocus.value = options.isNotEmpty()
    Log.d("LanguageSelection", "$mode: ${languageKey ?: fallback}")
}
