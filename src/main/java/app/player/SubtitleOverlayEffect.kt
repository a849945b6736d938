/*
 * Picks where focus lands when the subtitle overlay opens and logs the choice under the
 * SubtitleFocus tag. Focus goes to the language list when subtitles are off or no option is
 * selected, and to the selected option otherwise.
 */
package app.player

import android.util.Log

suspend fun SubtitleOverlayEffect(showSubtitleOverlay: Boolean, selectedLanguage: String, selectedOption: String?, languages: List<*>, languageState: e1.l1_2<*>, optionState: e1.l1_2<*>, styleState: e1.l1_2<*>, sizeState: e1.l1_2<*>, colorState: e1.l1_2<*>, positionState: e1.l1_2<*>, options: List<*>, overlayState: e1.l1_2<*>, focusState: e1.l1_2<*>) {
    // While the overlay is hidden, no focus state is touched.
    if (!showSubtitleOverlay) {
        return
    }
    if (selectedLanguage == "__off__" || selectedOption == null) {
        Log.d("SubtitleFocus", "overlay_open focus=language selectedLanguage=" + selectedLanguage + " showOption=" + (selectedLanguage != "__off__") + " showStyle=" + (selectedOption != null))
        LanguageSelection.focusLanguage(options, overlayState, focusState, selectedLanguage)
        return
    }
    Log.d("SubtitleFocus", "overlay_open focus=option selectedLanguage=" + selectedLanguage + " selectedOption=" + selectedOption + " showStyle=true")
    // Tagged overlay_open, the option focus call receives the language, option, style, size, color
    // and position states along with the selected option and language.
    LanguageSelection.focusOption(languages, languageState, optionState, styleState, sizeState, colorState, positionState, selectedOption, selectedLanguage, "overlay_open")
}
