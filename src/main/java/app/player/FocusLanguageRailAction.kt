/*
 * Builds a click callback that moves focus to the language rail. It reads the selected language
 * when the callback runs, not when it is built.
 */
package app.player

import androidx.compose.runtime.MutableState

private fun FocusLanguageRailAction(
    selectedLanguage: MutableState<String>,
    languages: List<String>,
    languageFocused: MutableState<Boolean>,
    railVisible: MutableState<Boolean>,
): () -> Unit = {
    moveFocusToLanguageRail(
        languages = languages,
        languageFocused = languageFocused,
        railVisible = railVisible,
        selectedLanguage = selectedLanguage.value,
    )
}
