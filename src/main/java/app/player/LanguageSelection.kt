package app.player

import androidx.compose.runtime.MutableState

// The subtitle overlay's focus moves as SubtitleOverlayEffect calls them: LanguageRailFocus.kt's, over the overlay's
// states as the effect receives them.
@Suppress("UNCHECKED_CAST")
object LanguageSelection {
    /** Focus to the language rail, on [selectedLanguage]'s card. */
    fun focusLanguage(languages: List<*>, languageFocused: MutableState<*>, railVisible: MutableState<*>, selectedLanguage: String) =
        moveFocusToLanguageRail(languages as List<String>, languageFocused as MutableState<Boolean>, railVisible as MutableState<Boolean>, selectedLanguage)

    /** Focus to the option rail, scrolled to [languageKey]'s option. */
    fun focusOption(
        options: List<*>, defaultLanguage: MutableState<*>, railFocus: MutableState<*>, optionFocus: MutableState<*>, scrollState: MutableState<*>,
        dismissState: MutableState<*>, visibility: MutableState<*>, languageKey: String?, fallback: String?, mode: String,
    ) = focusOptionRail(
        options as List<String>, defaultLanguage as MutableState<String?>, railFocus as MutableState<Boolean>, optionFocus as MutableState<Boolean>,
        scrollState as MutableState<Int>, dismissState as MutableState<Boolean>, visibility as MutableState<Boolean>, languageKey, fallback, mode,
    )
}
