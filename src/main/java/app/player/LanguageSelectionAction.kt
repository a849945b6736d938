/*
 * Runs as a no-argument action that stores the selected language as the current choice, falling
 * back to the default language when nothing is selected. It then passes the options, focus,
 * scroll, dismiss and visibility states to focusOptionRail with the default language as fallback.
 */
package app.player

import androidx.compose.runtime.MutableState

internal class LanguageSelectionAction(
    private val languageKey: String?,
    private val selectedLanguage: MutableState<String?>,
    private val defaultLanguage: MutableState<String?>,
    private val languageChoice: MutableState<String?>,
    private val options: List<String>,
    private val railFocus: MutableState<Boolean>,
    private val optionFocus: MutableState<Boolean>,
    private val scrollState: MutableState<Int>,
    private val dismissState: MutableState<Boolean>,
    private val visibility: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // If both the selection and the default are null, the choice becomes null.
        val requested = selectedLanguage.value ?: defaultLanguage.value
        languageChoice.value = requested
        val fallback = defaultLanguage.value
        focusOptionRail(options, defaultLanguage, railFocus, optionFocus, scrollState, dismissState, visibility, languageKey, fallback, "language_to_option")
    }
}
