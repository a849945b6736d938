/*
 * Handles a language key chosen on the subtitle rail. It writes the key into all three language
 * states, resets the step to LANGUAGE, and then either turns subtitles off or picks a track for
 * that language. For a real language, it rebuilds the offered options and prefers the remembered
 * track, then the choice stored for that key in chosenMap, then the first option. It stores the
 * result back into chosenMap and passes it to LanguageSelection.applySelection.
 */
package app.player

import logging.LogHelpers
import androidx.compose.runtime.MutableState
// Handles picking a subtitle language from the language rail.
class LanguageSelectHandler(
    val onDismiss: () -> Unit,
    val primaryLanguage: MutableState<String?>,
    val secondaryLanguage: MutableState<String?>,
    val tertiaryLanguage: MutableState<String?>,
    val stepState: MutableState<LanguageSelectionWrapper>,
    val selectedValue: MutableState<String?>,
    val enabledState: MutableState<Boolean>,
    val primaryOptions: List<LanguageOption>,
    val secondaryOptions: List<LanguageOption>,
    val tertiaryOptions: List<LanguageOption>,
    val providerKey: String,
    val defaultKey: String,
    val chosenMap: MutableState<Map<String, String>>,
    val optionsList: List<LanguageOption>,
    val expandedState: MutableState<Boolean>,
    val scrollState: MutableState<Boolean>,
    val panelState: MutableState<*>,
    val highlightState: MutableState<*>
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val value = p1
        LogHelpers.debugConcat("language_select key=", value, " previous=", primaryLanguage.value, "SubtitleFocus")
        primaryLanguage.value = value
        secondaryLanguage.value = value
        tertiaryLanguage.value = value
        stepState.value = LanguageSelectionWrapper.LANGUAGE
        // The "__off__" key clears the remembered track, disables the enabled flag and dismisses,
        // without building options or touching chosenMap.
        if (p1 == "__off__") {
            selectedValue.value = null
            LanguageSelection.setFlag(enabledState, false)
            onDismiss.invoke()
        } else {
            val allOptions = LanguageSelection.buildOptions(
                primaryOptions, secondaryOptions, tertiaryOptions, providerKey, defaultKey, p1, selectedValue.value
            )
            // Keep the remembered track only if it is still offered
            val validRememberedValue = selectedValue.value?.takeIf { remembered ->
                allOptions.any { it.id == remembered }
            }
            selectedValue.value = validRememberedValue
            // Fallback example: remembered "a" is not offered, so it becomes null; chosenMap["en"]
            // = "b" is offered, so "b" is picked; if neither is offered, the first option's id is
            // used, or null when the list is empty.
            val targetValue = validRememberedValue
                ?: chosenMap.value[p1]?.takeIf { chosen -> allOptions.any { it.id == chosen } }
                ?: allOptions.firstOrNull()?.id
            if (targetValue != null) {
                // Adds or overwrites this language's entry; nothing is stored when no option
                // exists.
                chosenMap.value = chosenMap.value + (p1 to targetValue)
            }
            // Enabled only when the remembered track survived, not when a fallback target was
            // picked.
            LanguageSelection.setFlag(enabledState, validRememberedValue != null)
            LanguageSelection.applySelection(
                optionsList, primaryLanguage, expandedState, scrollState, stepState, panelState, highlightState,
                targetValue, p1, "language_select"
            )
        }
    }
}
