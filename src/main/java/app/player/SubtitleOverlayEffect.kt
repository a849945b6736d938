package app.player

import android.util.Log

suspend fun SubtitleOverlayEffect(showSubtitleOverlay: Boolean, selectedLanguage: String, selectedOption: String?, languages: List<*>, languageState: androidx.compose.runtime.MutableState, optionState: androidx.compose.runtime.MutableState, styleState: androidx.compose.runtime.MutableState, sizeState: androidx.compose.runtime.MutableState, colorState: androidx.compose.runtime.MutableState, positionState: androidx.compose.runtime.MutableState, options: List<*>, overlayState: androidx.compose.runtime.MutableState, focusState: androidx.compose.runtime.MutableState) {
    // Does nothing while the subtitle overlay is hidden.
    if (!showSubtitleOverlay) {
        return
    }
    // With subtitles off or no option chosen, focus goes to the language list; otherwise to the
    // selected option.
    if (selectedLanguage == "__off__" || selectedOption == null) {
        Log.d("SubtitleFocus", "overlay_open focus=language selectedLanguage=" + selectedLanguage + " showOption=" + (selectedLanguage != "__off__") + " showStyle=" + (selectedOption != null))
        LanguageSelection.focusLanguage(options, overlayState, focusState, selectedLanguage)
        return
    }
    Log.d("SubtitleFocus", "overlay_open focus=option selectedLanguage=" + selectedLanguage + " selectedOption=" + selectedOption + " showStyle=true")
    LanguageSelection.focusOption(languages, languageState, optionState, styleState, sizeState, colorState, positionState, selectedOption, selectedLanguage, "overlay_open")
}
